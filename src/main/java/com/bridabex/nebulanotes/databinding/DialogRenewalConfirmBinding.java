/*
 * Inflates the dialog_renewal_confirm layout, or wraps an existing copy, and exposes its
 * LinearLayout root, one nested LinearLayout and three TextViews as final fields. Both inflate
 * overloads delegate to bind. bind resolves the four children in a fixed order and builds the
 * binding only when all of them are found. Otherwise it throws with the name of the first missing
 * ID.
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

public final class DialogRenewalConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBeforeExchange;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogRenewalConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBeforeExchange, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.llBeforeExchange = llBeforeExchange;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenewalConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewalConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_renewal_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewalConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the view that failed; for example, a
    // missing tv_dialog_title lets the first three lookups succeed and then names tv_dialog_title.
    missingId: {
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

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, and this line
      // runs only after every lookup succeeded.
      return new DialogRenewalConfirmBinding((LinearLayout) rootView, llBeforeExchange, tvCancel,
          tvConfirm, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
