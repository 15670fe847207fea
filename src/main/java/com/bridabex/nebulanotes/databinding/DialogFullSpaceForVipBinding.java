/*
 * Binds the dialog_full_space_for_vip layout, whose views overlap those of the full-space dialog
 * but add tv_got_it and omit the member list and item rows. inflate produces the tree and passes
 * its root to bind. bind checks nine ids in order and returns an instance holding all of them, or
 * throws on the first id it cannot find. The root has to be a ConstraintLayout for the final cast
 * to succeed.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class DialogFullSpaceForVipBinding implements ViewBinding {
  /**
   * The root view, exposed through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCloudIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvGotIt;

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

  private DialogFullSpaceForVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCloudIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView tvGotIt, @NonNull TextView tvLater,
      @NonNull TextView tvMemberTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvProgressText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivCloudIcon = ivCloudIcon;
    this.progressBar = progressBar;
    this.tvGotIt = tvGotIt;
    this.tvLater = tvLater;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPrice = tvPrice;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullSpaceForVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullSpaceForVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the inflater returns the layout root for bind. The parent is passed only so
    // layout params can be built, and the optional addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_full_space_for_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullSpaceForVipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks here with id still holding its value. If iv_cancel
    // is found but iv_cloud_icon is not, the error names iv_cloud_icon and no later id is tried.
    missingId: {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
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

      // Only reached when all nine views were found; the cast fails with ClassCastException for
      // any root that is not a ConstraintLayout.
      return new DialogFullSpaceForVipBinding((ConstraintLayout) rootView, ivCancel, ivCloudIcon,
          progressBar, tvGotIt, tvLater, tvMemberTitle, tvPrice, tvProgressText, tvTitle);
    }
    // Resolves the missing id to its resource name to make the error message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
