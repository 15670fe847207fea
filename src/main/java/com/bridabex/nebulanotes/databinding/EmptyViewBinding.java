/*
 * Binds the empty-state layout, exposing its Lottie animation view and text view under a
 * FrameLayout root. inflate creates the tree from R.layout.empty_view, and bind resolves both
 * children by ID. A returned object therefore has both fields set; otherwise construction fails
 * with the missing view's name.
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

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieEmptyView;

  @NonNull
  public final TextView tvEmptyView;

  private EmptyViewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieEmptyView, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.lottieEmptyView = lottieEmptyView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's top view; attaching, if requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // The Lottie view is checked first, so when both children are missing the message names
    // lottie_empty_view only.
    missingId: {
      id = R.id.lottie_empty_view;
      LottieAnimationView lottieEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise a ClassCastException is
      // thrown rather than the missing-view error.
      return new EmptyViewBinding((FrameLayout) rootView, lottieEmptyView, tvEmptyView);
    }
    // Resource name of whichever ID failed, used to label the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
