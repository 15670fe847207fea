/*
 * Links the about-us layout's views to typed fields. inflate loads R.layout.activity_about_us and
 * hands its root to bind, which looks up each required view by id, in a fixed order, and either
 * builds the binding or throws naming the first id it could not find. Every field is final and set
 * only in the private constructor, so a binding that exists holds all of its views. The root view
 * is both rootView and main.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Callers reach the views through the public final fields, which never change once bind has built
 * the object.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUsTopView;

  @NonNull
  public final ConstraintLayout clAppMarket;

  @NonNull
  public final ConstraintLayout clCheckVersion;

  @NonNull
  public final ConstraintLayout clFeedBack;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clPrivacy2;

  @NonNull
  public final ConstraintLayout clReleaseLog;

  @NonNull
  public final ConstraintLayout clUserAgreement;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View statusBar;

  /**
   * Holds an ImageView, as do tvAmountApp, tvPhoneMore and tvWechatMore.
   */
  @NonNull
  public final ImageView tvAmount;

  @NonNull
  public final ImageView tvAmountApp;

  @NonNull
  public final TextView tvAppMarket;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCreatedTimeTitle;

  @NonNull
  public final TextView tvFeedBackTitle;

  @NonNull
  public final TextView tvIcpNumber;

  @NonNull
  public final TextView tvModelDouBaoRecordNumber;

  @NonNull
  public final TextView tvModelNameDouBao;

  @NonNull
  public final ImageView tvPhoneMore;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound to R.id.tv_title, while tvTitle is bound to the separate id R.id.tvTitle.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ImageView tvWechatMore;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only way to build a binding.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutUsTopView, @NonNull ConstraintLayout clAppMarket,
      @NonNull ConstraintLayout clCheckVersion, @NonNull ConstraintLayout clFeedBack,
      @NonNull ConstraintLayout clPrivacy, @NonNull ConstraintLayout clPrivacy2,
      @NonNull ConstraintLayout clReleaseLog, @NonNull ConstraintLayout clUserAgreement,
      @NonNull ImageView ivExit, @NonNull ImageView ivLogo, @NonNull LinearLayout llInfo,
      @NonNull ConstraintLayout main, @NonNull View statusBar, @NonNull ImageView tvAmount,
      @NonNull ImageView tvAmountApp, @NonNull TextView tvAppMarket, @NonNull TextView tvAppName,
      @NonNull TextView tvCreatedTimeTitle, @NonNull TextView tvFeedBackTitle,
      @NonNull TextView tvIcpNumber, @NonNull TextView tvModelDouBaoRecordNumber,
      @NonNull TextView tvModelNameDouBao, @NonNull ImageView tvPhoneMore,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvVersionName, @NonNull ImageView tvWechatMore, @NonNull View view0,
      @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.aboutUsTopView = aboutUsTopView;
    this.clAppMarket = clAppMarket;
    this.clCheckVersion = clCheckVersion;
    this.clFeedBack = clFeedBack;
    this.clPrivacy = clPrivacy;
    this.clPrivacy2 = clPrivacy2;
    this.clReleaseLog = clReleaseLog;
    this.clUserAgreement = clUserAgreement;
    this.ivExit = ivExit;
    this.ivLogo = ivLogo;
    this.llInfo = llInfo;
    this.main = main;
    this.statusBar = statusBar;
    this.tvAmount = tvAmount;
    this.tvAmountApp = tvAmountApp;
    this.tvAppMarket = tvAppMarket;
    this.tvAppName = tvAppName;
    this.tvCreatedTimeTitle = tvCreatedTimeTitle;
    this.tvFeedBackTitle = tvFeedBackTitle;
    this.tvIcpNumber = tvIcpNumber;
    this.tvModelDouBaoRecordNumber = tvModelDouBaoRecordNumber;
    this.tvModelNameDouBao = tvModelNameDouBao;
    this.tvPhoneMore = tvPhoneMore;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVersionName = tvVersionName;
    this.tvWechatMore = tvWechatMore;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not resolved against a parent until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and then adds the view by hand; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast for rootView and main.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error
    int id;
    // Every lookup that succeeds falls through to the next, and the return at the end of the block
    // runs only when all are found.
    missingId: {
      id = R.id.about_us_top_view;
      // findChildViewById searches the children of rootView and their descendants for the id.
      ConstraintLayout aboutUsTopView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTopView == null) {
        break missingId;
      }

      id = R.id.cl_app_market;
      ConstraintLayout clAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (clAppMarket == null) {
        break missingId;
      }

      id = R.id.cl_check_version;
      ConstraintLayout clCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (clCheckVersion == null) {
        break missingId;
      }

      id = R.id.cl_feed_back;
      ConstraintLayout clFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (clFeedBack == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_privacy_2;
      ConstraintLayout clPrivacy2 = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy2 == null) {
        break missingId;
      }

      id = R.id.cl_release_log;
      ConstraintLayout clReleaseLog = ViewBindings.findChildViewById(rootView, id);
      if (clReleaseLog == null) {
        break missingId;
      }

      id = R.id.cl_user_agreement;
      ConstraintLayout clUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clUserAgreement == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_info;
      // The linear info container; its lookup is the last one before the root is cast.
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // Sets no id, because the root is cast rather than searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      ImageView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_app;
      ImageView tvAmountApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountApp == null) {
        break missingId;
      }

      id = R.id.tv_app_market;
      TextView tvAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMarket == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_created_time_title;
      TextView tvCreatedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_title;
      TextView tvFeedBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackTitle == null) {
        break missingId;
      }

      id = R.id.tv_icp_number;
      TextView tvIcpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpNumber == null) {
        break missingId;
      }

      id = R.id.tv_model_dou_bao_record_number;
      TextView tvModelDouBaoRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDouBaoRecordNumber == null) {
        break missingId;
      }

      id = R.id.tv_model_name_dou_bao;
      TextView tvModelNameDouBao = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameDouBao == null) {
        break missingId;
      }

      id = R.id.tv_phone_more;
      ImageView tvPhoneMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneMore == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Uses the camel-case id; the next lookup uses the snake-case tv_title, and both must exist.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_wechat_more;
      ImageView tvWechatMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatMore == null) {
        break missingId;
      }

      // The four divider views are looked up last, so any missing view above is reported before
      // them.
      id = R.id.view_0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, aboutUsTopView, clAppMarket,
          clCheckVersion, clFeedBack, clPrivacy, clPrivacy2, clReleaseLog, clUserAgreement, ivExit,
          ivLogo, llInfo, main, statusBar, tvAmount, tvAmountApp, tvAppMarket, tvAppName,
          tvCreatedTimeTitle, tvFeedBackTitle, tvIcpNumber, tvModelDouBaoRecordNumber,
          tvModelNameDouBao, tvPhoneMore, tvPhoneTitle, tvTitle, tvTitle1, tvVersionName,
          tvWechatMore, view0, view1, view2, view3);
    }
    // Reached only through a break, with id left on the first view that was not found; for
    // example, if both cl_privacy and view_3 are absent, the error names cl_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    // Adds the resource name, not the numeric id, to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
