/*
 * Binds the task center layout by looking up its views. Both inflate overloads lead into bind,
 * which finds the error and loading includes, the exit icon, nav bar, list, top bar and title by
 * id and builds one instance that holds them all. A failed lookup stops bind with a
 * NullPointerException that names the missing id, so a returned instance has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityTaskCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final View navBar;

  @NonNull
  public final RecyclerView recyclerViewTaskCenter;

  /**
   * Looked up by its own id, unlike the root, so it is a different ConstraintLayout from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvTitle;

  private ActivityTaskCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorView, @NonNull ImageView ivExit,
      @NonNull LoadingViewBinding loadingView, @NonNull View navBar,
      @NonNull RecyclerView recyclerViewTaskCenter, @NonNull ConstraintLayout topView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivExit = ivExit;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.recyclerViewTaskCenter = recyclerViewTaskCenter;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root and not the parent reaches bind. Attaching
    // follows only when it is requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id in this order is the one reported: if both recyclerView_task_center and
    // tv_title are absent, the message names recyclerView_task_center.
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The included error view is wrapped before the next lookup, and only the wrapper is kept.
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
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_task_center;
      RecyclerView recyclerViewTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTaskCenter == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException, and only after all seven lookups have succeeded.
      return new ActivityTaskCenterBinding((ConstraintLayout) rootView, binding_errorView, ivExit,
          binding_loadingView, navBar, recyclerViewTaskCenter, topView, tvTitle);
    }
    // id holds the value assigned just before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
