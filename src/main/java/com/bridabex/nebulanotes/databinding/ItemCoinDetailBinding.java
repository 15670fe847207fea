/*
 * Binds the item_coin_detail layout, whose root is a CardView, to one ImageView and three
 * TextViews. Both inflate overloads end in bind, which checks iv_coin_detail_gift, tv_amount,
 * tvTime and tvTitle in that order and throws naming the first one it cannot find. Only when all
 * four are found does the private constructor store them and the root.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemCoinDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCoinDetailGift;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemCoinDetailBinding(@NonNull CardView rootView, @NonNull ImageView ivCoinDetailGift,
      @NonNull TextView tvAmount, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCoinDetailGift = ivCoinDetailGift;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_detail, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_coin_detail_gift;
      ImageView ivCoinDetailGift = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinDetailGift == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The last two ids use camelCase while the first two use snake_case; each R.id name must
      // match the layout's id exactly.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView here, so a root of any other type throws ClassCastException.
      return new ItemCoinDetailBinding((CardView) rootView, ivCoinDetailGift, tvAmount, tvTime,
          tvTitle);
    }
    // Example: if tv_amount exists but tvTime does not, id is R.id.tvTime and the message reads
    // Missing required view with ID: followed by package:id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
