/*
 * Inflates the dialog_loading_long layout, or wraps a copy of it that is already inflated, and
 * exposes its FrameLayout root, three TextViews and one LottieAnimationView as final fields. Both
 * inflate overloads end in bind. bind looks up each child by ID and calls the private constructor
 * only after every lookup succeeds, so an instance never holds a null view. If a view is missing,
 * bind throws instead of returning a partial binding.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;

public final class DialogLoadingLongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingText2;

  @NonNull
  public final TextView loadingText3;

  @NonNull
  public final LottieAnimationView lottieLoadingView;

  private DialogLoadingLongBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingText,
      @NonNull TextView loadingText2, @NonNull TextView loadingText3,
      @NonNull LottieAnimationView lottieLoadingView) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingText2 = loadingText2;
    this.loadingText3 = loadingText3;
    this.lottieLoadingView = lottieLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout parameters from a container
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLongBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break this still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_text_2;
      TextView loadingText2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingText2 == null) {
        break missingId;
      }

      id = R.id.loading_text_3;
      TextView loadingText3 = ViewBindings.findChildViewById(rootView, id);
      if (loadingText3 == null) {
        break missingId;
      }

      id = R.id.lottie_loading_view;
      LottieAnimationView lottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout; it is reached only
      // after all four lookups return non-null.
      return new DialogLoadingLongBinding((FrameLayout) rootView, loadingText, loadingText2,
          loadingText3, lottieLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
