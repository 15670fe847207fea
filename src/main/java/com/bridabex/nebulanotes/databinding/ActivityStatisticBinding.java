/*
 * Gives typed access to the activity_statistic layout: a bar chart, a grid, image and text views,
 * and two included layouts that are wrapped in nested bindings. inflate creates the tree and
 * passes its root to bind. bind looks up twelve ids in a fixed order, wraps error_view and
 * loading_view in their own bindings as soon as it finds them, and builds the instance only when
 * nothing is absent. The first absent id aborts binding with a NullPointerException that names it.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityStatisticBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view found under error_view, giving access to that included layout's
   * children.
   */
  @NonNull
  public final ErrorViewForToolBinding errorView;

  @NonNull
  public final ImageView ivStatistic;

  @NonNull
  public final ImageView ivStatisticExit;

  @NonNull
  public final ImageView ivStatisticLastMonth;

  @NonNull
  public final ImageView ivStatisticNextMonth;

  /**
   * Typed LoadingViewBinding, while the recycle bin binding holds LoadingViewForToolBinding under
   * the same loading_view id, so the two fields are not interchangeable.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * The chart view is used as found; this class only stores the reference.
   */
  @NonNull
  public final BarChart statisticBarChart;

  @NonNull
  public final ConstraintLayout statisticFragmentTopView;

  @NonNull
  public final GridView statisticGridView;

  @NonNull
  public final TextView tvStatisticFragmentTitle;

  @NonNull
  public final TextView tvStatisticTitle;

  @NonNull
  public final TextView tvStatisticUseTime;

  /**
   * Private; bind is the only caller and supplies only non-null references.
   */
  private ActivityStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewForToolBinding errorView, @NonNull ImageView ivStatistic,
      @NonNull ImageView ivStatisticExit, @NonNull ImageView ivStatisticLastMonth,
      @NonNull ImageView ivStatisticNextMonth, @NonNull LoadingViewBinding loadingView,
      @NonNull BarChart statisticBarChart, @NonNull ConstraintLayout statisticFragmentTopView,
      @NonNull GridView statisticGridView, @NonNull TextView tvStatisticFragmentTitle,
      @NonNull TextView tvStatisticTitle, @NonNull TextView tvStatisticUseTime) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivStatistic = ivStatistic;
    this.ivStatisticExit = ivStatisticExit;
    this.ivStatisticLastMonth = ivStatisticLastMonth;
    this.ivStatisticNextMonth = ivStatisticNextMonth;
    this.loadingView = loadingView;
    this.statisticBarChart = statisticBarChart;
    this.statisticFragmentTopView = statisticFragmentTopView;
    this.statisticGridView = statisticGridView;
    this.tvStatisticFragmentTitle = tvStatisticFragmentTitle;
    this.tvStatisticTitle = tvStatisticTitle;
    this.tvStatisticUseTime = tvStatisticUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and carries no container layout params.
   */
  @NonNull
  public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the layout root comes back for bind, while parent, if given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched below rootView, and the cast of rootView to ConstraintLayout at the end fails
   * for any other root type.
   */
  @NonNull
  public static ActivityStatisticBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block ends at the first id not found, so only that id reaches the error, whatever else
    // is absent.
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Wrapped right after its null check, so any exception from the nested bind comes before the
      // later ids are checked.
      ErrorViewForToolBinding binding_errorView = ErrorViewForToolBinding.bind(errorView);

      id = R.id.iv_statistic;
      ImageView ivStatistic = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistic == null) {
        break missingId;
      }

      id = R.id.iv_statistic_exit;
      ImageView ivStatisticExit = ViewBindings.findChildViewById(rootView, id);
      if (ivStatisticExit == null) {
        break missingId;
      }

      id = R.id.iv_statistic_last_month;
      ImageView ivStatisticLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivStatisticLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_statistic_next_month;
      ImageView ivStatisticNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivStatisticNextMonth == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Same pattern as error_view: the plain view is wrapped at once, and the field holds the
      // wrapper rather than the view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.statistic_barChart;
      // The cast happens on this assignment, so a view under statistic_barChart that is not a
      // BarChart throws ClassCastException instead of being treated as absent.
      BarChart statisticBarChart = ViewBindings.findChildViewById(rootView, id);
      if (statisticBarChart == null) {
        break missingId;
      }

      id = R.id.statistic_fragment_top_view;
      ConstraintLayout statisticFragmentTopView = ViewBindings.findChildViewById(rootView, id);
      if (statisticFragmentTopView == null) {
        break missingId;
      }

      id = R.id.statistic_gridView;
      // Likewise, this must be a GridView or a subclass of it, or the assignment throws.
      GridView statisticGridView = ViewBindings.findChildViewById(rootView, id);
      if (statisticGridView == null) {
        break missingId;
      }

      id = R.id.tv_statistic_fragment_title;
      TextView tvStatisticFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_statistic_title;
      TextView tvStatisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticTitle == null) {
        break missingId;
      }

      id = R.id.tv_statistic_use_time;
      TextView tvStatisticUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticUseTime == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded; the two wrapped bindings go in place
      // of their raw views.
      return new ActivityStatisticBinding((ConstraintLayout) rootView, binding_errorView,
          ivStatistic, ivStatisticExit, ivStatisticLastMonth, ivStatisticNextMonth,
          binding_loadingView, statisticBarChart, statisticFragmentTopView, statisticGridView,
          tvStatisticFragmentTitle, tvStatisticTitle, tvStatisticUseTime);
    }
    // Turns the failing integer id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
