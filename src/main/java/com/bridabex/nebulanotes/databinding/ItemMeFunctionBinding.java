/*
 * Gives typed access to the item_me_function layout, whose ConstraintLayout root doubles as the
 * clEnterFunction field beside an image and a text view. The inflate overloads inflate the layout
 * and hand the view to bind, which resolves the two children by id before building the holder.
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

public final class ItemMeFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout clEnterFunction;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final TextView tvFunction;

  private ItemMeFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnterFunction, @NonNull ImageView ivFunction,
      @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.clEnterFunction = clEnterFunction;
    this.ivFunction = ivFunction;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A true attachToParent with a null parent makes addView throw NullPointerException after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ItemMeFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    ConstraintLayout clEnterFunction = (ConstraintLayout) rootView;

    int id;
    // The root cast above runs before any lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException even when both children exist; after that, iv_function is checked
    // before tv_function.
    missingId: {
      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      return new ItemMeFunctionBinding((ConstraintLayout) rootView, clEnterFunction, ivFunction,
          tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
