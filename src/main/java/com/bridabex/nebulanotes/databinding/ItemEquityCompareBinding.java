/*
 * Binds the item_equity_compare layout, a ConstraintLayout root, to five typed children: a
 * LinearLayout, three TextViews and one plain View. The inflate overloads create the tree and pass
 * it to bind, which can also be called on a root inflated elsewhere. bind resolves the children
 * one by one in field order. It builds the instance only if all five are found, so every public
 * field of a returned binding is non-null.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemEquityCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEquityCompareRights;

  @NonNull
  public final TextView tvEquityName;

  @NonNull
  public final TextView tvEquityNormal;

  @NonNull
  public final TextView tvEquityVip;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying the view_compare_line ID.
   */
  @NonNull
  public final View viewCompareLine;

  /**
   * Private, so the only way to get an instance is bind, which has checked every argument for null
   * first.
   */
  private ItemEquityCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEquityCompareRights, @NonNull TextView tvEquityName,
      @NonNull TextView tvEquityNormal, @NonNull TextView tvEquityVip,
      @NonNull View viewCompareLine) {
    this.rootView = rootView;
    this.llEquityCompareRights = llEquityCompareRights;
    this.tvEquityName = tvEquityName;
    this.tvEquityNormal = tvEquityNormal;
    this.tvEquityVip = tvEquityVip;
    this.viewCompareLine = viewCompareLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquityCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item rather than parent; attaching is done
    // below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_equity_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquityCompareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the failing view: if
    // ll_equity_compare_rights and tv_equity_name are found but tv_equity_normal is not, the
    // exception names tv_equity_normal and the last two lookups never run.
    missingId: {
      id = R.id.ll_equity_compare_rights;
      LinearLayout llEquityCompareRights = ViewBindings.findChildViewById(rootView, id);
      if (llEquityCompareRights == null) {
        break missingId;
      }

      id = R.id.tv_equity_name;
      TextView tvEquityName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityName == null) {
        break missingId;
      }

      id = R.id.tv_equity_normal;
      TextView tvEquityNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityNormal == null) {
        break missingId;
      }

      id = R.id.tv_equity_vip;
      TextView tvEquityVip = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityVip == null) {
        break missingId;
      }

      id = R.id.view_compare_line;
      View viewCompareLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCompareLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast needs the root given to bind to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new ItemEquityCompareBinding((ConstraintLayout) rootView, llEquityCompareRights,
          tvEquityName, tvEquityNormal, tvEquityVip, viewCompareLine);
    }
    // getResourceName expands the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
