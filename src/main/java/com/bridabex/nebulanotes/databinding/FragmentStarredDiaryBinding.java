/*
 * Gives typed, non-null access to the views of the fragment_starred_diary layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind looks up each required child by
 * ID and stops at the first one it cannot find. If every child is found, bind hands them all to
 * the private constructor, and getRoot returns the root that bind was given.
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

/**
 * Only bind can create an instance, because the constructor is private. Every field is final and
 * set once, so a binding always refers to the views of the single tree it was built from.
 */
public final class FragmentStarredDiaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStarredDiaryExit;

  @NonNull
  public final ImageView ivStarredDiaryMoreIcon;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Declared as plain View, so the element with ID nav_bar may be of any view class.
   */
  @NonNull
  public final View navBar;

  /**
   * Declared as DraggableViewForRecyclerView, so the element with ID starred_diary_draggable_view
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DraggableViewForRecyclerView starredDiaryDraggableView;

  @NonNull
  public final ConstraintLayout starredDiaryFragmentTopView;

  @NonNull
  public final RecyclerView starredDiaryRecyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHomeEmptyView;

  @NonNull
  public final TextView tvStarredDiaryTitle;

  private FragmentStarredDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStarredDiaryExit, @NonNull ImageView ivStarredDiaryMoreIcon,
      @NonNull LinearLayout llEmpty, @NonNull View navBar,
      @NonNull DraggableViewForRecyclerView starredDiaryDraggableView,
      @NonNull ConstraintLayout starredDiaryFragmentTopView,
      @NonNull RecyclerView starredDiaryRecyclerView, @NonNull View statusBar,
      @NonNull TextView tvHomeEmptyView, @NonNull TextView tvStarredDiaryTitle) {
    this.rootView = rootView;
    this.ivStarredDiaryExit = ivStarredDiaryExit;
    this.ivStarredDiaryMoreIcon = ivStarredDiaryMoreIcon;
    this.llEmpty = llEmpty;
    this.navBar = navBar;
    this.starredDiaryDraggableView = starredDiaryDraggableView;
    this.starredDiaryFragmentTopView = starredDiaryFragmentTopView;
    this.starredDiaryRecyclerView = starredDiaryRecyclerView;
    this.statusBar = statusBar;
    this.tvHomeEmptyView = tvHomeEmptyView;
    this.tvStarredDiaryTitle = tvStarredDiaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarredDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no layout
    // params from one and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentStarredDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent. It
    // also makes inflate return the layout's own root instead of parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_starred_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarredDiaryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Lookups run in alphabetical order of ID name, which decides which ID the error reports when
    // several views are missing.
    missingId: {
      id = R.id.iv_starred_diary_exit;
      ImageView ivStarredDiaryExit = ViewBindings.findChildViewById(rootView, id);
      if (ivStarredDiaryExit == null) {
        break missingId;
      }

      id = R.id.iv_starred_diary_more_icon;
      ImageView ivStarredDiaryMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStarredDiaryMoreIcon == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.starred_diary_draggable_view;
      DraggableViewForRecyclerView starredDiaryDraggableView = ViewBindings.findChildViewById(rootView, id);
      if (starredDiaryDraggableView == null) {
        break missingId;
      }

      id = R.id.starred_diary_fragment_top_view;
      ConstraintLayout starredDiaryFragmentTopView = ViewBindings.findChildViewById(rootView, id);
      if (starredDiaryFragmentTopView == null) {
        break missingId;
      }

      id = R.id.starred_diary_recyclerView;
      RecyclerView starredDiaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (starredDiaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_home_empty_view;
      TextView tvHomeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_starred_diary_title;
      TextView tvStarredDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStarredDiaryTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported as
      // NullPointerException even if the root is also of the wrong type for this cast.
      return new FragmentStarredDiaryBinding((ConstraintLayout) rootView, ivStarredDiaryExit,
          ivStarredDiaryMoreIcon, llEmpty, navBar, starredDiaryDraggableView,
          starredDiaryFragmentTopView, starredDiaryRecyclerView, statusBar, tvHomeEmptyView,
          tvStarredDiaryTitle);
    }
    // id still holds the ID that failed, so the message names only the first missing view in
    // lookup order, e.g. "com.bridabex.nebulanotes:id/ll_empty" when the two image views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
