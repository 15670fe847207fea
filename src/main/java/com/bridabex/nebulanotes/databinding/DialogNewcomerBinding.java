/*
 * Inflates the dialog_newcomer layout, or wraps an existing copy, and exposes thirteen child views
 * plus the LinearLayout root as final fields. The children are four ImageViews, one nested
 * LinearLayout and eight TextViews. The image and text views come in cloud, coin and vip sets of
 * one image, one title and one subtitle, with cancel, confirm and dialog-title views beside them.
 * Both inflate overloads delegate to bind. bind resolves every child in a fixed order and calls
 * the private constructor only when all thirteen are present. Otherwise it throws with the name of
 * the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class DialogNewcomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNewcomerCloud;

  @NonNull
  public final ImageView ivNewcomerCoin;

  @NonNull
  public final ImageView ivNewcomerVip;

  /**
   * A nested container, not the root; the root is held separately in rootView and returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llBeforeClaim;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvNewcomerCloudSubTitle;

  @NonNull
  public final TextView tvNewcomerCloudTitle;

  @NonNull
  public final TextView tvNewcomerCoinSubTitle;

  @NonNull
  public final TextView tvNewcomerCoinTitle;

  @NonNull
  public final TextView tvNewcomerVipSubTitle;

  @NonNull
  public final TextView tvNewcomerVipTitle;

  /**
   * Each reference is stored once and never reassigned, so a binding always points at the same
   * views it was bound to; rebinding means calling bind or inflate again.
   */
  private DialogNewcomerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivNewcomerCloud, @NonNull ImageView ivNewcomerCoin,
      @NonNull ImageView ivNewcomerVip, @NonNull LinearLayout llBeforeClaim,
      @NonNull TextView tvConfirm, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvNewcomerCloudSubTitle, @NonNull TextView tvNewcomerCloudTitle,
      @NonNull TextView tvNewcomerCoinSubTitle, @NonNull TextView tvNewcomerCoinTitle,
      @NonNull TextView tvNewcomerVipSubTitle, @NonNull TextView tvNewcomerVipTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivNewcomerCloud = ivNewcomerCloud;
    this.ivNewcomerCoin = ivNewcomerCoin;
    this.ivNewcomerVip = ivNewcomerVip;
    this.llBeforeClaim = llBeforeClaim;
    this.tvConfirm = tvConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNewcomerCloudSubTitle = tvNewcomerCloudSubTitle;
    this.tvNewcomerCloudTitle = tvNewcomerCloudTitle;
    this.tvNewcomerCoinSubTitle = tvNewcomerCoinSubTitle;
    this.tvNewcomerCoinTitle = tvNewcomerCoinTitle;
    this.tvNewcomerVipSubTitle = tvNewcomerVipSubTitle;
    this.tvNewcomerVipTitle = tvNewcomerVipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewcomerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root that has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewcomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_newcomer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewcomerBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so a break leaves this naming the view that
    // was missing.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. For example, if ll_before_claim is
      // absent, the four image lookups succeed, the fifth returns null and the exception names
      // ll_before_claim, and the text views are never searched.
      id = R.id.iv_cancel;
      // The result is cast to the declared type when it is assigned, so a view with this ID but of
      // an unrelated class throws ClassCastException instead of taking the null branch.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_newcomer_cloud;
      ImageView ivNewcomerCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivNewcomerCloud == null) {
        break missingId;
      }

      id = R.id.iv_newcomer_coin;
      ImageView ivNewcomerCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivNewcomerCoin == null) {
        break missingId;
      }

      id = R.id.iv_newcomer_vip;
      ImageView ivNewcomerVip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewcomerVip == null) {
        break missingId;
      }

      id = R.id.ll_before_claim;
      LinearLayout llBeforeClaim = ViewBindings.findChildViewById(rootView, id);
      if (llBeforeClaim == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_cloud_sub_title;
      TextView tvNewcomerCloudSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerCloudSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_cloud_title;
      TextView tvNewcomerCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerCloudTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_coin_sub_title;
      TextView tvNewcomerCoinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerCoinSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_coin_title;
      TextView tvNewcomerCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerCoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_vip_sub_title;
      TextView tvNewcomerVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerVipSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_newcomer_vip_title;
      TextView tvNewcomerVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerVipTitle == null) {
        break missingId;
      }

      // This is the only place an instance is built, and it is reached only when all thirteen
      // lookups are non-null. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DialogNewcomerBinding((LinearLayout) rootView, ivCancel, ivNewcomerCloud,
          ivNewcomerCoin, ivNewcomerVip, llBeforeClaim, tvConfirm, tvDialogTitle,
          tvNewcomerCloudSubTitle, tvNewcomerCloudTitle, tvNewcomerCoinSubTitle,
          tvNewcomerCoinTitle, tvNewcomerVipSubTitle, tvNewcomerVipTitle);
    }
    // getResourceName turns the integer ID into its resource name so the message identifies which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
