/*
 * Wraps the fragment_private_diary layout in typed references to twelve of its views. Two of them,
 * under error_view and loading_view, are included layouts exposed as their own bindings. Both
 * inflate overloads produce the root and pass it to bind, which looks the ids up in a fixed order
 * and builds the binding only when every lookup succeeds. The first absent id stops the chain, and
 * its resource name is put into a NullPointerException. The references never change after
 * construction.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPrivateDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivPrivateDiaryExit;

  @NonNull
  public final ImageView ivPrivateDiaryMoreIcon;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * A nested binding made by LoadingViewBinding.bind from the view found under loading_view, not
   * that view itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Typed as plain View, so bind only requires the nav_bar id to exist and accepts any view class
   * under it; statusBar works the same way.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final ConstraintLayout privateDiaryFragmentTopView;

  @NonNull
  public final RecyclerView privateDiaryRecyclerView;

  @NonNull
  public final SmartRefreshLayout privateRefreshLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHomeEmptyView;

  @NonNull
  public final TextView tvPrivateDiaryTitle;

  /**
   * Private; every argument it receives has passed the null check in bind, and it stores them as
   * given.
   */
  private FragmentPrivateDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorView, @NonNull ImageView ivPrivateDiaryExit,
      @NonNull ImageView ivPrivateDiaryMoreIcon, @NonNull LinearLayout llEmpty,
      @NonNull LoadingViewBinding loadingView, @NonNull View navBar,
      @NonNull ConstraintLayout privateDiaryFragmentTopView,
      @NonNull RecyclerView privateDiaryRecyclerView,
      @NonNull SmartRefreshLayout privateRefreshLayout, @NonNull View statusBar,
      @NonNull TextView tvHomeEmptyView, @NonNull TextView tvPrivateDiaryTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivPrivateDiaryExit = ivPrivateDiaryExit;
    this.ivPrivateDiaryMoreIcon = ivPrivateDiaryMoreIcon;
    this.llEmpty = llEmpty;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.privateDiaryFragmentTopView = privateDiaryFragmentTopView;
    this.privateDiaryRecyclerView = privateDiaryRecyclerView;
    this.privateRefreshLayout = privateRefreshLayout;
    this.statusBar = statusBar;
    this.tvHomeEmptyView = tvHomeEmptyView;
    this.tvPrivateDiaryTitle = tvPrivateDiaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back from inflate because attachToRoot is false, so bind sees the
    // fragment's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_private_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateDiaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.error_view;
      // Found as a plain View and checked for null before ErrorViewBinding.bind runs, so a missing
      // error_view is reported by this method with its own message.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.iv_private_diary_exit;
      ImageView ivPrivateDiaryExit = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateDiaryExit == null) {
        break missingId;
      }

      id = R.id.iv_private_diary_more_icon;
      ImageView ivPrivateDiaryMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateDiaryMoreIcon == null) {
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
      // Same split as for error_view: the null check above decides the missing-view error, and
      // only then is the included layout wrapped.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.private_diary_fragment_top_view;
      ConstraintLayout privateDiaryFragmentTopView = ViewBindings.findChildViewById(rootView, id);
      if (privateDiaryFragmentTopView == null) {
        break missingId;
      }

      id = R.id.private_diary_recyclerView;
      // Lookups use the R.id constants, so these mixed-case ids must match the layout exactly; the
      // field names play no part in finding views.
      RecyclerView privateDiaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (privateDiaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.private_refreshLayout;
      SmartRefreshLayout privateRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateRefreshLayout == null) {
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

      id = R.id.tv_private_diary_title;
      TextView tvPrivateDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateDiaryTitle == null) {
        break missingId;
      }

      // All twelve lookups passed to reach this point, so every argument is non-null; the cast
      // requires a ConstraintLayout root.
      return new FragmentPrivateDiaryBinding((ConstraintLayout) rootView, binding_errorView,
          ivPrivateDiaryExit, ivPrivateDiaryMoreIcon, llEmpty, binding_loadingView, navBar,
          privateDiaryFragmentTopView, privateDiaryRecyclerView, privateRefreshLayout, statusBar,
          tvHomeEmptyView, tvPrivateDiaryTitle);
    }
    // With status_bar absent, for instance, id is R.id.status_bar and the message reads "Missing
    // required view with ID: " followed by its package:id/status_bar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
