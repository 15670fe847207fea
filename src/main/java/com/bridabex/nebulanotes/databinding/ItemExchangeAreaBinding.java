/*
 * Binds the item_exchange_area layout, a ConstraintLayout root, to ten typed children: two nested
 * ConstraintLayouts, two ImageViews and six TextViews. Both inflate overloads create the view tree
 * from the layout resource and pass it to bind. bind may also be called directly on an already
 * inflated root. It looks up the ten children in the same order as the fields are declared and
 * calls the private constructor only when every lookup has found a view. A returned binding
 * therefore has no null field, and a layout lacking any child makes bind throw instead.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemExchangeAreaBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; unlike the child fields it is not looked up, because it
   * is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both ConstraintLayout children are found by ID beneath the root, so they are separate views
   * from rootView even though they share its class.
   */
  @NonNull
  public final ConstraintLayout clExchangeCard;

  @NonNull
  public final ConstraintLayout clExchangeSmall;

  @NonNull
  public final ImageView ivExchangeAreaCoin;

  @NonNull
  public final ImageView ivExchangeAreaImage;

  @NonNull
  public final TextView tvExchangeArea;

  @NonNull
  public final TextView tvExchangeAreaCoin;

  @NonNull
  public final TextView tvExchangeAreaDescription;

  @NonNull
  public final TextView tvRewardValue;

  @NonNull
  public final TextView tvVipDayCoinEnd;

  @NonNull
  public final TextView tvVipDayEnd;

  /**
   * Private, so instances come only from bind, after each of the ten arguments has been checked
   * against null.
   */
  private ItemExchangeAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExchangeCard, @NonNull ConstraintLayout clExchangeSmall,
      @NonNull ImageView ivExchangeAreaCoin, @NonNull ImageView ivExchangeAreaImage,
      @NonNull TextView tvExchangeArea, @NonNull TextView tvExchangeAreaCoin,
      @NonNull TextView tvExchangeAreaDescription, @NonNull TextView tvRewardValue,
      @NonNull TextView tvVipDayCoinEnd, @NonNull TextView tvVipDayEnd) {
    this.rootView = rootView;
    this.clExchangeCard = clExchangeCard;
    this.clExchangeSmall = clExchangeSmall;
    this.ivExchangeAreaCoin = ivExchangeAreaCoin;
    this.ivExchangeAreaImage = ivExchangeAreaImage;
    this.tvExchangeArea = tvExchangeArea;
    this.tvExchangeAreaCoin = tvExchangeAreaCoin;
    this.tvExchangeAreaDescription = tvExchangeAreaDescription;
    this.tvRewardValue = tvRewardValue;
    this.tvVipDayCoinEnd = tvVipDayCoinEnd;
    this.tvVipDayEnd = tvVipDayEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attach, so the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the item itself; attaching is done by hand
    // below, and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_exchange_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeAreaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view: if the two
    // layouts, both images and tv_exchange_area are found but tv_exchange_area_coin is not, the
    // exception names tv_exchange_area_coin and the four lookups after it are skipped.
    missingId: {
      id = R.id.cl_exchange_card;
      ConstraintLayout clExchangeCard = ViewBindings.findChildViewById(rootView, id);
      if (clExchangeCard == null) {
        break missingId;
      }

      id = R.id.cl_exchange_small;
      ConstraintLayout clExchangeSmall = ViewBindings.findChildViewById(rootView, id);
      if (clExchangeSmall == null) {
        break missingId;
      }

      id = R.id.iv_exchange_area_coin;
      ImageView ivExchangeAreaCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeAreaCoin == null) {
        break missingId;
      }

      id = R.id.iv_exchange_area_image;
      ImageView ivExchangeAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeAreaImage == null) {
        break missingId;
      }

      id = R.id.tv_exchange_area;
      TextView tvExchangeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeArea == null) {
        break missingId;
      }

      id = R.id.tv_exchange_area_coin;
      TextView tvExchangeAreaCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAreaCoin == null) {
        break missingId;
      }

      id = R.id.tv_exchange_area_description;
      TextView tvExchangeAreaDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAreaDescription == null) {
        break missingId;
      }

      id = R.id.tv_reward_value;
      TextView tvRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_day_coin_end;
      TextView tvVipDayCoinEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDayCoinEnd == null) {
        break missingId;
      }

      // Last of the ten lookups; passing it means every child was found and the block can return.
      id = R.id.tv_vip_day_end;
      TextView tvVipDayEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDayEnd == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, otherwise
      // ClassCastException is thrown before any binding exists.
      return new ItemExchangeAreaBinding((ConstraintLayout) rootView, clExchangeCard,
          clExchangeSmall, ivExchangeAreaCoin, ivExchangeAreaImage, tvExchangeArea,
          tvExchangeAreaCoin, tvExchangeAreaDescription, tvRewardValue, tvVipDayCoinEnd,
          tvVipDayEnd);
    }
    // Turns the failing numeric ID into its full resource name so the message identifies which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
