/*
 * Wraps the dialog_full_space layout in a class with one final field per required view. inflate
 * creates the tree from that layout and forwards its root to bind. bind searches the tree for
 * thirteen ids one after another and returns a fully populated instance, or throws a
 * NullPointerException naming the first id it could not find. The layout root must be a
 * ConstraintLayout, and the two inflate paths differ only in whether a parent is supplied and
 * attached.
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

public final class DialogFullSpaceBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot hands this same view back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, matching its lookup in bind.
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
   * The only ProgressBar in this binding; bind looks it up by the progress_bar id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  private DialogFullSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clMemberList, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCloudIcon, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull LinearLayout llItem3, @NonNull ProgressBar progressBar, @NonNull TextView tvLater,
      @NonNull TextView tvMemberTitle, @NonNull TextView tvPrice, @NonNull TextView tvProgressText,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.clMemberList = clMemberList;
    this.ivCancel = ivCancel;
    this.ivCloudIcon = ivCloudIcon;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.progressBar = progressBar;
    this.tvLater = tvLater;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPrice = tvPrice;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container-specific layout params are applied to the root, and it is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Passing the
    // parent still lets the inflater build layout params for it. The manual addView then attaches
    // the root on request, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_full_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullSpaceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each of the thirteen searches, so the first failed search leaves its
    // id in place for the error. Example: if every view through ll_item3 is present but
    // progress_bar is absent, the message names progress_bar. The remaining six ids are not looked
    // up.
    missingId: {
      id = R.id.cl_member_list;
      LinearLayout clMemberList = ViewBindings.findChildViewById(rootView, id);
      if (clMemberList == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogFullSpaceBinding((ConstraintLayout) rootView, clMemberList, ivCancel,
          ivCloudIcon, llItem1, llItem2, llItem3, progressBar, tvLater, tvMemberTitle, tvPrice,
          tvProgressText, tvTitle, tvUpgrade);
    }
    // Converts the failing numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
