/*
 * Binds the diary delete confirm layout, rooted at a LinearLayout, to final references for five
 * required child views. It uses the same IDs and view types as the delete image binding but
 * resolves them against dialog_diary_delete_confirm, so both layouts must define all five IDs.
 * Callers reach bind through either inflate overload or directly; bind constructs only after every
 * child is found.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class DialogDiaryDeleteConfirmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot with a LinearLayout return type, matching the cast applied in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBeforeExchange;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogDiaryDeleteConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBeforeExchange, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvConfirmMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.llBeforeExchange = llBeforeExchange;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConfirmMessage = tvConfirmMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiaryDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are discarded, and the view is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiaryDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attachment is done by
    // the explicit addView call, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_diary_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiaryDeleteConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so when a break happens id identifies exactly
      // the child that was not found; later IDs are not checked.
      id = R.id.ll_before_exchange;
      LinearLayout llBeforeExchange = ViewBindings.findChildViewById(rootView, id);
      if (llBeforeExchange == null) {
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

      id = R.id.tv_confirm_message;
      TextView tvConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The constructor takes four TextViews in a row, so their argument order must match the
      // parameter order; swapping two would still compile but bind the wrong views.
      return new DialogDiaryDeleteConfirmBinding((LinearLayout) rootView, llBeforeExchange,
          tvCancel, tvConfirm, tvConfirmMessage, tvDialogTitle);
    }
    // Converts the stored ID into its package:id/name string so the exception names the missing
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
