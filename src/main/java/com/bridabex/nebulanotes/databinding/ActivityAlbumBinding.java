/*
 * Binds the activity_album layout to typed fields, including two nested bindings for the
 * error_view and loading_view sections. inflate creates the view tree and passes its root to bind,
 * which finds each required child by id in a fixed order. bind wraps the error and loading
 * children in their own binding types and hands everything to the private constructor. If any
 * required view is absent, bind throws with that view's resource name instead of returning a
 * partial binding. The fields are final and set once, so the object describes exactly the one tree
 * it was bound to.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * The constructor is private, so bind and the two inflate overloads are the only ways to get an
 * instance. Every field is non-null once bind returns.
 */
public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUsTopView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clMove;

  @NonNull
  public final ConstraintLayout clRename;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final ImageView emptyView;

  /**
   * Holds a binding object rather than a View, so callers reach the error section's views through
   * it.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final FrameLayout flAlbumBottom;

  @NonNull
  public final ImageView ivCreateFolder;

  @NonNull
  public final ImageView ivCreateImage;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivUp;

  /**
   * Like errorView, this is a nested binding over the loading_view child, not the raw View.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final View navBar;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreateFolder;

  @NonNull
  public final TextView tvCreateImage;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvImageUpload;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already found and checked. Nothing here validates them, so any other
   * caller would have to supply non-null views from one tree.
   */
  private ActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutUsTopView, @NonNull RecyclerView albumRecyclerView,
      @NonNull ConstraintLayout clDelete, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clMove, @NonNull ConstraintLayout clRename,
      @NonNull ConstraintLayout clUpload, @NonNull ImageView emptyView,
      @NonNull ErrorViewBinding errorView, @NonNull FrameLayout flAlbumBottom,
      @NonNull ImageView ivCreateFolder, @NonNull ImageView ivCreateImage, @NonNull ImageView ivExit,
      @NonNull ImageView ivRename, @NonNull ImageView ivUp, @NonNull LoadingViewBinding loadingView,
      @NonNull View navBar, @NonNull RelativeLayout rlCancel, @NonNull View statusBar,
      @NonNull TextView tvCancel, @NonNull TextView tvCreateFolder, @NonNull TextView tvCreateImage,
      @NonNull TextView tvEmptyView, @NonNull TextView tvImageUpload, @NonNull TextView tvRename,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aboutUsTopView = aboutUsTopView;
    this.albumRecyclerView = albumRecyclerView;
    this.clDelete = clDelete;
    this.clEmpty = clEmpty;
    this.clMove = clMove;
    this.clRename = clRename;
    this.clUpload = clUpload;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.flAlbumBottom = flAlbumBottom;
    this.ivCreateFolder = ivCreateFolder;
    this.ivCreateImage = ivCreateImage;
    this.ivExit = ivExit;
    this.ivRename = ivRename;
    this.ivUp = ivUp;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.rlCancel = rlCancel;
    this.statusBar = statusBar;
    this.tvCancel = tvCancel;
    this.tvCreateFolder = tvCreateFolder;
    this.tvCreateImage = tvCreateImage;
    this.tvEmptyView = tvEmptyView;
    this.tvImageUpload = tvImageUpload;
    this.tvRename = tvRename;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so the root element's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a given parent still
    // supplies its layout params. Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. A null parent throws
      // NullPointerException here, and bind is never reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups stop at the first null in declaration order. If both cl_move and tv_rename are
    // missing, id ends as R.id.cl_move and the message names only that view.
    missingId: {
      id = R.id.about_us_top_view;
      // findChildViewById searches below rootView, not rootView itself. A match of a different
      // view class fails on the assignment with ClassCastException, not with the missing-view
      // error.
      ConstraintLayout aboutUsTopView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTopView == null) {
        break missingId;
      }

      id = R.id.album_recycler_view;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_move;
      ConstraintLayout clMove = ViewBindings.findChildViewById(rootView, id);
      if (clMove == null) {
        break missingId;
      }

      id = R.id.cl_rename;
      ConstraintLayout clRename = ViewBindings.findChildViewById(rootView, id);
      if (clRename == null) {
        break missingId;
      }

      id = R.id.cl_upload;
      ConstraintLayout clUpload = ViewBindings.findChildViewById(rootView, id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      // Looked up as a plain View first, so the missing-view check runs before any nested binding
      // is made.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs only after errorView was found. ErrorViewBinding.bind receives the found view, and
      // its result, not the raw View, is what the field stores.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.fl_album_bottom;
      FrameLayout flAlbumBottom = ViewBindings.findChildViewById(rootView, id);
      if (flAlbumBottom == null) {
        break missingId;
      }

      id = R.id.iv_create_folder;
      ImageView ivCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFolder == null) {
        break missingId;
      }

      id = R.id.iv_create_image;
      ImageView ivCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateImage == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Same pattern as the error section: the binding, not the raw loading_view View, is passed
      // to the constructor.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_create_folder;
      TextView tvCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolder == null) {
        break missingId;
      }

      id = R.id.tv_create_image;
      TextView tvCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_image_upload;
      TextView tvImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUpload == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast to ConstraintLayout here, so a
      // root of another type throws ClassCastException even though every child was found.
      return new ActivityAlbumBinding((ConstraintLayout) rootView, aboutUsTopView, albumRecyclerView,
          clDelete, clEmpty, clMove, clRename, clUpload, emptyView, binding_errorView, flAlbumBottom,
          ivCreateFolder, ivCreateImage, ivExit, ivRename, ivUp, binding_loadingView, navBar,
          rlCancel, statusBar, tvCancel, tvCreateFolder, tvCreateImage, tvEmptyView, tvImageUpload,
          tvRename, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" name. For example, a missing cl_upload
    // yields "com.bridabex.nebulanotes:id/cl_upload" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId and the block label share a name without clashing, because Java keeps
    // labels separate from variables. Throwing here means no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
