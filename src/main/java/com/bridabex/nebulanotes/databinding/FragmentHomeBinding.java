/*
 * Gives typed access to the 23 views with ids in the fragment_home layout, so callers read fields
 * instead of searching by id. inflate creates the tree from that layout, adds it to a parent only
 * on request, and passes the root to bind. bind looks up each id in a fixed order and either
 * returns a binding over all of them or throws a NullPointerException naming the first id it could
 * not resolve. All entries are plain views, none wrapped in nested bindings, and every field is
 * final, so the object is fixed once built.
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

import com.bridabex.nebulanotes.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The private constructor is called only from bind, so an instance exists only when all 23 lookups
 * succeeded under one root.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView folderEmptySub;

  @NonNull
  public final TextView folderNetworkErrorView;

  @NonNull
  public final ImageView homeFragmentMoreIcon;

  @NonNull
  public final ImageView homeFragmentSelectLabel;

  @NonNull
  public final TextView homeFragmentTitle;

  @NonNull
  public final ConstraintLayout homeFragmentTitleContainer;

  @NonNull
  public final ConstraintLayout homeFragmentTopView;

  @NonNull
  public final ImageView ivAddDiary;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final ImageView ivHomeSign;

  @NonNull
  public final ImageView ivHomeSignDot;

  @NonNull
  public final ImageView ivHomeSync;

  @NonNull
  public final ImageView ivNetworkWarning;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under its own id recyclerView1, distinct from recyclerView, so the two lists are
   * separate views.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rvHomeMore;

  /**
   * A ConstraintLayout, as its lookup below requires; a differently typed view under
   * rv_home_search fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rvHomeSearch;

  /**
   * Plain View, so any widget class under status_bar is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHomeEmptyView;

  @NonNull
  public final TextView tvHomeSearch;

  /**
   * Only assigns; bind has already checked each argument for null and passes them in this declared
   * order.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView folderEmptySub,
      @NonNull TextView folderNetworkErrorView, @NonNull ImageView homeFragmentMoreIcon,
      @NonNull ImageView homeFragmentSelectLabel, @NonNull TextView homeFragmentTitle,
      @NonNull ConstraintLayout homeFragmentTitleContainer,
      @NonNull ConstraintLayout homeFragmentTopView, @NonNull ImageView ivAddDiary,
      @NonNull ImageView ivHomeSearch, @NonNull ImageView ivHomeSign,
      @NonNull ImageView ivHomeSignDot, @NonNull ImageView ivHomeSync,
      @NonNull ImageView ivNetworkWarning, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llNetworkError, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rvHomeMore, @NonNull ConstraintLayout rvHomeSearch,
      @NonNull View statusBar, @NonNull TextView tvHomeEmptyView, @NonNull TextView tvHomeSearch) {
    this.rootView = rootView;
    this.folderEmptySub = folderEmptySub;
    this.folderNetworkErrorView = folderNetworkErrorView;
    this.homeFragmentMoreIcon = homeFragmentMoreIcon;
    this.homeFragmentSelectLabel = homeFragmentSelectLabel;
    this.homeFragmentTitle = homeFragmentTitle;
    this.homeFragmentTitleContainer = homeFragmentTitleContainer;
    this.homeFragmentTopView = homeFragmentTopView;
    this.ivAddDiary = ivAddDiary;
    this.ivHomeSearch = ivHomeSearch;
    this.ivHomeSign = ivHomeSign;
    this.ivHomeSignDot = ivHomeSignDot;
    this.ivHomeSync = ivHomeSync;
    this.ivNetworkWarning = ivNetworkWarning;
    this.llEmpty = llEmpty;
    this.llNetworkError = llNetworkError;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.refreshLayout = refreshLayout;
    this.rvHomeMore = rvHomeMore;
    this.rvHomeSearch = rvHomeSearch;
    this.statusBar = statusBar;
    this.tvHomeEmptyView = tvHomeEmptyView;
    this.tvHomeSearch = tvHomeSearch;
  }

  /**
   * Returns the root that bind received, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout params are not resolved for any container, and
    // the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root rather than parent; attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers passing true must supply
      // a parent.
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, a root added on the line above stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every search writes its id first; a null result breaks straight to the code after the block,
    // which turns that id into the error text, so later ids are never searched. If both ll_empty
    // and tv_home_search were absent, the message would name ll_empty.
    missingId: {
      id = R.id.folder_empty_sub;
      // The inferred TextView type is applied by a cast on return, so a view of another class
      // under this id throws a ClassCastException, not the missing-view error.
      TextView folderEmptySub = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptySub == null) {
        break missingId;
      }

      id = R.id.folder_network_error_view;
      TextView folderNetworkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (folderNetworkErrorView == null) {
        break missingId;
      }

      id = R.id.home_fragment_more_icon;
      ImageView homeFragmentMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentMoreIcon == null) {
        break missingId;
      }

      id = R.id.home_fragment_select_label;
      ImageView homeFragmentSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentSelectLabel == null) {
        break missingId;
      }

      id = R.id.home_fragment_title;
      TextView homeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTitle == null) {
        break missingId;
      }

      id = R.id.home_fragment_title_container;
      ConstraintLayout homeFragmentTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTitleContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment_top_view;
      ConstraintLayout homeFragmentTopView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopView == null) {
        break missingId;
      }

      id = R.id.iv_add_diary;
      ImageView ivAddDiary = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDiary == null) {
        break missingId;
      }

      id = R.id.iv_home_search;
      ImageView ivHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSearch == null) {
        break missingId;
      }

      id = R.id.iv_home_sign;
      ImageView ivHomeSign = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSign == null) {
        break missingId;
      }

      id = R.id.iv_home_sign_dot;
      ImageView ivHomeSignDot = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSignDot == null) {
        break missingId;
      }

      id = R.id.iv_home_sync;
      ImageView ivHomeSync = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSync == null) {
        break missingId;
      }

      id = R.id.iv_network_warning;
      ImageView ivNetworkWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkWarning == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from the scwang refresh library, so the layout must declare that
      // class under refreshLayout for the cast to hold.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_home_more;
      RelativeLayout rvHomeMore = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeMore == null) {
        break missingId;
      }

      id = R.id.rv_home_search;
      ConstraintLayout rvHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeSearch == null) {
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

      id = R.id.tv_home_search;
      TextView tvHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSearch == null) {
        break missingId;
      }

      // Reached only when no search returned null; the root must itself be a ConstraintLayout,
      // since the cast otherwise throws a ClassCastException after all searches passed.
      return new FragmentHomeBinding((ConstraintLayout) rootView, folderEmptySub,
          folderNetworkErrorView, homeFragmentMoreIcon, homeFragmentSelectLabel, homeFragmentTitle,
          homeFragmentTitleContainer, homeFragmentTopView, ivAddDiary, ivHomeSearch, ivHomeSign,
          ivHomeSignDot, ivHomeSync, ivNetworkWarning, llEmpty, llNetworkError, recyclerView,
          recyclerView1, refreshLayout, rvHomeMore, rvHomeSearch, statusBar, tvHomeEmptyView,
          tvHomeSearch);
    }
    // Runs only after a break; getResourceName renders the id as package:type/entry for the
    // message and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no caller must catch it; it means the inflated layout lacks a view this
    // binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
