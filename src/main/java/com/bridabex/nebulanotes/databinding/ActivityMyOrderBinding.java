/*
 * Binds the activity_my_order layout, rooted at a ConstraintLayout, to typed fields: an order
 * RecyclerView, a DraggableViewForRecyclerView under the folder_swipe_refresh id, an exit icon, a
 * title text, a status bar view, a top bar, and included empty, error and loading layouts. Unlike
 * the move-file and my-members bindings here, it has no navBar field. The inflate overloads create
 * the tree and pass it to bind. bind looks up all nine children, wraps the three includes in their
 * binding types and throws on the first absent one, before the private constructor stores them.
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
import com.bridabex.nebulanotes.widget.dragable.DraggableViewForRecyclerView;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ErrorViewBinding errorView;

  /**
   * This is a widget from the project's widget.dragable package; here only its type and id are
   * used, and it is stored as found without further setup.
   */
  @NonNull
  public final DraggableViewForRecyclerView folderSwipeRefresh;

  @NonNull
  public final ImageView ivMyOrderExit;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ConstraintLayout myOrderTopView;

  @NonNull
  public final RecyclerView rvMyOrder;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvStarredDiaryTitle;

  private ActivityMyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull ErrorViewBinding errorView,
      @NonNull DraggableViewForRecyclerView folderSwipeRefresh, @NonNull ImageView ivMyOrderExit,
      @NonNull LoadingViewBinding loadingView, @NonNull ConstraintLayout myOrderTopView,
      @NonNull RecyclerView rvMyOrder, @NonNull View statusBar, @NonNull TextView tvStarredDiaryTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.folderSwipeRefresh = folderSwipeRefresh;
    this.ivMyOrderExit = ivMyOrderExit;
    this.loadingView = loadingView;
    this.myOrderTopView = myOrderTopView;
    this.rvMyOrder = rvMyOrder;
    this.statusBar = statusBar;
    this.tvStarredDiaryTitle = tvStarredDiaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so layout_ attributes on the root element are not
    // turned into layout params and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; it is not used to attach here, so bind always gets the
    // inflated root rather than the parent. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty view is an included layout: the raw View passes the null check first, then
      // EmptyViewBinding.bind wraps it, and any exception from that call propagates unchanged.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.folder_swipe_refresh;
      // The generic lookup casts to DraggableViewForRecyclerView at this assignment, so a view
      // with this id but of another class fails with ClassCastException rather than the
      // missing-view exception.
      DraggableViewForRecyclerView folderSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (folderSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_my_order_exit;
      ImageView ivMyOrderExit = ViewBindings.findChildViewById(rootView, id);
      if (ivMyOrderExit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.my_order_top_view;
      ConstraintLayout myOrderTopView = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTopView == null) {
        break missingId;
      }

      id = R.id.rv_my_order;
      RecyclerView rvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvMyOrder == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_starred_diary_title;
      TextView tvStarredDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStarredDiaryTitle == null) {
        break missingId;
      }

      // The root cast also feeds the constructor's rootView, so a root that is not a
      // ConstraintLayout fails here after all nine lookups have succeeded.
      return new ActivityMyOrderBinding((ConstraintLayout) rootView, binding_emptyView,
          binding_errorView, folderSwipeRefresh, ivMyOrderExit, binding_loadingView, myOrderTopView,
          rvMyOrder, statusBar, tvStarredDiaryTitle);
    }
    // id holds the last id tried. For example, a missing rv_my_order yields a message ending in
    // its resource name, and the empty, error and loading bindings already built are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
