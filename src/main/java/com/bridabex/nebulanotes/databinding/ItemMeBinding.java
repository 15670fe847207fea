/*
 * Gives typed access to the views of the item_me layout, a ConstraintLayout root with an icon, a
 * LinearLayout and two text views. Both inflate overloads end in bind, which can also wrap a view
 * inflated elsewhere. bind builds the holder only when every child lookup succeeds, so each public
 * field is non-null in any instance.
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

public final class ItemMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMeItemIcon;

  @NonNull
  public final LinearLayout llItemMe;

  @NonNull
  public final TextView tvMeItemDetail;

  @NonNull
  public final TextView tvMeItemName;

  private ItemMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMeItemIcon,
      @NonNull LinearLayout llItemMe, @NonNull TextView tvMeItemDetail,
      @NonNull TextView tvMeItemName) {
    this.rootView = rootView;
    this.ivMeItemIcon = ivMeItemIcon;
    this.llItemMe = llItemMe;
    this.tvMeItemDetail = tvMeItemDetail;
    this.tvMeItemName = tvMeItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its XML width and height, so the
    // container that later adds it applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater build matching LayoutParams, while attaching is left to
    // the addView below; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.iv_me_item_icon;
      ImageView ivMeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeItemIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_me;
      LinearLayout llItemMe = ViewBindings.findChildViewById(rootView, id);
      if (llItemMe == null) {
        break missingId;
      }

      id = R.id.tv_me_item_detail;
      TextView tvMeItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMeItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_me_item_name;
      TextView tvMeItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeItemName == null) {
        break missingId;
      }

      return new ItemMeBinding((ConstraintLayout) rootView, ivMeItemIcon, llItemMe,
          tvMeItemDetail, tvMeItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
