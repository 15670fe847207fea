/*
 * Binds the compact variant of the lock confirmation dialog, whose children use the same ids and
 * types as the full-size dialog binding: a button row, crown and fingerprint images and five text
 * views under a ConstraintLayout root. Inflation goes through bind, which finds each child by id
 * and builds the holder. If a child is missing, bind throws naming the first id it cannot find.
 * The result gives direct field access to every bound view.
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

public final class LockVipConfirmDialogSmallBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot as the ConstraintLayout it was cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LockVipConfirmDialogSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView ivCancel, @NonNull ImageView ivCrown,
      @NonNull ImageView ivFingerprint, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.ivCancel = ivCancel;
    this.ivCrown = ivCrown;
    this.ivFingerprint = ivFingerprint;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockVipConfirmDialogSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockVipConfirmDialogSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.lock_vip_confirm_dialog_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockVipConfirmDialogSmallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each step records its id before the lookup. If, say, tv_confirm is absent, the block is left
    // at that step with id equal to R.id.tv_confirm, and later views are not searched.
    missingId: {
      id = R.id.button_container;
      // The search covers the views beneath rootView. A child of the wrong class under this id
      // raises ClassCastException at this assignment.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_fingerprint;
      ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, so every field is non-null.
      return new LockVipConfirmDialogSmallBinding((ConstraintLayout) rootView, buttonContainer,
          ivCancel, ivCrown, ivFingerprint, tvConfirm, tvDescription, tvSubtitle, tvTitle);
    }
    // The message carries the resource name rather than the raw integer, so the missing view is
    // readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
