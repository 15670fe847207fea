/*
 * Binds the two ID'd children of the fusion_action layout, iv_wechat and tv_test, to typed fields.
 * The inflate overloads inflate that layout and pass its root to bind, which looks up both
 * children in turn and throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class FusionActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvTest;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after both lookups
   * succeeded.
   */
  private FusionActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWechat,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.ivWechat = ivWechat;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FusionActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FusionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fusion_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FusionActionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      return new FusionActionBinding((ConstraintLayout) rootView, ivWechat, tvTest);
    }
    // If iv_wechat is found but tv_test is not, id still holds R.id.tv_test and the message ends
    // in "id/tv_test"; if iv_wechat is missing, tv_test is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
