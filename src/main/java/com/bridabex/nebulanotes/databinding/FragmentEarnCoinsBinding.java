/*
 * Binds the fragment_earn_coins layout, whose one required child is a RecyclerView with id
 * recyclerViewEarnCoins. Both inflate overloads inflate the layout and hand the root to bind,
 * which either returns a holder with the root and that list or throws an exception naming the
 * missing id.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class FragmentEarnCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewEarnCoins;

  private FragmentEarnCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewEarnCoins) {
    this.rootView = rootView;
    this.recyclerViewEarnCoins = recyclerViewEarnCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarnCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root, which
    // bind needs; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_earn_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarnCoinsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerViewEarnCoins;
      RecyclerView recyclerViewEarnCoins = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEarnCoins == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentEarnCoinsBinding((ConstraintLayout) rootView, recyclerViewEarnCoins);
    }
    // With a single lookup, id can only hold R.id.recyclerViewEarnCoins here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
