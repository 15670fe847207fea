/*
 * Binds the error-state layout: a Lottie animation view and a network error text view inside a
 * FrameLayout root. inflate builds the tree from R.layout.error_view and passes it to bind. bind
 * looks up both children by ID and throws a NullPointerException naming the first one absent.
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

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieErrorView;

  @NonNull
  public final TextView tvNetworkError;

  /**
   * Private constructor; bind is its only caller, so both fields are non-null once an instance
   * exists.
   */
  private ErrorViewBinding(@NonNull FrameLayout rootView,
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
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly so the returned root is the layout's own view, not
    // the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // If lottie_error_view is missing, the block exits at once and tv_network_error is never
    // looked up.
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

      // The cast needs a FrameLayout root; any other root class throws a ClassCastException here.
      return new ErrorViewBinding((FrameLayout) rootView, lottieErrorView, tvNetworkError);
    }
    // Full resource name of the failed ID, placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
