/*
 * Binds the activity_coin_detail layout: a RecyclerView, a title bar, and three included
 * sub-layouts for the empty, error and loading states, each wrapped in its own binding. Objects
 * are built through inflate, or by passing an existing root straight to bind. bind checks the
 * eight required ids in alphabetical field order and returns an instance only when all of them
 * resolve, so no public field of a returned object is null. Otherwise it throws with the name of
 * the first missing id.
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

public final class ActivityCoinDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included empty-state layout; errorView and loadingView hold their nested bindings in
   * the same way.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ConstraintLayout myCoinDetailTopView;

  /**
   * bind only locates the RecyclerView; it sets no adapter or layout manager, so the caller must
   * attach both before any rows show.
   */
  @NonNull
  public final RecyclerView rvCoinDetail;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCoinDetailTitle;

  private ActivityCoinDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull ErrorViewBinding errorView,
      @NonNull ImageView ivExit, @NonNull LoadingViewBinding loadingView,
      @NonNull ConstraintLayout myCoinDetailTopView, @NonNull RecyclerView rvCoinDetail,
      @NonNull View statusBar, @NonNull TextView tvCoinDetailTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivExit = ivExit;
    this.loadingView = loadingView;
    this.myCoinDetailTopView = myCoinDetailTopView;
    this.rvCoinDetail = rvCoinDetail;
    this.statusBar = statusBar;
    this.tvCoinDetailTitle = tvCoinDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in a fixed order, so when both empty_view and rv_coin_detail are missing, the
    // message names empty_view, since that lookup fails first.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, ahead of the remaining lookups, so a
      // failure inside it surfaces before ids such as iv_exit are checked.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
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
      // Third and last nested wrap; after it, only plain views remain to be looked up.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.my_coin_detail_top_view;
      ConstraintLayout myCoinDetailTopView = ViewBindings.findChildViewById(rootView, id);
      if (myCoinDetailTopView == null) {
        break missingId;
      }

      id = R.id.rv_coin_detail;
      RecyclerView rvCoinDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvCoinDetail == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_coin_detail_title;
      TextView tvCoinDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDetailTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a ConstraintLayout, or
      // this cast throws a ClassCastException.
      return new ActivityCoinDetailBinding((ConstraintLayout) rootView, binding_emptyView,
          binding_errorView, ivExit, binding_loadingView, myCoinDetailTopView, rvCoinDetail,
          statusBar, tvCoinDetailTitle);
    }
    // Converts the failing numeric id back into its resource name, so the message names the view,
    // for example rv_coin_detail, rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
