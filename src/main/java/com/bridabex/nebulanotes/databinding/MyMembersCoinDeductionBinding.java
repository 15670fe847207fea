/*
 * Gives typed access to the my_members_coin_deduction layout: a remaining-coin text, an EditText
 * for the coin amount, an input alert text and a confirm text, all under a ConstraintLayout root.
 * bind checks the four ids in order and builds the binding only when every one is found. Otherwise
 * it throws for the first id that is not found. The constructor is private, so bind is the only
 * way to create an instance.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Holds the views of my_members_coin_deduction.
 */
public final class MyMembersCoinDeductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRemainCoin;

  /**
   * This is an EditText, unlike the other three children, so callers can read the typed amount
   * from it.
   */
  @NonNull
  public final EditText etCoin;

  @NonNull
  public final TextView tvCoinInputAlert;

  @NonNull
  public final TextView tvCoinConfirm;

  private MyMembersCoinDeductionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRemainCoin, @NonNull EditText etCoin, @NonNull TextView tvCoinInputAlert, @NonNull TextView tvCoinConfirm) {
    this.rootView = rootView;
    this.tvRemainCoin = tvRemainCoin;
    this.etCoin = etCoin;
    this.tvCoinInputAlert = tvCoinInputAlert;
    this.tvCoinConfirm = tvCoinConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMembersCoinDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMembersCoinDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters on the
    // root, and leaves the choice to attach to the flag below.
    View root = inflater.inflate(R.layout.my_members_coin_deduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMembersCoinDeductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_remain_coin;
      TextView tvRemainCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCoin == null) {
        break missingId;
      }

      id = R.id.et_coin;
      EditText etCoin = ViewBindings.findChildViewById(rootView, id);
      if (etCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_input_alert;
      TextView tvCoinInputAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinInputAlert == null) {
        break missingId;
      }

      id = R.id.tv_coin_confirm;
      TextView tvCoinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinConfirm == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast to ConstraintLayout, so a
      // different root type throws ClassCastException.
      return new MyMembersCoinDeductionBinding((ConstraintLayout) rootView, tvRemainCoin, etCoin, tvCoinInputAlert, tvCoinConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
