/*
 * Binds the item_benefit_activity_header layout to its LinearLayout root plus one ImageView and
 * two TextViews found by id. llNewsHeader is not looked up like the other children; it is the root
 * view itself, so llNewsHeader and getRoot return the same object. bind checks the three ids in
 * order and throws naming the first one absent.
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

public final class ItemBenefitActivityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconHeader;

  @NonNull
  public final LinearLayout llNewsHeader;

  @NonNull
  public final TextView tvDescHeader;

  @NonNull
  public final TextView tvTitleHeader;

  private ItemBenefitActivityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconHeader, @NonNull LinearLayout llNewsHeader,
      @NonNull TextView tvDescHeader, @NonNull TextView tvTitleHeader) {
    this.rootView = rootView;
    this.ivIconHeader = ivIconHeader;
    this.llNewsHeader = llNewsHeader;
    this.tvDescHeader = tvDescHeader;
    this.tvTitleHeader = tvTitleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_benefit_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitActivityHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_icon_header;
      ImageView ivIconHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHeader == null) {
        break missingId;
      }

      // Taken from rootView instead of a lookup, because findChildViewById searches only children
      // and would never return the root; this step has no failure path, so id is not reassigned.
      LinearLayout llNewsHeader = (LinearLayout) rootView;

      id = R.id.tv_desc_header;
      TextView tvDescHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDescHeader == null) {
        break missingId;
      }

      id = R.id.tv_title_header;
      TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; both the first and third arguments
      // are the root.
      return new ItemBenefitActivityHeaderBinding((LinearLayout) rootView, ivIconHeader,
          llNewsHeader, tvDescHeader, tvTitleHeader);
    }
    // Example: with iv_icon_header present and tv_desc_header absent, id holds R.id.tv_desc_header
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
