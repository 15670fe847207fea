/*
 * Binds a second error-state layout, R.layout.error_view_for_tool, with the same child IDs and
 * types as ErrorViewBinding: a Lottie animation view and a network error text view under a
 * FrameLayout. inflate creates the tree, and bind resolves both children by ID. bind fails with a
 * NullPointerException that names the first child missing.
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

public final class ErrorViewForToolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieErrorView;

  @NonNull
  public final TextView tvNetworkError;

  private ErrorViewForToolBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieErrorView, @NonNull TextView tvNetworkError) {
    this.rootView = rootView;
    this.lottieErrorView = lottieErrorView;
    this.tvNetworkError = tvNetworkError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewForToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewForToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The only difference from ErrorViewBinding is this layout resource; bind here expects the
    // same two IDs to exist in it.
    View root = inflater.inflate(R.layout.error_view_for_tool, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewForToolBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // Lookups run in order; the first null exits the block with id left at that view's ID, so
    // later lookups are skipped.
    missingId: {
      id = R.id.lottie_error_view;
      LottieAnimationView lottieErrorView = ViewBindings.findChildViewById(rootView, id);
      if (lottieErrorView == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ErrorViewForToolBinding((FrameLayout) rootView, lottieErrorView, tvNetworkError);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
