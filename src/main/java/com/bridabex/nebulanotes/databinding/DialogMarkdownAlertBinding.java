/*
 * Turns the dialog_markdown_alert layout into a binding with a LinearLayout root and three
 * TextViews held in final fields. Callers either inflate through one of the two overloads or call
 * bind on a view they inflated themselves. Both paths go through the same lookups and the same
 * failure exception in bind.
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

public final class DialogMarkdownAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMarkdownAlert;

  @NonNull
  public final TextView tvPaymentResult;

  private DialogMarkdownAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvMarkdownAlert, @NonNull TextView tvPaymentResult) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvMarkdownAlert = tvMarkdownAlert;
    this.tvPaymentResult = tvPaymentResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarkdownAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarkdownAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done by addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_markdown_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarkdownAlertBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in declared order and stop at the first null. After the block, the
    // exception reports that view's resource name from getResources().getResourceName.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_markdown_alert;
      TextView tvMarkdownAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkdownAlert == null) {
        break missingId;
      }

      id = R.id.tv_payment_result;
      TextView tvPaymentResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentResult == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only when all three children were found, and it throws
      // ClassCastException for any other root type.
      return new DialogMarkdownAlertBinding((LinearLayout) rootView, tvConfirm, tvMarkdownAlert,
          tvPaymentResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
