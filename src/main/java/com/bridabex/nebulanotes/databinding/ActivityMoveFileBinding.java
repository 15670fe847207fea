/*
 * Binds the activity_move_file layout, rooted at a ConstraintLayout, to typed fields: a title
 * text, an exit icon, a fragment container, a top bar, status and navigation bar views, and the
 * included error and loading layouts. The inflate overloads build the view tree and hand it to
 * bind. bind resolves every child, wraps the included error and loading views in their own binding
 * types, and throws on the first absent one. The private constructor then only stores the results,
 * so a returned binding never holds a null field.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityMoveFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LoadingViewForToolBinding loadingView;

  /**
   * This is the same object as rootView; bind assigns it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout moveFileFragmentContainer;

  @NonNull
  public final ConstraintLayout moveTopView;

  @NonNull
  public final View navBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityMoveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorView, @NonNull ImageView ivExit,
      @NonNull LoadingViewForToolBinding loadingView, @NonNull ConstraintLayout main,
      @NonNull FrameLayout moveFileFragmentContainer, @NonNull ConstraintLayout moveTopView,
      @NonNull View navBar, @NonNull View statusBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivExit = ivExit;
    this.loadingView = loadingView;
    this.main = main;
    this.moveFileFragmentContainer = moveFileFragmentContainer;
    this.moveTopView = moveTopView;
    this.navBar = navBar;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params, and attaching is done separately so
    // that bind always receives the inflated root itself. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_move_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.error_view;
      // For an included layout the lookup returns a plain View, which is checked for null and then
      // wrapped by ErrorViewBinding.bind. Any exception from that nested bind propagates out of
      // this method.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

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

      // The root itself needs no lookup, so id is not changed here and this step can never reach
      // the missing-view exception. A root of another type fails the cast with ClassCastException
      // instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.move_file_fragment_container;
      FrameLayout moveFileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moveFileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.move_top_view;
      ConstraintLayout moveTopView = ViewBindings.findChildViewById(rootView, id);
      if (moveTopView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMoveFileBinding((ConstraintLayout) rootView, binding_errorView, ivExit,
          binding_loadingView, main, moveFileFragmentContainer, moveTopView, navBar, statusBar,
          tvTitle);
    }
    // id still holds the last id tried. For example, if nav_bar was found but status_bar is
    // absent, the message names the status_bar resource, and the bindings already built for the
    // error and loading views are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
