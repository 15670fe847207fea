/*
 * Binds the me_header layout: a card container, a VIP image and texts, an item row, a function
 * list and a background view, all under a ConstraintLayout root. The inflate overloads create the
 * tree and delegate to bind. bind resolves eleven children by id in declaration order and builds
 * the holder, or throws naming the first id not found. Filling the views, including the list, is
 * left to whoever holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class MeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMeCard;

  @NonNull
  public final ImageView ivMeItemIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llItemMe;

  /**
   * bind only finds this RecyclerView and sets no adapter or layout manager. The holder's owner
   * must supply both before any items show.
   */
  @NonNull
  public final RecyclerView meFunctionRv;

  @NonNull
  public final TextView tvActivateNow;

  @NonNull
  public final TextView tvActiveVip;

  @NonNull
  public final TextView tvMeFunction;

  @NonNull
  public final TextView tvMeItemName;

  @NonNull
  public final TextView tvVipDescription;

  /**
   * Declared as plain View, so any view class under view_me_card_back is accepted and this lookup
   * cannot fail on type.
   */
  @NonNull
  public final View viewMeCardBack;

  private MeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMeCard,
      @NonNull ImageView ivMeItemIcon, @NonNull ImageView ivVip, @NonNull LinearLayout llItemMe,
      @NonNull RecyclerView meFunctionRv, @NonNull TextView tvActivateNow,
      @NonNull TextView tvActiveVip, @NonNull TextView tvMeFunction, @NonNull TextView tvMeItemName,
      @NonNull TextView tvVipDescription, @NonNull View viewMeCardBack) {
    this.rootView = rootView;
    this.clMeCard = clMeCard;
    this.ivMeItemIcon = ivMeItemIcon;
    this.ivVip = ivVip;
    this.llItemMe = llItemMe;
    this.meFunctionRv = meFunctionRv;
    this.tvActivateNow = tvActivateNow;
    this.tvActiveVip = tvActiveVip;
    this.tvMeFunction = tvMeFunction;
    this.tvMeItemName = tvMeItemName;
    this.tvVipDescription = tvVipDescription;
    this.viewMeCardBack = viewMeCardBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout attributes are not
    // applied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. The parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.me_header, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Eleven lookups run top to bottom, and the first null one leaves the block with id still set
    // to it. For example, a missing me_function_rv is reported even when later views are also
    // absent.
    missingId: {
      id = R.id.cl_me_card;
      // Each lookup casts to the declared type without checking, so a view of another class under
      // cl_me_card throws ClassCastException here.
      ConstraintLayout clMeCard = ViewBindings.findChildViewById(rootView, id);
      if (clMeCard == null) {
        break missingId;
      }

      id = R.id.iv_me_item_icon;
      ImageView ivMeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_item_me;
      LinearLayout llItemMe = ViewBindings.findChildViewById(rootView, id);
      if (llItemMe == null) {
        break missingId;
      }

      id = R.id.me_function_rv;
      RecyclerView meFunctionRv = ViewBindings.findChildViewById(rootView, id);
      if (meFunctionRv == null) {
        break missingId;
      }

      id = R.id.tv_activate_now;
      TextView tvActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateNow == null) {
        break missingId;
      }

      id = R.id.tv_active_vip;
      TextView tvActiveVip = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveVip == null) {
        break missingId;
      }

      id = R.id.tv_me_function;
      TextView tvMeFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvMeFunction == null) {
        break missingId;
      }

      id = R.id.tv_me_item_name;
      TextView tvMeItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeItemName == null) {
        break missingId;
      }

      id = R.id.tv_vip_description;
      TextView tvVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDescription == null) {
        break missingId;
      }

      id = R.id.view_me_card_back;
      View viewMeCardBack = ViewBindings.findChildViewById(rootView, id);
      if (viewMeCardBack == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above either succeeded or broke out.
      return new MeHeaderBinding((ConstraintLayout) rootView, clMeCard, ivMeItemIcon, ivVip,
          llItemMe, meFunctionRv, tvActivateNow, tvActiveVip, tvMeFunction, tvMeItemName,
          tvVipDescription, viewMeCardBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
