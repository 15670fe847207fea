/*
 * Gives typed access to eleven views of the fragment_recycle_bin layout, including the included
 * layouts under error_view and loading_view, each exposed as its own binding. Callers either
 * inflate the layout, which hands the new root to bind, or call bind on a root they already have.
 * bind checks the ids in a fixed order and constructs the binding only if all are present.
 * Otherwise the first missing id is named in a NullPointerException and nothing is returned.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.dragable.DraggableViewForRecyclerView;

public final class FragmentRecycleBinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included layout found under error_view, so its own views are reached through this
   * field rather than by id.
   */
  @NonNull
  public final ErrorViewForToolBinding errorView;

  @NonNull
  public final TextView folderEmptySub;

  @NonNull
  public final TextView folderEmptyView;

  /**
   * The lookup casts to the custom DraggableViewForRecyclerView type, so a view of another class
   * under folder_swipe_refresh throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final DraggableViewForRecyclerView folderSwipeRefresh;

  @NonNull
  public final ConstraintLayout fragmentTopView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout llCloudFileTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recycleBinRecyclerView;

  @NonNull
  public final TextView tvCloudFileTitle;

  private FragmentRecycleBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewForToolBinding errorView, @NonNull TextView folderEmptySub,
      @NonNull TextView folderEmptyView,
      @NonNull DraggableViewForRecyclerView folderSwipeRefresh,
      @NonNull ConstraintLayout fragmentTopView, @NonNull ImageView ivExit,
      @NonNull LinearLayout llCloudFileTitle, @NonNull LinearLayout llEmpty,
      @NonNull LoadingViewBinding loadingView, @NonNull RecyclerView recycleBinRecyclerView,
      @NonNull TextView tvCloudFileTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.folderEmptySub = folderEmptySub;
    this.folderEmptyView = folderEmptyView;
    this.folderSwipeRefresh = folderSwipeRefresh;
    this.fragmentTopView = fragmentTopView;
    this.ivExit = ivExit;
    this.llCloudFileTitle = llCloudFileTitle;
    this.llEmpty = llEmpty;
    this.loadingView = loadingView;
    this.recycleBinRecyclerView = recycleBinRecyclerView;
    this.tvCloudFileTitle = tvCloudFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleBinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.error_view;
      // findChildViewById searches only the children of rootView and their descendants and returns
      // null when none matches; a root that is not a ViewGroup therefore fails at this first id.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewForToolBinding binding_errorView = ErrorViewForToolBinding.bind(errorView);

      // Checked before folder_empty_view: if both were absent, the break here leaves id at
      // R.id.folder_empty_sub and only that one is reported.
      id = R.id.folder_empty_sub;
      TextView folderEmptySub = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptySub == null) {
        break missingId;
      }

      id = R.id.folder_empty_view;
      TextView folderEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptyView == null) {
        break missingId;
      }

      id = R.id.folder_swipe_refresh;
      DraggableViewForRecyclerView folderSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (folderSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_top_view;
      ConstraintLayout fragmentTopView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTopView == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ll_cloud_file_title;
      LinearLayout llCloudFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCloudFileTitle == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so LoadingViewBinding.bind always receives a
      // found view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.recycle_bin_recyclerView;
      RecyclerView recycleBinRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cloud_file_title;
      TextView tvCloudFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudFileTitle == null) {
        break missingId;
      }

      // Every local here passed its null check, and the root must be a ConstraintLayout for the
      // cast to hold.
      return new FragmentRecycleBinBinding((ConstraintLayout) rootView, binding_errorView,
          folderEmptySub, folderEmptyView, folderSwipeRefresh, fragmentTopView, ivExit,
          llCloudFileTitle, llEmpty, binding_loadingView, recycleBinRecyclerView, tvCloudFileTitle);
    }
    // id is whichever lookup broke out last; getResourceName maps it to a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
