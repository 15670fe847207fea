/*
 * Binds the activity_customer_service layout to typed fields, using the ErrorViewForToolBinding
 * and LoadingViewForToolBinding nested bindings for its error and loading parts. Callers go
 * through inflate, or pass an existing root straight to bind. bind verifies each required child in
 * alphabetical field order and wraps the two includes. It exposes the root twice, once through
 * getRoot and once as the public field main, and throws with the first missing id's name when a
 * lookup fails.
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

public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUsTopView;

  @NonNull
  public final ErrorViewForToolBinding errorView;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LoadingViewForToolBinding loadingView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvTitle;

  private ActivityCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutUsTopView, @NonNull ErrorViewForToolBinding errorView,
      @NonNull ImageView ivAboutUs, @NonNull ImageView ivExit,
      @NonNull LoadingViewForToolBinding loadingView, @NonNull ConstraintLayout main,
      @NonNull View statusBar, @NonNull TextView tvAboutUs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aboutUsTopView = aboutUsTopView;
    this.errorView = errorView;
    this.ivAboutUs = ivAboutUs;
    this.ivExit = ivExit;
    this.loadingView = loadingView;
    this.main = main;
    this.statusBar = statusBar;
    this.tvAboutUs = tvAboutUs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the final addView call throws
   * a NullPointerException.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that a break leaves it holding the failed id; if
    // error_view is present but iv_about_us is missing, the message names iv_about_us.
    missingId: {
      id = R.id.about_us_top_view;
      ConstraintLayout aboutUsTopView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTopView == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The tool-specific error binding wraps the include found just above; any failure in that
      // nested bind surfaces from this call, before iv_about_us is checked.
      ErrorViewForToolBinding binding_errorView = ErrorViewForToolBinding.bind(errorView);

      id = R.id.iv_about_us;
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewForToolBinding binding_loadingView = LoadingViewForToolBinding.bind(loadingView);

      // The root needs no lookup and cannot be missing, so unlike the other steps this one has no
      // null check; it throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the same ConstraintLayout twice, as rootView and as main, so getRoot() and main
      // return the same object.
      return new ActivityCustomerServiceBinding((ConstraintLayout) rootView, aboutUsTopView,
          binding_errorView, ivAboutUs, ivExit, binding_loadingView, main, statusBar, tvAboutUs,
          tvTitle);
    }
    // getResourceName converts the failing numeric id into its resource name, so the message names
    // the missing view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
