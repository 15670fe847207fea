/*
 * Binds the views of the FAQ layout to typed final fields: a top bar, an exit icon, a title, a
 * status bar view, a RecyclerView and a DraggableViewForRecyclerView. inflate inflates the layout
 * and passes its root to bind. bind checks each child in turn and throws an exception naming the
 * first absent id. The root itself is exposed twice, as getRoot() and as main.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.dragable.DraggableViewForRecyclerView;

public final class ActivityFaqactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout faqTopView;

  /**
   * The generic result of findChildViewById is cast to this project type when assigned, so the
   * view under folder_swipe_refresh must be a DraggableViewForRecyclerView or a ClassCastException
   * follows.
   */
  @NonNull
  public final DraggableViewForRecyclerView folderSwipeRefresh;

  @NonNull
  public final ImageView ivExit;

  /**
   * The same object as rootView; it is taken from the root, not found by a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAiAssistantTitle;

  private ActivityFaqactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout faqTopView,
      @NonNull DraggableViewForRecyclerView folderSwipeRefresh, @NonNull ImageView ivExit,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvFaq, @NonNull View statusBar,
      @NonNull TextView tvAiAssistantTitle) {
    this.rootView = rootView;
    this.faqTopView = faqTopView;
    this.folderSwipeRefresh = folderSwipeRefresh;
    this.ivExit = ivExit;
    this.main = main;
    this.rvFaq = rvFaq;
    this.statusBar = statusBar;
    this.tvAiAssistantTitle = tvAiAssistantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than parent because attaching is left to the branch below; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_faqactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqactivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this block skips the return and leaves id at the lookup that returned null.
    missingId: {
      id = R.id.faq_top_view;
      ConstraintLayout faqTopView = ViewBindings.findChildViewById(rootView, id);
      if (faqTopView == null) {
        break missingId;
      }

      id = R.id.folder_swipe_refresh;
      DraggableViewForRecyclerView folderSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (folderSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      // Taken by a cast of the root, so it cannot break out of the block; a root that is not a
      // ConstraintLayout throws ClassCastException instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_faq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_title;
      TextView tvAiAssistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantTitle == null) {
        break missingId;
      }

      return new ActivityFaqactivityBinding((ConstraintLayout) rootView, faqTopView,
          folderSwipeRefresh, ivExit, main, rvFaq, statusBar, tvAiAssistantTitle);
    }
    // Example: if tv_ai_assistant_title is missing from the layout, the five lookups before it
    // pass, and the thrown message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
