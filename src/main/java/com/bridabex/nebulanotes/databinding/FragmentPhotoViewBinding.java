/*
 * Binds the fragment_photo_view layout, whose ConstraintLayout root must contain a
 * LottieAnimationView under lottie_loading_view and a PhotoView under photo_view; bind returns a
 * binding only when both are found and otherwise throws a NullPointerException naming the first id
 * it missed.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoadingView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private FragmentPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieLoadingView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.lottieLoadingView = lottieLoadingView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false never reaches addView, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lottie_loading_view;
      LottieAnimationView lottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // Checked second, so if both ids were absent the message would name lottie_loading_view.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new FragmentPhotoViewBinding((ConstraintLayout) rootView, lottieLoadingView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
