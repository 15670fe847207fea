/*
 * Gives typed access to the views of the equity comparison layout: a top bar, a rights section, a
 * list, a status bar view, VIP label views and an included error view. inflate inflates the layout
 * and hands its root to bind. bind looks up each child in a fixed order and throws on the first
 * one that is absent, so a returned instance has every field set. The included error view is
 * wrapped in its own ErrorViewBinding, so callers reach its children through errorView and not
 * through this class.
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

public final class ActivityEquityComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEquityCompareRightsView;

  @NonNull
  public final ConstraintLayout equityCompareTopView;

  /**
   * A nested binding for the included error layout, not a raw View; its root is the view found
   * under error_view.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivEquityCompareExit;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final LinearLayout llEquityCompareRights;

  @NonNull
  public final RecyclerView recyclerViewEquityCompare;

  /**
   * A plain View, because bind gives it no more specific type.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEquityCompareDescription;

  @NonNull
  public final TextView tvEquityCompareTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * Private; called only from bind after every lookup has succeeded and the error view is already
   * wrapped.
   */
  private ActivityEquityComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEquityCompareRightsView,
      @NonNull ConstraintLayout equityCompareTopView, @NonNull ErrorViewBinding errorView,
      @NonNull ImageView ivEquityCompareExit, @NonNull ImageView ivVipLabel,
      @NonNull LinearLayout llEquityCompareRights,
      @NonNull RecyclerView recyclerViewEquityCompare, @NonNull View statusBar,
      @NonNull TextView tvEquityCompareDescription, @NonNull TextView tvEquityCompareTitle,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.clEquityCompareRightsView = clEquityCompareRightsView;
    this.equityCompareTopView = equityCompareTopView;
    this.errorView = errorView;
    this.ivEquityCompareExit = ivEquityCompareExit;
    this.ivVipLabel = ivVipLabel;
    this.llEquityCompareRights = llEquityCompareRights;
    this.recyclerViewEquityCompare = recyclerViewEquityCompare;
    this.statusBar = statusBar;
    this.tvEquityCompareDescription = tvEquityCompareDescription;
    this.tvEquityCompareTitle = tvEquityCompareTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquityComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container applies the root's declared layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquityComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToParent is false here; a non-null parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_equity_comparison, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquityComparisonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before every lookup, so any break exits with id naming the view that was absent.
    missingId: {
      id = R.id.cl_equity_compare_rights_view;
      ConstraintLayout clEquityCompareRightsView = ViewBindings.findChildViewById(rootView, id);
      if (clEquityCompareRightsView == null) {
        break missingId;
      }

      id = R.id.equity_compare_top_view;
      ConstraintLayout equityCompareTopView = ViewBindings.findChildViewById(rootView, id);
      if (equityCompareTopView == null) {
        break missingId;
      }

      id = R.id.error_view;
      // The include is first found as a plain View; if it is missing, the break happens with id
      // still at error_view, before ErrorViewBinding.bind is reached.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is built at this point in the order, so it runs before any later view
      // in the list is checked.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.iv_equity_compare_exit;
      ImageView ivEquityCompareExit = ViewBindings.findChildViewById(rootView, id);
      if (ivEquityCompareExit == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_equity_compare_rights;
      LinearLayout llEquityCompareRights = ViewBindings.findChildViewById(rootView, id);
      if (llEquityCompareRights == null) {
        break missingId;
      }

      id = R.id.recyclerView_equity_compare;
      RecyclerView recyclerViewEquityCompare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEquityCompare == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_equity_compare_description;
      TextView tvEquityCompareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityCompareDescription == null) {
        break missingId;
      }

      id = R.id.tv_equity_compare_title;
      TextView tvEquityCompareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityCompareTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new ActivityEquityComparisonBinding((ConstraintLayout) rootView,
          clEquityCompareRightsView, equityCompareTopView, binding_errorView, ivEquityCompareExit,
          ivVipLabel, llEquityCompareRights, recyclerViewEquityCompare, statusBar,
          tvEquityCompareDescription, tvEquityCompareTitle, tvVip);
    }
    // Example: if recyclerView_equity_compare is missing, the six lookups before it succeed, the
    // break leaves id at that id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
