/*
 * Gives typed access to the views of the dialog_exchange_confirm layout. inflate builds the view
 * tree and hands its root to bind, which looks up nine required child views by id and stores them
 * in final fields of a new instance. bind can also be called on a tree inflated elsewhere,
 * provided its root is a LinearLayout containing every listed id. A missing id ends binding with a
 * NullPointerException naming it, so an instance never holds a null view.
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

public final class DialogExchangeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAfterExchange;

  @NonNull
  public final LinearLayout llBeforeExchange;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmMessage;

  /**
   * Typed as ImageView, the same type bind looks it up as, unlike the TextView fields around it.
   */
  @NonNull
  public final ImageView tvDialogSubTitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogTopTitle;

  @NonNull
  public final TextView tvResult;

  private DialogExchangeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAfterExchange, @NonNull LinearLayout llBeforeExchange,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvConfirmMessage,
      @NonNull ImageView tvDialogSubTitle, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDialogTopTitle, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.llAfterExchange = llAfterExchange;
    this.llBeforeExchange = llBeforeExchange;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConfirmMessage = tvConfirmMessage;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogTopTitle = tvDialogTopTitle;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs. The parent is still passed so the root's layout
    // params are built for it. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_exchange_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found. For
    // example, if ll_after_exchange is found but ll_before_exchange is not, binding stops there
    // and the error names ll_before_exchange; later ids are never checked.
    missingId: {
      id = R.id.ll_after_exchange;
      LinearLayout llAfterExchange = ViewBindings.findChildViewById(rootView, id);
      if (llAfterExchange == null) {
        break missingId;
      }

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

      id = R.id.tv_dialog_sub_title;
      ImageView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_top_title;
      TextView tvDialogTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogExchangeConfirmBinding((LinearLayout) rootView, llAfterExchange,
          llBeforeExchange, tvCancel, tvConfirm, tvConfirmMessage, tvDialogSubTitle, tvDialogTitle,
          tvDialogTopTitle, tvResult);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
