/*
 * Binds the dialog_loading layout, a FrameLayout root holding a text view and a
 * LottieAnimationView. inflate builds the tree and bind looks up both children, throwing a
 * NullPointerException named after whichever id is absent.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LottieAnimationView lottieLoadingView;

  private DialogLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingText,
      @NonNull LottieAnimationView lottieLoadingView) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.lottieLoadingView = lottieLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attach is false; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lottie_loading_view;
      // Checked second, so if loading_text is also missing, only loading_text is reported.
      LottieAnimationView lottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingView == null) {
        break missingId;
      }

      // Succeeds only for a FrameLayout root; any other type throws ClassCastException.
      return new DialogLoadingBinding((FrameLayout) rootView, loadingText, lottieLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
