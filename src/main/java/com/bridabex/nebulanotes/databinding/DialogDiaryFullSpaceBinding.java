/*
 * Binds the dialog_diary_full_space layout, rooted at a ConstraintLayout, to final references for
 * fifteen required child views: containers, images, a ProgressBar and text labels. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each child in a fixed
 * order, and only if all fifteen are found does it pass them to the private constructor. A binding
 * therefore never exists with a missing field. It holds nothing but these references, so callers
 * read and update the dialog's views through the public fields.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class DialogDiaryFullSpaceBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind's cast makes ConstraintLayout the only root type
   * accepted.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout, so the view with ID cl_member_list must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clMemberList;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCloudIcon;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  /**
   * The single ProgressBar in the layout, whose two text labels are tv_progress_text and
   * tv_progress_text_2.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFullSpaceLabel;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProgressText;

  /**
   * Bound to tv_progress_text_2; the underscore before the digit in the ID is not carried into the
   * field name.
   */
  @NonNull
  public final TextView tvProgressText2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Parameters follow the same order as the lookups in bind, and nine of them share the TextView
   * type, so the compiler cannot catch two swapped arguments.
   */
  private DialogDiaryFullSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clMemberList, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCloudIcon, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull LinearLayout llItem3, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFullSpaceLabel, @NonNull TextView tvLater, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvProgressText,
      @NonNull TextView tvProgressText2, @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.clMemberList = clMemberList;
    this.ivCancel = ivCancel;
    this.ivCloudIcon = ivCloudIcon;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.progressBar = progressBar;
    this.tvFullSpaceLabel = tvFullSpaceLabel;
    this.tvLater = tvLater;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPrice = tvPrice;
    this.tvProgressText = tvProgressText;
    this.tvProgressText2 = tvProgressText2;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiaryFullSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied, and the caller attaches
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiaryFullSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, addView attaches the
    // root instead, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_diary_full_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiaryFullSpaceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first null stops the scan: if tv_later and tv_price
      // are both absent, id still holds tv_later at the break, so the message names tv_later only.
      id = R.id.cl_member_list;
      LinearLayout clMemberList = ViewBindings.findChildViewById(rootView, id);
      if (clMemberList == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      // Views typed ImageView here must be ImageViews (or subclasses) in the layout; a different
      // type fails with ClassCastException, not the missing-view exception.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_cloud_icon;
      ImageView ivCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudIcon == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_full_space_label;
      TextView tvFullSpaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFullSpaceLabel == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_progress_text_2;
      TextView tvProgressText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new DialogDiaryFullSpaceBinding((ConstraintLayout) rootView, clMemberList, ivCancel,
          ivCloudIcon, llItem1, llItem2, llItem3, progressBar, tvFullSpaceLabel, tvLater,
          tvMemberTitle, tvPrice, tvProgressText, tvProgressText2, tvTitle, tvUpgrade);
    }
    // id was last assigned just before the failed lookup, so getResourceName yields that view's
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
