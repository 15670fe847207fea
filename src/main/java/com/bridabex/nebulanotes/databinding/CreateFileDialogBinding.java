/*
 * Binds the create_file_dialog layout, exposing its FrameLayout root and twenty-eight descendants
 * as final fields: nine ConstraintLayouts, nine ImageViews and ten TextViews. Inflation through
 * either inflate overload always ends in bind, and bind can also be given a root inflated
 * elsewhere. bind fetches the ids in a fixed order, containers first, then images, then texts, and
 * calls the private constructor only when none came back null. The names do not line up across the
 * groups. The ImageViews include ivDiary instead of an ivCreateDiary, and the TextViews have
 * tvCreateNote and tvCancel but no tvCreateDiary.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class CreateFileDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the twenty-eight public fields below cover the
   * children.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nine containers, declared in the same order bind looks them up.
   */
  @NonNull
  public final ConstraintLayout clCreateAudio;

  @NonNull
  public final ConstraintLayout clCreateDiary;

  @NonNull
  public final ConstraintLayout clCreateExl;

  @NonNull
  public final ConstraintLayout clCreateFolder;

  @NonNull
  public final ConstraintLayout clCreateImage;

  @NonNull
  public final ConstraintLayout clCreatePdf;

  @NonNull
  public final ConstraintLayout clCreatePpt;

  @NonNull
  public final ConstraintLayout clCreateTxt;

  @NonNull
  public final ConstraintLayout clCreateWord;

  /**
   * Nine ImageViews; ivDiary breaks the ivCreate naming and is declared last, after ivCreateWord.
   */
  @NonNull
  public final ImageView ivCreateAudio;

  @NonNull
  public final ImageView ivCreateExl;

  @NonNull
  public final ImageView ivCreateFolder;

  @NonNull
  public final ImageView ivCreateImage;

  @NonNull
  public final ImageView ivCreatePdf;

  @NonNull
  public final ImageView ivCreatePpt;

  @NonNull
  public final ImageView ivCreateTxt;

  @NonNull
  public final ImageView ivCreateWord;

  @NonNull
  public final ImageView ivDiary;

  /**
   * Ten TextViews, starting with tvCancel; tvCreateNote falls alphabetically between the Image and
   * Pdf entries.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreateAudio;

  @NonNull
  public final TextView tvCreateExl;

  @NonNull
  public final TextView tvCreateFolder;

  @NonNull
  public final TextView tvCreateImage;

  @NonNull
  public final TextView tvCreateNote;

  @NonNull
  public final TextView tvCreatePdf;

  @NonNull
  public final TextView tvCreatePpt;

  @NonNull
  public final TextView tvCreateTxt;

  @NonNull
  public final TextView tvCreateWord;

  /**
   * Twenty-nine parameters, root first, in the same order as the fields. Because most share a
   * type, swapping two arguments would still compile and cross-wire views, so the call in bind
   * must follow this order.
   */
  private CreateFileDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCreateAudio, @NonNull ConstraintLayout clCreateDiary,
      @NonNull ConstraintLayout clCreateExl, @NonNull ConstraintLayout clCreateFolder,
      @NonNull ConstraintLayout clCreateImage, @NonNull ConstraintLayout clCreatePdf,
      @NonNull ConstraintLayout clCreatePpt, @NonNull ConstraintLayout clCreateTxt,
      @NonNull ConstraintLayout clCreateWord, @NonNull ImageView ivCreateAudio,
      @NonNull ImageView ivCreateExl, @NonNull ImageView ivCreateFolder,
      @NonNull ImageView ivCreateImage, @NonNull ImageView ivCreatePdf,
      @NonNull ImageView ivCreatePpt, @NonNull ImageView ivCreateTxt,
      @NonNull ImageView ivCreateWord, @NonNull ImageView ivDiary, @NonNull TextView tvCancel,
      @NonNull TextView tvCreateAudio, @NonNull TextView tvCreateExl,
      @NonNull TextView tvCreateFolder, @NonNull TextView tvCreateImage,
      @NonNull TextView tvCreateNote, @NonNull TextView tvCreatePdf, @NonNull TextView tvCreatePpt,
      @NonNull TextView tvCreateTxt, @NonNull TextView tvCreateWord) {
    this.rootView = rootView;
    this.clCreateAudio = clCreateAudio;
    this.clCreateDiary = clCreateDiary;
    this.clCreateExl = clCreateExl;
    this.clCreateFolder = clCreateFolder;
    this.clCreateImage = clCreateImage;
    this.clCreatePdf = clCreatePdf;
    this.clCreatePpt = clCreatePpt;
    this.clCreateTxt = clCreateTxt;
    this.clCreateWord = clCreateWord;
    this.ivCreateAudio = ivCreateAudio;
    this.ivCreateExl = ivCreateExl;
    this.ivCreateFolder = ivCreateFolder;
    this.ivCreateImage = ivCreateImage;
    this.ivCreatePdf = ivCreatePdf;
    this.ivCreatePpt = ivCreatePpt;
    this.ivCreateTxt = ivCreateTxt;
    this.ivCreateWord = ivCreateWord;
    this.ivDiary = ivDiary;
    this.tvCancel = tvCancel;
    this.tvCreateAudio = tvCreateAudio;
    this.tvCreateExl = tvCreateExl;
    this.tvCreateFolder = tvCreateFolder;
    this.tvCreateImage = tvCreateImage;
    this.tvCreateNote = tvCreateNote;
    this.tvCreatePdf = tvCreatePdf;
    this.tvCreatePpt = tvCreatePpt;
    this.tvCreateTxt = tvCreateTxt;
    this.tvCreateWord = tvCreateWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static CreateFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to produce layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root. Attaching, when
    // asked for, happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.create_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels here, so the missing-view checks apply however the layout was
    // created.
    return bind(root);
  }

  @NonNull
  public static CreateFileDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // First of nine container lookups; if it fails, id still equals R.id.cl_create_audio and
      // that name is reported.
      id = R.id.cl_create_audio;
      ConstraintLayout clCreateAudio = ViewBindings.findChildViewById(rootView, id);
      if (clCreateAudio == null) {
        break missingId;
      }

      id = R.id.cl_create_diary;
      ConstraintLayout clCreateDiary = ViewBindings.findChildViewById(rootView, id);
      if (clCreateDiary == null) {
        break missingId;
      }

      id = R.id.cl_create_exl;
      ConstraintLayout clCreateExl = ViewBindings.findChildViewById(rootView, id);
      if (clCreateExl == null) {
        break missingId;
      }

      id = R.id.cl_create_folder;
      ConstraintLayout clCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (clCreateFolder == null) {
        break missingId;
      }

      // The lookup searches beneath the root, so these ids may sit at any depth inside the dialog,
      // not only as direct children.
      id = R.id.cl_create_image;
      ConstraintLayout clCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (clCreateImage == null) {
        break missingId;
      }

      id = R.id.cl_create_pdf;
      ConstraintLayout clCreatePdf = ViewBindings.findChildViewById(rootView, id);
      if (clCreatePdf == null) {
        break missingId;
      }

      id = R.id.cl_create_ppt;
      ConstraintLayout clCreatePpt = ViewBindings.findChildViewById(rootView, id);
      if (clCreatePpt == null) {
        break missingId;
      }

      id = R.id.cl_create_txt;
      ConstraintLayout clCreateTxt = ViewBindings.findChildViewById(rootView, id);
      if (clCreateTxt == null) {
        break missingId;
      }

      id = R.id.cl_create_word;
      ConstraintLayout clCreateWord = ViewBindings.findChildViewById(rootView, id);
      if (clCreateWord == null) {
        break missingId;
      }

      // Image lookups begin only after every container was found, so a layout missing both a
      // container and an image reports the container.
      id = R.id.iv_create_audio;
      ImageView ivCreateAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAudio == null) {
        break missingId;
      }

      id = R.id.iv_create_exl;
      ImageView ivCreateExl = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateExl == null) {
        break missingId;
      }

      id = R.id.iv_create_folder;
      ImageView ivCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFolder == null) {
        break missingId;
      }

      id = R.id.iv_create_image;
      ImageView ivCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateImage == null) {
        break missingId;
      }

      id = R.id.iv_create_pdf;
      ImageView ivCreatePdf = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePdf == null) {
        break missingId;
      }

      id = R.id.iv_create_ppt;
      ImageView ivCreatePpt = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePpt == null) {
        break missingId;
      }

      id = R.id.iv_create_txt;
      ImageView ivCreateTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTxt == null) {
        break missingId;
      }

      id = R.id.iv_create_word;
      ImageView ivCreateWord = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateWord == null) {
        break missingId;
      }

      // ivDiary is checked last among the images, matching its position in the field list.
      id = R.id.iv_diary;
      ImageView ivDiary = ViewBindings.findChildViewById(rootView, id);
      if (ivDiary == null) {
        break missingId;
      }

      // Text lookups form the final group, and tvCancel is the first of them.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_create_audio;
      TextView tvCreateAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAudio == null) {
        break missingId;
      }

      id = R.id.tv_create_exl;
      TextView tvCreateExl = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateExl == null) {
        break missingId;
      }

      id = R.id.tv_create_folder;
      TextView tvCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolder == null) {
        break missingId;
      }

      id = R.id.tv_create_image;
      TextView tvCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateImage == null) {
        break missingId;
      }

      // Example: if tv_create_note were the only id absent, the twenty-three lookups before it
      // pass and this one returns null. id then holds R.id.tv_create_note, and the throw names it.
      id = R.id.tv_create_note;
      TextView tvCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNote == null) {
        break missingId;
      }

      id = R.id.tv_create_pdf;
      TextView tvCreatePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePdf == null) {
        break missingId;
      }

      id = R.id.tv_create_ppt;
      TextView tvCreatePpt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePpt == null) {
        break missingId;
      }

      id = R.id.tv_create_txt;
      TextView tvCreateTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTxt == null) {
        break missingId;
      }

      // Last lookup; passing it is the only way to reach the constructor.
      id = R.id.tv_create_word;
      TextView tvCreateWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateWord == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly; the FrameLayout cast is applied only now,
      // after all twenty-eight lookups succeeded.
      return new CreateFileDialogBinding((FrameLayout) rootView, clCreateAudio, clCreateDiary,
          clCreateExl, clCreateFolder, clCreateImage, clCreatePdf, clCreatePpt, clCreateTxt,
          clCreateWord, ivCreateAudio, ivCreateExl, ivCreateFolder, ivCreateImage, ivCreatePdf,
          ivCreatePpt, ivCreateTxt, ivCreateWord, ivDiary, tvCancel, tvCreateAudio, tvCreateExl,
          tvCreateFolder, tvCreateImage, tvCreateNote, tvCreatePdf, tvCreatePpt, tvCreateTxt,
          tvCreateWord);
    }
    // Reached only through a break, with id holding the single id whose lookup returned null;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller cannot tell a missing view from other null
    // failures by type alone; the message carries the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
