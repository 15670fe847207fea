/*
 * Binds the file preview layout: a WebView; a top bar with a title, an exit icon and a more icon;
 * a status bar view; and two included layouts, an error view and a loading view, each wrapped in
 * its own nested binding. inflate inflates the layout and passes its root to bind. bind resolves
 * the views in a fixed order and throws naming the first absent id, so a returned instance has
 * every field set.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityFilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding; together with loadingView, it exposes an included layout's views through
   * that layout's own binding class.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final WebView fileViewWebView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivMoreIcon;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after both includes are wrapped.
   */
  private ActivityFilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorView, @NonNull WebView fileViewWebView,
      @NonNull ImageView ivExit, @NonNull ImageView ivMoreIcon,
      @NonNull LoadingViewBinding loadingView, @NonNull View statusBar,
      @NonNull ConstraintLayout topView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fileViewWebView = fileViewWebView;
    this.ivExit = ivExit;
    this.ivMoreIcon = ivMoreIcon;
    this.loadingView = loadingView;
    this.statusBar = statusBar;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root; attaching is done
    // by hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every step sets id before its lookup, so a break leaves id on the view that failed.
    missingId: {
      id = R.id.error_view;
      // The error include is found and wrapped before any later view is checked, so
      // ErrorViewBinding.bind runs even when a later lookup then fails.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.file_view_web_view;
      WebView fileViewWebView = ViewBindings.findChildViewById(rootView, id);
      if (fileViewWebView == null) {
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
      // Like error_view, the loading include must be found as a child before
      // LoadingViewBinding.bind is called on it.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFilePreviewBinding((ConstraintLayout) rootView, binding_errorView,
          fileViewWebView, ivExit, ivMoreIcon, binding_loadingView, statusBar, topView, tvTitle);
    }
    // Example: if top_view is absent, six lookups pass first, including both includes, and the
    // message names top_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
