/*
 * Binds the activity_award_feedback layout to typed fields, including a WebView and two nested
 * bindings built from the included error and loading sub-layouts. inflate builds the layout and
 * defers to bind, which looks up each required view in alphabetical field order and wraps the two
 * include roots in their own binding objects. It then either returns a complete instance or throws
 * with the name of the first id that is missing.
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

public final class ActivityAwardFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found under error_view, not that view itself;
   * loadingView below works the same way.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final WebView rewardFeedbackWebView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvTitle;

  private ActivityAwardFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorView, @NonNull ImageView ivExit,
      @NonNull LoadingViewBinding loadingView, @NonNull WebView rewardFeedbackWebView,
      @NonNull View statusBar, @NonNull ConstraintLayout topView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivExit = ivExit;
    this.loadingView = loadingView;
    this.rewardFeedbackWebView = rewardFeedbackWebView;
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
  public static ActivityAwardFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; it supplies the layout params and, when
   * asked, becomes the container the root is added to.
   */
  @NonNull
  public static ActivityAwardFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_award_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Wrapping happens right after the include is found and before the later ids are checked, so
      // any failure inside that nested bind surfaces from this call first.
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
      // Wraps the loading include just as the error include above; the result is passed to the
      // constructor in place of the raw view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.reward_feedback_web_view;
      WebView rewardFeedbackWebView = ViewBindings.findChildViewById(rootView, id);
      if (rewardFeedbackWebView == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here instead of the missing-view exception.
      return new ActivityAwardFeedbackBinding((ConstraintLayout) rootView, binding_errorView, ivExit,
          binding_loadingView, rewardFeedbackWebView, statusBar, topView, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // for example reward_feedback_web_view if only the WebView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
