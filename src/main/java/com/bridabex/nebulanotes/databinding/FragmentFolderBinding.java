/*
 * Gives typed access to the 22 views in the fragment_folder layout, each found by its own id, so
 * callers read fields instead of searching by id themselves. inflate builds the view tree, adds it
 * to a parent only on request, then hands the root to bind. bind searches each id in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The error_view and loading_view children are wrapped in their own bindings instead of
 * being kept as plain views. Every field is final, so a binding never changes after bind returns
 * it.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.ProgressBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only bind calls the private constructor, so every instance carries non-null fields that were all
 * found beneath one root.
 */
public final class FragmentFolderBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the incoming root to that class;
   * callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding made from the error_view child, so that view's own children are reached
   * through this object rather than through a plain View.
   */
  @NonNull
  public final ErrorViewForToolBinding errorView;

  @NonNull
  public final TextView folderEmptySub;

  @NonNull
  public final TextView folderEmptyView;

  @NonNull
  public final ConstraintLayout folderFragmentTopView;

  @NonNull
  public final TextView folderNetworkErrorView;

  @NonNull
  public final RecyclerView folderRecyclerView;

  @NonNull
  public final SmartRefreshLayout folderRefreshLayout;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivOpenTransfer;

  @NonNull
  public final LinearLayout llCloudFileTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNetworkError;

  /**
   * Same pattern as errorView: the loading_view child is handed to LoadingViewBinding.bind, and
   * only that binding is kept.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final LottieAnimationView lottieUploadView;

  @NonNull
  public final ProgressBarView progressBarDownLoad;

  @NonNull
  public final RelativeLayout rlOpenTransfer;

  @NonNull
  public final RelativeLayout rlUploadSize;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCloudFileTitle;

  @NonNull
  public final TextView tvUploadSize;

  /**
   * Stores references that bind has already null-checked, in the order bind passes them; nothing
   * is validated here.
   */
  private FragmentFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewForToolBinding errorView, @NonNull TextView folderEmptySub,
      @NonNull TextView folderEmptyView, @NonNull ConstraintLayout folderFragmentTopView,
      @NonNull TextView folderNetworkErrorView, @NonNull RecyclerView folderRecyclerView,
      @NonNull SmartRefreshLayout folderRefreshLayout, @NonNull ImageView ivAddFile,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivExit, @NonNull ImageView ivOpenTransfer,
      @NonNull LinearLayout llCloudFileTitle, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llNetworkError, @NonNull LoadingViewBinding loadingView,
      @NonNull LottieAnimationView lottieUploadView, @NonNull ProgressBarView progressBarDownLoad,
      @NonNull RelativeLayout rlOpenTransfer, @NonNull RelativeLayout rlUploadSize,
      @NonNull View statusBar, @NonNull TextView tvCloudFileTitle, @NonNull TextView tvUploadSize) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.folderEmptySub = folderEmptySub;
    this.folderEmptyView = folderEmptyView;
    this.folderFragmentTopView = folderFragmentTopView;
    this.folderNetworkErrorView = folderNetworkErrorView;
    this.folderRecyclerView = folderRecyclerView;
    this.folderRefreshLayout = folderRefreshLayout;
    this.ivAddFile = ivAddFile;
    this.ivAlbum = ivAlbum;
    this.ivExit = ivExit;
    this.ivOpenTransfer = ivOpenTransfer;
    this.llCloudFileTitle = llCloudFileTitle;
    this.llEmpty = llEmpty;
    this.llNetworkError = llNetworkError;
    this.loadingView = loadingView;
    this.lottieUploadView = lottieUploadView;
    this.progressBarDownLoad = progressBarDownLoad;
    this.rlOpenTransfer = rlOpenTransfer;
    this.rlUploadSize = rlUploadSize;
    this.statusBar = statusBar;
    this.tvCloudFileTitle = tvCloudFileTitle;
    this.tvUploadSize = tvUploadSize;
  }

  /**
   * Returns the root given to bind; after the one-argument inflate it has no parent until the
   * caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no container shapes the root's layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout root itself rather than parent;
    // parent, when given, still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes this call
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned just before each search, so whichever search comes back null leaves its own
    // id in place for the message after the block. With both folder_empty_sub and tv_upload_size
    // absent, the text names folder_empty_sub because it is searched earlier.
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Built at once, so any exception from the nested bind surfaces here before the later ids
      // are checked.
      ErrorViewForToolBinding binding_errorView = ErrorViewForToolBinding.bind(errorView);

      id = R.id.folder_empty_sub;
      // The result type is inferred from the variable, so a view found under this id but of
      // another class fails with a ClassCastException rather than the missing-view message.
      TextView folderEmptySub = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptySub == null) {
        break missingId;
      }

      id = R.id.folder_empty_view;
      TextView folderEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptyView == null) {
        break missingId;
      }

      id = R.id.folder_fragment_top_view;
      ConstraintLayout folderFragmentTopView = ViewBindings.findChildViewById(rootView, id);
      if (folderFragmentTopView == null) {
        break missingId;
      }

      id = R.id.folder_network_error_view;
      TextView folderNetworkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (folderNetworkErrorView == null) {
        break missingId;
      }

      id = R.id.folder_recycler_view;
      RecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (folderRecyclerView == null) {
        break missingId;
      }

      id = R.id.folder_refreshLayout;
      SmartRefreshLayout folderRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_file;
      ImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_open_transfer;
      ImageView ivOpenTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenTransfer == null) {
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

      id = R.id.ll_network_error;
      LinearLayout llNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Kept as a plain View, since only LoadingViewBinding.bind reads it.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.lottie_upload_view;
      LottieAnimationView lottieUploadView = ViewBindings.findChildViewById(rootView, id);
      if (lottieUploadView == null) {
        break missingId;
      }

      id = R.id.progress_bar_down_load;
      ProgressBarView progressBarDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownLoad == null) {
        break missingId;
      }

      id = R.id.rl_open_transfer;
      RelativeLayout rlOpenTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenTransfer == null) {
        break missingId;
      }

      id = R.id.rl_upload_size;
      RelativeLayout rlUploadSize = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadSize == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Declared as View, so whatever widget class sits under status_bar is accepted.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_cloud_file_title;
      TextView tvCloudFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_size;
      TextView tvUploadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSize == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; the cast then requires the layout root itself to
      // be a ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentFolderBinding((ConstraintLayout) rootView, binding_errorView,
          folderEmptySub, folderEmptyView, folderFragmentTopView, folderNetworkErrorView,
          folderRecyclerView, folderRefreshLayout, ivAddFile, ivAlbum, ivExit, ivOpenTransfer,
          llCloudFileTitle, llEmpty, llNetworkError, binding_loadingView, lottieUploadView,
          progressBarDownLoad, rlOpenTransfer, rlUploadSize, statusBar, tvCloudFileTitle,
          tvUploadSize);
    }
    // Runs only after a break; getResourceName maps the int id back to its package:type/entry name
    // so the message identifies the view, and it throws Resources.NotFoundException for an id the
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; it reports a
    // mismatch between the layout and the ids this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
