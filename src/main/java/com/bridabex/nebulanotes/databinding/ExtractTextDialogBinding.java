/*
 * Binds the extract-text dialog layout, giving typed access to its start and end page containers,
 * two word-size input fields, a close image and five text views under a LinearLayout root. inflate
 * builds the tree from R.layout.extract_text_dialog and hands it to bind, which resolves the ten
 * children by ID in a fixed order. The first child that is absent stops binding with a
 * NullPointerException naming it, so a returned object has every field set.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ExtractTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEndPage;

  @NonNull
  public final ConstraintLayout clStartPage;

  /**
   * Typed as EditText; if the layout declares an unrelated view class at this ID or at
   * et_word_size_start, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText etWordSizeEnd;

  @NonNull
  public final EditText etWordSizeStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, and only after all ten lookups have succeeded.
   */
  private ExtractTextDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEndPage, @NonNull ConstraintLayout clStartPage,
      @NonNull EditText etWordSizeEnd, @NonNull EditText etWordSizeStart,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvEnd, @NonNull TextView tvStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clEndPage = clEndPage;
    this.clStartPage = clStartPage;
    this.etWordSizeEnd = etWordSizeEnd;
    this.etWordSizeStart = etWordSizeStart;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtractTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and the caller must add it to a
    // container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtractTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout's own root, which bind casts to
    // LinearLayout; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.extract_text_dialog, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtractTextDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // The lookup order is fixed. For example, if both tv_end and tv_title are missing, the block
    // exits at tv_end with id equal to R.id.tv_end, so only that name appears in the message.
    missingId: {
      id = R.id.cl_end_page;
      ConstraintLayout clEndPage = ViewBindings.findChildViewById(rootView, id);
      if (clEndPage == null) {
        break missingId;
      }

      id = R.id.cl_start_page;
      ConstraintLayout clStartPage = ViewBindings.findChildViewById(rootView, id);
      if (clStartPage == null) {
        break missingId;
      }

      id = R.id.et_word_size_end;
      EditText etWordSizeEnd = ViewBindings.findChildViewById(rootView, id);
      if (etWordSizeEnd == null) {
        break missingId;
      }

      id = R.id.et_word_size_start;
      EditText etWordSizeStart = ViewBindings.findChildViewById(rootView, id);
      if (etWordSizeStart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast fails with a ClassCastException if
      // the root is not a LinearLayout.
      return new ExtractTextDialogBinding((LinearLayout) rootView, clEndPage, clStartPage,
          etWordSizeEnd, etWordSizeStart, ivClose, tvCancel, tvConfirm, tvEnd, tvStart, tvTitle);
    }
    // The resource name is resolved only on failure, through the root's resources, and reads in
    // the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
