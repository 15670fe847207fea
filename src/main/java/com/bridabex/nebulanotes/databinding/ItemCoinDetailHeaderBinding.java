/*
 * Binds the item_coin_detail_header layout to its RelativeLayout root, the ImageView ivCoinIcon
 * and the TextViews tvCurrentGold and tvHeaderTitle. bind checks those three ids in that order and
 * constructs the binding only when all are found; otherwise it throws with the first absent id's
 * resource name.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemCoinDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoinIcon;

  @NonNull
  public final TextView tvCurrentGold;

  @NonNull
  public final TextView tvHeaderTitle;

  private ItemCoinDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCoinIcon, @NonNull TextView tvCurrentGold,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivCoinIcon = ivCoinIcon;
    this.tvCurrentGold = tvCurrentGold;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root even when a parent is supplied
    // for layout params.
    View root = inflater.inflate(R.layout.item_coin_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_coin_icon;
      // Searches only below rootView, so a view elsewhere in the window with the same id is never
      // picked up.
      ImageView ivCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      id = R.id.tv_current_gold;
      TextView tvCurrentGold = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGold == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Reached only with three non-null views; a root that is not a RelativeLayout makes this
      // cast throw.
      return new ItemCoinDetailHeaderBinding((RelativeLayout) rootView, ivCoinIcon, tvCurrentGold,
          tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
