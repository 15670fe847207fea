/*
 * Holds direct references to the views of the my_members_payment_method layout, so callers can
 * reach the three payment rows, their images and the title without repeated lookups. Both inflate
 * overloads end in bind. bind finds each of the ten children by ID and builds the object only when
 * all are present; otherwise it throws before any instance exists. The top view must be a
 * ConstraintLayout because bind casts it. Every field is final, so the references stay fixed for
 * the life of the object.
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

/**
 * The constructor is private, so instances come only from bind, and every field has already been
 * checked against the inflated tree.
 */
public final class MyMembersPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAliPay;

  @NonNull
  public final ConstraintLayout clHonorPay;

  @NonNull
  public final ConstraintLayout clWechatPay;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivAliPayIcon;

  @NonNull
  public final ImageView ivHonorIcon;

  @NonNull
  public final ImageView ivHonorPay;

  @NonNull
  public final ImageView ivWechatIcon;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final TextView paymentMethodTitle;

  /**
   * Only stores the references; all validation happens in bind before this runs.
   */
  private MyMembersPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAliPay, @NonNull ConstraintLayout clHonorPay,
      @NonNull ConstraintLayout clWechatPay, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivAliPayIcon, @NonNull ImageView ivHonorIcon,
      @NonNull ImageView ivHonorPay, @NonNull ImageView ivWechatIcon,
      @NonNull ImageView ivWechatPay, @NonNull TextView paymentMethodTitle) {
    this.rootView = rootView;
    this.clAliPay = clAliPay;
    this.clHonorPay = clHonorPay;
    this.clWechatPay = clWechatPay;
    this.ivAliPay = ivAliPay;
    this.ivAliPayIcon = ivAliPayIcon;
    this.ivHonorIcon = ivHonorIcon;
    this.ivHonorPay = ivHonorPay;
    this.ivWechatIcon = ivWechatIcon;
    this.ivWechatPay = ivWechatPay;
    this.paymentMethodTitle = paymentMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMembersPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMembersPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent instead of the
    // new view when it attaches. Inflating detached keeps root as the layout's own top view, which
    // bind must receive, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.my_members_payment_method, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMembersPaymentMethodBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each break leaves the block with id still set to the lookup that failed. For example, if
    // cl_honor_pay is absent, id equals R.id.cl_honor_pay at the break, the remaining eight
    // lookups are skipped, and the message below names that resource.
    missingId: {
      id = R.id.cl_ali_pay;
      ConstraintLayout clAliPay = ViewBindings.findChildViewById(rootView, id);
      if (clAliPay == null) {
        break missingId;
      }

      id = R.id.cl_honor_pay;
      ConstraintLayout clHonorPay = ViewBindings.findChildViewById(rootView, id);
      if (clHonorPay == null) {
        break missingId;
      }

      id = R.id.cl_wechat_pay;
      ConstraintLayout clWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (clWechatPay == null) {
        break missingId;
      }

      id = R.id.iv_ali_pay;
      ImageView ivAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.iv_ali_pay_icon;
      ImageView ivAliPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPayIcon == null) {
        break missingId;
      }

      id = R.id.iv_honor_icon;
      ImageView ivHonorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorIcon == null) {
        break missingId;
      }

      id = R.id.iv_honor_pay;
      ImageView ivHonorPay = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorPay == null) {
        break missingId;
      }

      id = R.id.iv_wechat_icon;
      ImageView ivWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay;
      ImageView ivWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPay == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type fails
      // here with ClassCastException after all lookups succeed.
      return new MyMembersPaymentMethodBinding((ConstraintLayout) rootView, clAliPay, clHonorPay,
          clWechatPay, ivAliPay, ivAliPayIcon, ivHonorIcon, ivHonorPay, ivWechatIcon, ivWechatPay,
          paymentMethodTitle);
    }
    // Turns the numeric ID into its full resource name so the exception text identifies the absent
    // view. Throwing here makes a missing view fail at bind time rather than at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
