/*
 * Wraps an inflated daily task layout whose root is a CardView and exposes its RecyclerView and
 * title TextView as typed fields. Both inflate overloads end in bind, and bind can also be called
 * on a view inflated elsewhere. bind resolves both children before constructing, so every instance
 * has all its fields set.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class DailyTaskLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed from View to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView dailyTaskRecyclerView;

  @NonNull
  public final TextView tvDailyTaskTitle;

  private DailyTaskLayoutBinding(@NonNull CardView rootView,
      @NonNull RecyclerView dailyTaskRecyclerView, @NonNull TextView tvDailyTaskTitle) {
    this.rootView = rootView;
    this.dailyTaskRecyclerView = dailyTaskRecyclerView;
    this.tvDailyTaskTitle = tvDailyTaskTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // layout attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent only shape the layout params; attaching is done by addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.daily_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTaskLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.daily_task_recycler_view;
      RecyclerView dailyTaskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_daily_task_title;
      TextView tvDailyTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTaskTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the layout
      // root is not a CardView.
      return new DailyTaskLayoutBinding((CardView) rootView, dailyTaskRecyclerView, tvDailyTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
