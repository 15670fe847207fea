/*
 * Binds the item_home_default layout, a LinearLayout root with 26 required children: icon and
 * background images for five file types, several LinearLayout and ConstraintLayout rows, and four
 * text views. inflate produces the view tree and bind looks up each child by id in alphabetical id
 * order, stopping at the first one absent and naming it in a NullPointerException. Only when all
 * 26 are found does bind cast the root and call the private constructor, so a returned binding
 * never has a null field. The instance holds references only and does no further lookups.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemHomeDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityCancel;

  /**
   * Each file-type icon has a separate field for its _bg image; both are required, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioBg;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivPdfBg;

  @NonNull
  public final ImageView ivPpt;

  @NonNull
  public final ImageView ivPptBg;

  @NonNull
  public final ImageView ivTxt;

  @NonNull
  public final ImageView ivTxtBg;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final ImageView ivWordBg;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llCloudOcr;

  @NonNull
  public final LinearLayout llCloudSpace;

  /**
   * Despite the ll prefix, llHomeAudio and the other llHome fields are ConstraintLayouts; the
   * declared type, not the name, decides the class check in bind.
   */
  @NonNull
  public final ConstraintLayout llHomeAudio;

  @NonNull
  public final ConstraintLayout llHomeFirstOrder;

  @NonNull
  public final ConstraintLayout llHomePdf;

  @NonNull
  public final ConstraintLayout llHomePpt;

  @NonNull
  public final ConstraintLayout llHomeTxt;

  @NonNull
  public final ConstraintLayout llHomeWord;

  /**
   * llTranslate and llWriteDiary are LinearLayouts again, like llAlbum and the two llCloud fields.
   */
  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final LinearLayout llWriteDiary;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvFirstOrderPrice;

  @NonNull
  public final TextView tvPpt;

  @NonNull
  public final TextView tvTxt;

  /**
   * Argument order in bind must match this parameter order exactly; with eleven ImageView
   * parameters in a row, a swap still compiles but wires fields to the wrong views.
   */
  private ItemHomeDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityCancel, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudioBg, @NonNull ImageView ivPdf, @NonNull ImageView ivPdfBg,
      @NonNull ImageView ivPpt, @NonNull ImageView ivPptBg, @NonNull ImageView ivTxt,
      @NonNull ImageView ivTxtBg, @NonNull ImageView ivWord, @NonNull ImageView ivWordBg,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llCloudOcr,
      @NonNull LinearLayout llCloudSpace, @NonNull ConstraintLayout llHomeAudio,
      @NonNull ConstraintLayout llHomeFirstOrder, @NonNull ConstraintLayout llHomePdf,
      @NonNull ConstraintLayout llHomePpt, @NonNull ConstraintLayout llHomeTxt,
      @NonNull ConstraintLayout llHomeWord, @NonNull LinearLayout llTranslate,
      @NonNull LinearLayout llWriteDiary, @NonNull TextView tvAudio,
      @NonNull TextView tvFirstOrderPrice, @NonNull TextView tvPpt, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.ivActivityCancel = ivActivityCancel;
    this.ivAudio = ivAudio;
    this.ivAudioBg = ivAudioBg;
    this.ivPdf = ivPdf;
    this.ivPdfBg = ivPdfBg;
    this.ivPpt = ivPpt;
    this.ivPptBg = ivPptBg;
    this.ivTxt = ivTxt;
    this.ivTxtBg = ivTxtBg;
    this.ivWord = ivWord;
    this.ivWordBg = ivWordBg;
    this.llAlbum = llAlbum;
    this.llCloudOcr = llCloudOcr;
    this.llCloudSpace = llCloudSpace;
    this.llHomeAudio = llHomeAudio;
    this.llHomeFirstOrder = llHomeFirstOrder;
    this.llHomePdf = llHomePdf;
    this.llHomePpt = llHomePpt;
    this.llHomeTxt = llHomeTxt;
    this.llHomeWord = llHomeWord;
    this.llTranslate = llTranslate;
    this.llWriteDiary = llWriteDiary;
    this.tvAudio = tvAudio;
    this.tvFirstOrderPrice = tvFirstOrderPrice;
    this.tvPpt = tvPpt;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below only on request, and a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeDefaultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that on a break it holds exactly the id that
      // failed; the lookups run in alphabetical id order.
      id = R.id.iv_activity_cancel;
      ImageView ivActivityCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCancel == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_bg;
      ImageView ivAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioBg == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.iv_pdf_bg;
      ImageView ivPdfBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfBg == null) {
        break missingId;
      }

      id = R.id.iv_ppt;
      ImageView ivPpt = ViewBindings.findChildViewById(rootView, id);
      if (ivPpt == null) {
        break missingId;
      }

      id = R.id.iv_ppt_bg;
      ImageView ivPptBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPptBg == null) {
        break missingId;
      }

      id = R.id.iv_txt;
      ImageView ivTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivTxt == null) {
        break missingId;
      }

      id = R.id.iv_txt_bg;
      ImageView ivTxtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtBg == null) {
        break missingId;
      }

      id = R.id.iv_word;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.iv_word_bg;
      ImageView ivWordBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWordBg == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_cloud_ocr;
      LinearLayout llCloudOcr = ViewBindings.findChildViewById(rootView, id);
      if (llCloudOcr == null) {
        break missingId;
      }

      id = R.id.ll_cloud_space;
      LinearLayout llCloudSpace = ViewBindings.findChildViewById(rootView, id);
      if (llCloudSpace == null) {
        break missingId;
      }

      id = R.id.ll_home_audio;
      // The ConstraintLayout target makes this assignment check the found view's class; a view of
      // another type under ll_home_audio throws ClassCastException here.
      ConstraintLayout llHomeAudio = ViewBindings.findChildViewById(rootView, id);
      if (llHomeAudio == null) {
        break missingId;
      }

      id = R.id.ll_home_first_order;
      ConstraintLayout llHomeFirstOrder = ViewBindings.findChildViewById(rootView, id);
      if (llHomeFirstOrder == null) {
        break missingId;
      }

      id = R.id.ll_home_pdf;
      ConstraintLayout llHomePdf = ViewBindings.findChildViewById(rootView, id);
      if (llHomePdf == null) {
        break missingId;
      }

      id = R.id.ll_home_ppt;
      ConstraintLayout llHomePpt = ViewBindings.findChildViewById(rootView, id);
      if (llHomePpt == null) {
        break missingId;
      }

      id = R.id.ll_home_txt;
      ConstraintLayout llHomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTxt == null) {
        break missingId;
      }

      id = R.id.ll_home_word;
      ConstraintLayout llHomeWord = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWord == null) {
        break missingId;
      }

      id = R.id.ll_translate;
      LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.ll_write_diary;
      LinearLayout llWriteDiary = ViewBindings.findChildViewById(rootView, id);
      if (llWriteDiary == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      // tv_first_order_price is looked up from the root like every other id; the binding does not
      // check that it lies inside ll_home_first_order.
      id = R.id.tv_first_order_price;
      TextView tvFirstOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_ppt;
      TextView tvPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvPpt == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The root cast runs only after all 26 children are found, so a root that is not a
      // LinearLayout surfaces as ClassCastException, never as the missing-id error.
      return new ItemHomeDefaultBinding((LinearLayout) rootView, ivActivityCancel, ivAudio,
          ivAudioBg, ivPdf, ivPdfBg, ivPpt, ivPptBg, ivTxt, ivTxtBg, ivWord, ivWordBg, llAlbum,
          llCloudOcr, llCloudSpace, llHomeAudio, llHomeFirstOrder, llHomePdf, llHomePpt, llHomeTxt,
          llHomeWord, llTranslate, llWriteDiary, tvAudio, tvFirstOrderPrice, tvPpt, tvTxt);
    }
    // Example: if only tv_txt is absent, the 25 earlier lookups succeed, id holds R.id.tv_txt, and
    // the message ends with its full resource name. The local missingId shares its name with the
    // block label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
