/*
 * Gives typed access to a result layout: a LinearLayout root and three text views. Callers inflate
 * through either overload or bind an existing view. bind checks all three children in field order
 * before constructing the binding, and otherwise throws with the first missing id.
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

public final class VipClaimCoinCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultSubtitle;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private VipClaimCoinCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvResult,
      @NonNull TextView tvResultSubtitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvResult = tvResult;
    this.tvResultSubtitle = tvResultSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipClaimCoinCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipClaimCoinCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent afterwards when asked, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.vip_claim_coin_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipClaimCoinCompleteBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw; falling through all three checks returns the binding.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_subtitle;
      TextView tvResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSubtitle == null) {
        break missingId;
      }

      return new VipClaimCoinCompleteBinding((LinearLayout) rootView, tvConfirm, tvResult,
          tvResultSubtitle);
    }
    // Example: if tv_result is missing, tv_confirm is found first, id becomes R.id.tv_result, and
    // that name is reported even when tv_result_subtitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
