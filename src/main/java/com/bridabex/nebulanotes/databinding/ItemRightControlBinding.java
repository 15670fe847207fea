/*
 * Gives typed access to the item_right_control layout, a LinearLayout root with a cache-size text,
 * an arrow image, a nested LinearLayout and a SwitchButton widget from the app. The inflate
 * overloads delegate to bind, which finds the four children by id in a fixed order, stopping at
 * the first absent one, and only then builds the holder.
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
import com.bridabex.nebulanotes.widget.SwitchButton;

public final class ItemRightControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout rightCacheLayout;

  /**
   * The layout must declare this view as com.bridabex.nebulanotes.widget.SwitchButton. Any
   * other class fails with ClassCastException at the lookup.
   */
  @NonNull
  public final SwitchButton rightSwitch;

  private ItemRightControlBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheSize,
      @NonNull ImageView rightArrow, @NonNull LinearLayout rightCacheLayout,
      @NonNull SwitchButton rightSwitch) {
    this.rootView = rootView;
    this.cacheSize = cacheSize;
    this.rightArrow = rightArrow;
    this.rightCacheLayout = rightCacheLayout;
    this.rightSwitch = rightSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML width and height produce no LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only LayoutParams depend on the parent here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_right_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the current lookup, so if right_arrow and right_switch were both absent, the break
    // after right_arrow leaves id on it and the message names right_arrow.
    missingId: {
      id = R.id.cache_size;
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_cache_layout;
      LinearLayout rightCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightCacheLayout == null) {
        break missingId;
      }

      id = R.id.right_switch;
      SwitchButton rightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rightSwitch == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs last, so a root of another type fails with
      // ClassCastException only after all four children were found.
      return new ItemRightControlBinding((LinearLayout) rootView, cacheSize, rightArrow,
          rightCacheLayout, rightSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
