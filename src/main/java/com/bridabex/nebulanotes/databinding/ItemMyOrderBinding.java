/*
 * Gives typed access to the eight text views of the item_my_order layout, held under a CardView
 * root: order number, price and time with their title labels, plus a status and a title. inflate
 * always inflates detached and then optionally adds the view itself, and both overloads finish in
 * bind. bind looks up the children in a fixed order and only constructs the holder when all eight
 * are present, so no field of an instance is null.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemMyOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemMyOrderBinding(@NonNull CardView rootView, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderNumberTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberTitle = tvOrderNumberTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the CardView root carries no LayoutParams from its XML and
    // receives the defaults of whichever container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to derive LayoutParams; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order, so the first absent id wins: if tv_price and tv_status were both
    // absent, id would still hold tv_price at the break and the message would name it, in the
    // package:id/entry form returned by getResourceName.
    missingId: {
      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_title;
      TextView tvOrderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The ids here mix naming styles (tvTime, tvTime_title, tvTitle next to snake_case ones);
      // each constant must match the layout's android:id exactly.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTime_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMyOrderBinding((CardView) rootView, tvOrderNumber, tvOrderNumberTitle, tvPrice,
          tvPriceTitle, tvStatus, tvTime, tvTimeTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
