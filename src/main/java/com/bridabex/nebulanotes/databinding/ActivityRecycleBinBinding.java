/*
 * Gives typed access to the activity_recycle_bin layout. Two of its entries are nested bindings
 * for included layouts rather than plain views. inflate creates the layout and passes its root to
 * bind. bind finds nine ids in order, wraps the two included roots as it goes, and reuses the root
 * itself as the main field. Any absent id stops binding with a NullPointerException that names
 * that id.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityRecycleBinBinding implements ViewBinding {
  /**
   * The view bind received; main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under error_view, so callers reach that included
   * layout's children through it.
   */
  @NonNull
  public final ErrorViewForToolBinding errorView;

  @NonNull
  public final ConstraintLayout fragmentTopView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivMoreIcon;

  /**
   * Nested binding for the included view under loading_view, of the LoadingViewForToolBinding
   * type.
   */
  @NonNull
  public final LoadingViewForToolBinding loadingView;

  /**
   * Same object as rootView, exposed under a second name; it is never looked up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View navBar;

  @NonNull
  public final FrameLayout recyclerBinBaseFragmentContainer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCloudFileTitle;

  /**
   * Private, so the only way to get an instance is bind.
   */
  private ActivityRecycleBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewForToolBinding errorView, @NonNull ConstraintLayout fragmentTopView,
      @NonNull ImageView ivExit, @NonNull ImageView ivMoreIcon,
      @NonNull LoadingViewForToolBinding loadingView, @NonNull ConstraintLayout main,
      @NonNull View navBar, @NonNull FrameLayout recyclerBinBaseFragmentContainer,
      @NonNull View statusBar, @NonNull TextView tvCloudFileTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fragmentTopView = fragmentTopView;
    this.ivExit = ivExit;
    this.ivMoreIcon = ivMoreIcon;
    this.loadingView = loadingView;
    this.main = main;
    this.navBar = navBar;
    this.recyclerBinBaseFragmentContainer = recyclerBinBaseFragmentContainer;
    this.statusBar = statusBar;
    this.tvCloudFileTitle = tvCloudFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given a container's layout params.
   */
  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root; attaching is done by hand below
    // so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks stop at the first id not found, so only that id appears in the error, even if later
    // ones are absent too.
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, so anything it throws comes out before
      // the remaining ids here are checked.
      ErrorViewForToolBinding binding_errorView = ErrorViewForToolBinding.bind(errorView);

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

      id = R.id.iv_more_icon;
      ImageView ivMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewForToolBinding binding_loadingView = LoadingViewForToolBinding.bind(loadingView);

      // main needs no lookup or null check because it is the root itself; the cast fails if the
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_bin_base_fragment_container;
      FrameLayout recyclerBinBaseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBinBaseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_cloud_file_title;
      TextView tvCloudFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudFileTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main.
      return new ActivityRecycleBinBinding((ConstraintLayout) rootView, binding_errorView,
          fragmentTopView, ivExit, ivMoreIcon, binding_loadingView, main, navBar,
          recyclerBinBaseFragmentContainer, statusBar, tvCloudFileTitle);
    }
    // Formats the failing id as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
