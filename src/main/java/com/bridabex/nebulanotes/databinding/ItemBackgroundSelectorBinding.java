/*
 * Binds the item_background_selector layout, whose binding holds only its LinearLayout root and no
 * child views.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.nebulanotes.R;

public final class ItemBackgroundSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBackgroundSelectorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned; attachToParent then
    // decides whether addView runs.
    View root = inflater.inflate(R.layout.item_background_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundSelectorBinding bind(@NonNull View rootView) {
    // With no child ids to check, this null test and the cast below are the only ways bind can
    // fail; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBackgroundSelectorBinding((LinearLayout) rootView);
  }
}
