/*
 * Binds the my_members_renewal_management_layout views, a container plus four text views, to final
 * fields so callers can use them without their own lookups. inflate creates the view tree and
 * hands it to bind. bind checks the five children in a fixed order and either returns a complete
 * binding or throws naming the first absent ID. The top view must be a ConstraintLayout, matching
 * the type of the root field.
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

public final class MyMembersRenewalManagementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMyMembersHelpCenterRenewalManagement;

  @NonNull
  public final TextView tvContinuousPaymentCancel;

  @NonNull
  public final TextView tvMyMembersRenewalTitle;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvRenewalLabel;

  /**
   * Private, so bind is the only way to build one; it assumes every argument was already found.
   */
  private MyMembersRenewalManagementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMyMembersHelpCenterRenewalManagement,
      @NonNull TextView tvContinuousPaymentCancel, @NonNull TextView tvMyMembersRenewalTitle,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvRenewalLabel) {
    this.rootView = rootView;
    this.clMyMembersHelpCenterRenewalManagement = clMyMembersHelpCenterRenewalManagement;
    this.tvContinuousPaymentCancel = tvContinuousPaymentCancel;
    this.tvMyMembersRenewalTitle = tvMyMembersRenewalTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvRenewalLabel = tvRenewalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMembersRenewalManagementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // For a standalone view: there is no parent, so nothing is attached and no parent layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMembersRenewalManagementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root, which bind needs; attaching
    // here would return parent instead.
    View root = inflater.inflate(R.layout.my_members_renewal_management_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMembersRenewalManagementLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A break jumps past the return with id still holding the failed lookup. If tv_payment_method
    // is absent, the first three lookups succeed, id is R.id.tv_payment_method, and
    // tv_renewal_label is never searched.
    missingId: {
      id = R.id.cl_my_members_help_center_renewal_management;
      ConstraintLayout clMyMembersHelpCenterRenewalManagement = ViewBindings.findChildViewById(rootView, id);
      if (clMyMembersHelpCenterRenewalManagement == null) {
        break missingId;
      }

      id = R.id.tv_continuous_payment_cancel;
      TextView tvContinuousPaymentCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousPaymentCancel == null) {
        break missingId;
      }

      id = R.id.tv_my_members_renewal_title;
      TextView tvMyMembersRenewalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMembersRenewalTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_renewal_label;
      TextView tvRenewalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalLabel == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new MyMembersRenewalManagementLayoutBinding((ConstraintLayout) rootView,
          clMyMembersHelpCenterRenewalManagement, tvContinuousPaymentCancel, tvMyMembersRenewalTitle,
          tvPaymentMethod, tvRenewalLabel);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
