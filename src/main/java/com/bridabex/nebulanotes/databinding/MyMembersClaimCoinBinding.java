/*
 * Gives typed access to the my_members_claim_coin layout: its ConstraintLayout root and three
 * TextViews, which are a title, a subtitle and the claim text. inflate builds the view tree and
 * passes it to bind. bind finds each child by id in a fixed order and stops at the first one that
 * is absent.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Holds the views of my_members_claim_coin.
 */
public final class MyMembersClaimCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvClaim;

  private MyMembersClaimCoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvClaim) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvClaim = tvClaim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMembersClaimCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMembersClaimCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so inflation itself never
    // attaches and the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.my_members_claim_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMembersClaimCoinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its null check, so when a view is missing, id names that
    // view. For example, if tvTitle and tvSubTitle exist but tv_claim does not, the exception
    // carries tv_claim's resource name.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      return new MyMembersClaimCoinBinding((ConstraintLayout) rootView, tvTitle, tvSubTitle, tvClaim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
