/*
 * Binds the fragment_exchange_area layout to a holder that exposes four children: a
 * ConstraintLayout, an ImageView, a RecyclerView and a TextView. inflate delegates to bind, which
 * finds each child by id in the order cl_empty, iv_gift, recyclerViewExchangeArea, tv_no_exchange.
 * It throws as soon as one is absent, naming that id, and otherwise wraps the root and all four
 * views in an immutable holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class FragmentExchangeAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final RecyclerView recyclerViewExchangeArea;

  @NonNull
  public final TextView tvNoExchange;

  private FragmentExchangeAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivGift,
      @NonNull RecyclerView recyclerViewExchangeArea, @NonNull TextView tvNoExchange) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivGift = ivGift;
    this.recyclerViewExchangeArea = recyclerViewExchangeArea;
    this.tvNoExchange = tvNoExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attachment, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the message: if cl_empty and tv_no_exchange are both absent, the
      // break happens here and tv_no_exchange is never looked up.
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.recyclerViewExchangeArea;
      RecyclerView recyclerViewExchangeArea = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExchangeArea == null) {
        break missingId;
      }

      id = R.id.tv_no_exchange;
      TextView tvNoExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExchange == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView is cast, so a root of any other type
      // throws ClassCastException.
      return new FragmentExchangeAreaBinding((ConstraintLayout) rootView, clEmpty, ivGift,
          recyclerViewExchangeArea, tvNoExchange);
    }
    // id still holds the resource id of the failing lookup, and it is converted to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
