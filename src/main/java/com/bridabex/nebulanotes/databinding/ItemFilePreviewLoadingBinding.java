/*
 * Binds a layout whose root is a lone ProgressBar with no children to look up, so binding is only
 * a null check and a cast. Both inflate overloads end in bind, which is the sole caller of the
 * private constructor.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.nebulanotes.R;

public final class ItemFilePreviewLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemFilePreviewLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilePreviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilePreviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the flag below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.item_file_preview_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilePreviewLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ProgressBar.
    return new ItemFilePreviewLoadingBinding((ProgressBar) rootView);
  }
}
