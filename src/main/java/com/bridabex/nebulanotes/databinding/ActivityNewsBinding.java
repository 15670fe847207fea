/*
 * Turns the activity_news layout into one object holding typed references to its views. A caller
 * either inflates the layout through one of the inflate overloads or passes an existing view tree
 * to bind, and both routes end in bind. bind looks up ten required children by id, wraps the
 * included error and loading views in their own binding objects, and returns a holder whose fields
 * never change. If a required view is absent, bind stops at the first one in its lookup order and
 * throws, naming that view's resource. getRoot returns the top ConstraintLayout, for example to
 * use as the activity's content.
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

public final class ActivityNewsBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value of getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUsTopView;

  @NonNull
  public final TextView activityEmptySubtitle;

  @NonNull
  public final TextView activityEmptyTitle;

  /**
   * A binding built over the view with id error_view, so its own fields reach views inside that
   * included layout rather than views of this one.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recyclerViewNews;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutUsTopView, @NonNull TextView activityEmptySubtitle,
      @NonNull TextView activityEmptyTitle, @NonNull ErrorViewBinding errorView,
      @NonNull ImageView ivExit, @NonNull LinearLayout llEmpty,
      @NonNull LoadingViewBinding loadingView, @NonNull RecyclerView recyclerViewNews,
      @NonNull View statusBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aboutUsTopView = aboutUsTopView;
    this.activityEmptySubtitle = activityEmptySubtitle;
    this.activityEmptyTitle = activityEmptyTitle;
    this.errorView = errorView;
    this.ivExit = ivExit;
    this.llEmpty = llEmpty;
    this.loadingView = loadingView;
    this.recyclerViewNews = recyclerViewNews;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, addView below adds
    // the view instead, so it enters parent only once, while a non-null parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this labeled block leaves id
    // holding the first missing view, which the code after the block turns into the error message.
    missingId: {
      id = R.id.about_us_top_view;
      ConstraintLayout aboutUsTopView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTopView == null) {
        break missingId;
      }

      id = R.id.activity_empty_subtitle;
      TextView activityEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activityEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.activity_empty_title;
      TextView activityEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityEmptyTitle == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs only after the null check, so ErrorViewBinding.bind always receives a view that was
      // found.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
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
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.recycler_view_news;
      RecyclerView recyclerViewNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNews == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityNewsBinding((ConstraintLayout) rootView, aboutUsTopView,
          activityEmptySubtitle, activityEmptyTitle, binding_errorView, ivExit, llEmpty,
          binding_loadingView, recyclerViewNews, statusBar, tvTitle);
    }
    // For example, a missing tv_title gives "Missing required view with ID:
    // com.bridabex.nebulanotes:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
