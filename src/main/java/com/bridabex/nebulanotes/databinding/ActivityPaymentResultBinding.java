/*
 * Turns the activity_payment_result layout into one object with thirteen public view fields under
 * a ConstraintLayout root. bind looks up the thirteen ids in a fixed order, and the first one not
 * found makes it leave its labeled block and throw a NullPointerException carrying that id's
 * resource name. Both inflate overloads inflate the layout without attaching it through the
 * inflater and then call bind, so every path validates the tree the same way. The fields are final
 * and set once in the private constructor, so the holder always reflects the views found during
 * binding.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityPaymentResultBinding implements ViewBinding {
  /**
   * Top of the layout and the value of getRoot; bind casts the incoming view to ConstraintLayout
   * to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, as are btnOrderDetail and tvPaymentResultExit, so callers get only TextView
   * and View methods on these.
   */
  @NonNull
  public final TextView btnBackHome;

  @NonNull
  public final TextView btnOrderDetail;

  /**
   * findChildViewById is generic, so the assignment in bind casts to CardView; a view with this id
   * but another type throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public final CardView cvPaymentResult;

  @NonNull
  public final LinearLayout llPaymentResult;

  @NonNull
  public final LinearLayout llPaymentResultBottom;

  @NonNull
  public final ConstraintLayout paymentResultTopView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentResultExit;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvPaymentTitle;

  private ActivityPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackHome, @NonNull TextView btnOrderDetail,
      @NonNull CardView cvPaymentResult, @NonNull LinearLayout llPaymentResult,
      @NonNull LinearLayout llPaymentResultBottom,
      @NonNull ConstraintLayout paymentResultTopView, @NonNull View statusBar,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentResultExit,
      @NonNull TextView tvPaymentTime, @NonNull TextView tvPaymentTitle) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnOrderDetail = btnOrderDetail;
    this.cvPaymentResult = cvPaymentResult;
    this.llPaymentResult = llPaymentResult;
    this.llPaymentResultBottom = llPaymentResultBottom;
    this.paymentResultTopView = paymentResultTopView;
    this.statusBar = statusBar;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentResultExit = tvPaymentResultExit;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPaymentTitle = tvPaymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root, which the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by addView below, never by the inflater, so the view joins parent
    // only once.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means that a break from this block leaves id on the first
    // missing view, which the code below reports.
    missingId: {
      id = R.id.btn_back_home;
      TextView btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.btn_order_detail;
      TextView btnOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderDetail == null) {
        break missingId;
      }

      id = R.id.cv_payment_result;
      CardView cvPaymentResult = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentResult == null) {
        break missingId;
      }

      id = R.id.ll_payment_result;
      LinearLayout llPaymentResult = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentResult == null) {
        break missingId;
      }

      id = R.id.ll_payment_result_bottom;
      LinearLayout llPaymentResultBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentResultBottom == null) {
        break missingId;
      }

      id = R.id.payment_result_top_view;
      ConstraintLayout paymentResultTopView = ViewBindings.findChildViewById(rootView, id);
      if (paymentResultTopView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_result_exit;
      TextView tvPaymentResultExit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentResultExit == null) {
        break missingId;
      }

      id = R.id.tv_payment_time;
      TextView tvPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view; the cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityPaymentResultBinding((ConstraintLayout) rootView, btnBackHome,
          btnOrderDetail, cvPaymentResult, llPaymentResult, llPaymentResultBottom,
          paymentResultTopView, statusBar, tvOrderNumber, tvPaymentAmount, tvPaymentMethod,
          tvPaymentResultExit, tvPaymentTime, tvPaymentTitle);
    }
    // getResourceName gives the full name. For example, a missing tv_payment_time reports "Missing
    // required view with ID: com.bridabex.nebulanotes:id/tv_payment_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
