/*
 * Gives typed access to the item_price_selector layout, a ConstraintLayout root holding a nested
 * ConstraintLayout, a first-order image and text, a LinearLayout for prices, and member type name,
 * original price and price texts. Both inflate paths produce the root view and pass it to bind.
 * bind looks up the seven children by id, stops at the first absent one, and otherwise builds a
 * holder whose fields are all non-null. getRoot returns the same root that bind received.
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

public final class ItemPriceSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root-as-field pattern in some other holders here, this ConstraintLayout is a
   * separate child found by its own id, not the root.
   */
  @NonNull
  public final ConstraintLayout clContinuousMonthlySubscription;

  @NonNull
  public final ImageView ivMemberFirstOrder;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvMemberFirstOrder;

  @NonNull
  public final TextView tvMemberTypeName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  private ItemPriceSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContinuousMonthlySubscription,
      @NonNull ImageView ivMemberFirstOrder, @NonNull LinearLayout llPrice,
      @NonNull TextView tvMemberFirstOrder, @NonNull TextView tvMemberTypeName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clContinuousMonthlySubscription = clContinuousMonthlySubscription;
    this.ivMemberFirstOrder = ivMemberFirstOrder;
    this.llPrice = llPrice;
    this.tvMemberFirstOrder = tvMemberFirstOrder;
    this.tvMemberTypeName = tvMemberTypeName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root receives no LayoutParams from its XML attributes until
    // some container supplies defaults on adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below keeps attach and
    // bind as separate steps, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_price_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: a layout lacking only tv_original_price passes the first five checks, sets id to
    // tv_original_price, breaks, and the message carries that id's full resource name.
    missingId: {
      id = R.id.cl_continuous_monthly_subscription;
      ConstraintLayout clContinuousMonthlySubscription = ViewBindings.findChildViewById(rootView, id);
      if (clContinuousMonthlySubscription == null) {
        break missingId;
      }

      id = R.id.iv_member_first_order;
      ImageView ivMemberFirstOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberFirstOrder == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_first_order;
      TextView tvMemberFirstOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFirstOrder == null) {
        break missingId;
      }

      id = R.id.tv_member_type_name;
      TextView tvMemberTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTypeName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only here, so a wrong root type surfaces as ClassCastException after the
      // child checks rather than as the missing-view exception.
      return new ItemPriceSelectorBinding((ConstraintLayout) rootView,
          clContinuousMonthlySubscription, ivMemberFirstOrder, llPrice, tvMemberFirstOrder,
          tvMemberTypeName, tvOriginalPrice, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
