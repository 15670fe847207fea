/*
 * Gives typed access to the views of the activity_photo_viewer layout, so callers need no lookups
 * of their own. Either inflate overload creates the layout and passes its root to bind. bind looks
 * up all eleven child ids in a fixed order and builds an instance only when every one of them is
 * found. All fields are final and set once in the private constructor, so an instance stays tied
 * to the one tree it was bound from.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.SafeViewPager;

public final class ActivityPhotoViewerBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot hands it back, and it has no public
   * field of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clickInterceptor;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llOcr;

  @NonNull
  public final View navBar;

  @NonNull
  public final LinearLayout saveToAlbumLayout;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvImagePosition;

  @NonNull
  public final SafeViewPager viewPager;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ActivityPhotoViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clickInterceptor, @NonNull LinearLayout deleteLayout,
      @NonNull ImageView ivExit, @NonNull LinearLayout llFunction, @NonNull LinearLayout llOcr,
      @NonNull View navBar, @NonNull LinearLayout saveToAlbumLayout,
      @NonNull ConstraintLayout topView, @NonNull TextView tvImagePosition,
      @NonNull SafeViewPager viewPager, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clickInterceptor = clickInterceptor;
    this.deleteLayout = deleteLayout;
    this.ivExit = ivExit;
    this.llFunction = llFunction;
    this.llOcr = llOcr;
    this.navBar = navBar;
    this.saveToAlbumLayout = saveToAlbumLayout;
    this.topView = topView;
    this.tvImagePosition = tvImagePosition;
    this.viewPager = viewPager;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * to nothing.
   */
  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it with no
   * check.
   */
  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for the root's layout
    // params but still return the layout root rather than parent; any attaching is done just
    // below.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id, then casts rootView itself to ConstraintLayout, so a root
   * of another type throws ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked top to bottom and the first absent one ends the search. If both iv_exit and
    // view_pager are absent, only iv_exit is named in the error.
    missingId: {
      id = R.id.clickInterceptor;
      FrameLayout clickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (clickInterceptor == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_ocr;
      LinearLayout llOcr = ViewBindings.findChildViewById(rootView, id);
      if (llOcr == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.save_to_album_layout;
      LinearLayout saveToAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveToAlbumLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_image_position;
      TextView tvImagePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePosition == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById is generic, so the cast happens on this assignment: a view of another
      // class under view_pager throws ClassCastException here instead of returning null.
      SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityPhotoViewerBinding((ConstraintLayout) rootView, clickInterceptor,
          deleteLayout, ivExit, llFunction, llOcr, navBar, saveToAlbumLayout, topView,
          tvImagePosition, viewPager, viewTop);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the id's name
    // instead of its bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
