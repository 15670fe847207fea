/*
 * Gives typed access to the my_members_rights layout: a LinearLayout entry row, a RecyclerView and
 * two text views under a ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which looks up the four children in order and returns a binding only when all are found. This
 * class sets no adapter or layout manager on the RecyclerView; it only holds the reference.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class MyMembersRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMyMembersEquityComparisonEntrance;

  @NonNull
  public final RecyclerView rvMyMemberRights;

  @NonNull
  public final TextView tvMyMembersEquityComparison;

  @NonNull
  public final TextView tvMyMembersRights;

  /**
   * Stores the root and children as given; callers reach them through the public final fields.
   */
  private MyMembersRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMyMembersEquityComparisonEntrance,
      @NonNull RecyclerView rvMyMemberRights, @NonNull TextView tvMyMembersEquityComparison,
      @NonNull TextView tvMyMembersRights) {
    this.rootView = rootView;
    this.llMyMembersEquityComparisonEntrance = llMyMembersEquityComparisonEntrance;
    this.rvMyMemberRights = rvMyMemberRights;
    this.tvMyMembersEquityComparison = tvMyMembersEquityComparison;
    this.tvMyMembersRights = tvMyMembersRights;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMembersRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's own layout_ attributes get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMembersRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which bind requires;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.my_members_rights, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMembersRightsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // id always names the most recent lookup. If rv_my_member_rights is missing, the entrance row
    // is found first, then the break leaves id at R.id.rv_my_member_rights, and the two text views
    // are not searched.
    missingId: {
      id = R.id.ll_my_members_equity_comparison_entrance;
      LinearLayout llMyMembersEquityComparisonEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llMyMembersEquityComparisonEntrance == null) {
        break missingId;
      }

      id = R.id.rv_my_member_rights;
      RecyclerView rvMyMemberRights = ViewBindings.findChildViewById(rootView, id);
      if (rvMyMemberRights == null) {
        break missingId;
      }

      id = R.id.tv_my_members_equity_comparison;
      TextView tvMyMembersEquityComparison = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMembersEquityComparison == null) {
        break missingId;
      }

      id = R.id.tv_my_members_rights;
      TextView tvMyMembersRights = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMembersRights == null) {
        break missingId;
      }

      // Only runs once all four children exist; the root must be a ConstraintLayout for the cast
      // to hold.
      return new MyMembersRightsBinding((ConstraintLayout) rootView,
          llMyMembersEquityComparisonEntrance, rvMyMemberRights, tvMyMembersEquityComparison,
          tvMyMembersRights);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
