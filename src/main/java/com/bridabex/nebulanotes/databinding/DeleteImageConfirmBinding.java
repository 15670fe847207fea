/*
 * Binds the delete image confirm layout, rooted at a LinearLayout, to final references for its
 * five required child views. The inflate overloads funnel into bind, which checks those children
 * in a fixed order. It builds the instance only if all five are present; otherwise it throws with
 * the name of the first missing ID. A binding holds no state beyond these references, so it stays
 * tied to the one view tree it was built from.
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

public final class DeleteImageConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the cast in bind requires it to be a
   * LinearLayout.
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

  private DeleteImageConfirmBinding(@NonNull LinearLayout rootView,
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
  public static DeleteImageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes have nothing to resolve against and are
    // dropped until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here; the explicit addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_image_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteImageConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if tv_cancel and tv_dialog_title are both
      // missing, id still holds tv_cancel when the block breaks, so only that one is named.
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

      // Only reached when all five lookups returned views, which is why every field can be
      // declared NonNull.
      return new DeleteImageConfirmBinding((LinearLayout) rootView, llBeforeExchange, tvCancel,
          tvConfirm, tvConfirmMessage, tvDialogTitle);
    }
    // id holds the ID whose lookup returned null, and getResourceName renders it in
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
