/*
 * Connects the activity_user_info layout to one typed field per required child view, so callers
 * reach each view without doing their own id lookups. Either inflate overload inflates the layout
 * detached, optionally adds it to a parent, and hands the new root to bind. bind looks up every
 * required id beneath that root in a fixed order, and the first id it cannot find ends the lookup
 * with a NullPointerException naming that resource. Only when all ids are found does bind call the
 * private constructor, which stores each reference once in final fields, so an instance never
 * holds a null view.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is the same object
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreatedTime;

  @NonNull
  public final ConstraintLayout clNickName;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final ConstraintLayout clWechat;

  /**
   * Holds the binding that ErrorViewBinding.bind built from the view under R.id.error_view, not
   * that view itself; the view is reached through this nested binding, as with loadingView.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final View navBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView tvAmount;

  @NonNull
  public final TextView tvCoinDetailTitle;

  @NonNull
  public final ImageView tvCopyId;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvCreatedTimeTitle;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneChange;

  @NonNull
  public final ImageView tvPhoneMore;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final ImageView tvWechatMore;

  @NonNull
  public final TextView tvWechatTitle;

  @NonNull
  public final TextView tvWechatUnBind;

  @NonNull
  public final ConstraintLayout userInfoTopView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewPhoneRight;

  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreatedTime, @NonNull ConstraintLayout clNickName,
      @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clUserId,
      @NonNull ConstraintLayout clWechat, @NonNull ErrorViewBinding errorView,
      @NonNull ImageView ivExit, @NonNull ImageView ivHead, @NonNull RelativeLayout llHead,
      @NonNull LoadingViewBinding loadingView, @NonNull View navBar, @NonNull View statusBar,
      @NonNull ImageView tvAmount, @NonNull TextView tvCoinDetailTitle, @NonNull ImageView tvCopyId,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvCreatedTimeTitle,
      @NonNull TextView tvLogOut, @NonNull TextView tvNickName, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneChange, @NonNull ImageView tvPhoneMore,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvTitle, @NonNull TextView tvUserId,
      @NonNull TextView tvUserIdTitle, @NonNull TextView tvWechat, @NonNull ImageView tvWechatMore,
      @NonNull TextView tvWechatTitle, @NonNull TextView tvWechatUnBind,
      @NonNull ConstraintLayout userInfoTopView, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View viewPhoneRight) {
    this.rootView = rootView;
    this.clCreatedTime = clCreatedTime;
    this.clNickName = clNickName;
    this.clPhone = clPhone;
    this.clUserId = clUserId;
    this.clWechat = clWechat;
    this.errorView = errorView;
    this.ivExit = ivExit;
    this.ivHead = ivHead;
    this.llHead = llHead;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.statusBar = statusBar;
    this.tvAmount = tvAmount;
    this.tvCoinDetailTitle = tvCoinDetailTitle;
    this.tvCopyId = tvCopyId;
    this.tvCreatedTime = tvCreatedTime;
    this.tvCreatedTimeTitle = tvCreatedTimeTitle;
    this.tvLogOut = tvLogOut;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvPhoneChange = tvPhoneChange;
    this.tvPhoneMore = tvPhoneMore;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.tvUserIdTitle = tvUserIdTitle;
    this.tvWechat = tvWechat;
    this.tvWechatMore = tvWechatMore;
    this.tvWechatTitle = tvWechatTitle;
    this.tvWechatUnBind = tvWechatUnBind;
    this.userInfoTopView = userInfoTopView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewPhoneRight = viewPhoneRight;
  }

  /**
   * Returns the root stored at construction, the very view given to bind, so repeated calls return
   * one object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no ViewGroup to build layout params from, so the root's
   * layout_width and layout_height are not turned into LayoutParams until the view is placed
   * somewhere.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. A supplied
    // parent still lets the inflater derive matching LayoutParams, and the call returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true;
    // a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated by any means, not only by inflate; rootView must be a
   * ConstraintLayout, since the constructor call casts it once every lookup has succeeded.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call straight to the throw
    // below. id always holds the id of the lookup in progress, so the exception names exactly the
    // view that was absent.
    missingId: {
      // Lookups run top to bottom and stop at the first gap: if both cl_nick_name and tv_phone are
      // absent, only cl_nick_name is reported, and tv_phone shows up only once that is resolved.
      id = R.id.cl_created_time;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing beneath it has that id.
      ConstraintLayout clCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (clCreatedTime == null) {
        break missingId;
      }

      id = R.id.cl_nick_name;
      ConstraintLayout clNickName = ViewBindings.findChildViewById(rootView, id);
      if (clNickName == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_user_id;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      id = R.id.cl_wechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // An included layout's root is found by its include id and then bound separately;
      // ErrorViewBinding.bind can throw for its own ids, which also ends this bind.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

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

      id = R.id.tv_coin_detail_title;
      TextView tvCoinDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_id;
      ImageView tvCopyId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyId == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_created_time_title;
      TextView tvCreatedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      // Unlike most ids here this one is camel case, so the constant is R.id.tvNickName;
      // R.id.tvTitle below follows the same pattern.
      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_change;
      TextView tvPhoneChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneChange == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_id_title;
      TextView tvUserIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_more;
      ImageView tvWechatMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatMore == null) {
        break missingId;
      }

      id = R.id.tv_wechat_title;
      TextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_un_bind;
      TextView tvWechatUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatUnBind == null) {
        break missingId;
      }

      id = R.id.user_info_top_view;
      ConstraintLayout userInfoTopView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopView == null) {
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

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_phone_right;
      View viewPhoneRight = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneRight == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast throws ClassCastException if
      // the root is some other view type, which none of the id checks above would catch.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, clCreatedTime, clNickName,
          clPhone, clUserId, clWechat, binding_errorView, ivExit, ivHead, llHead,
          binding_loadingView, navBar, statusBar, tvAmount, tvCoinDetailTitle, tvCopyId,
          tvCreatedTime, tvCreatedTimeTitle, tvLogOut, tvNickName, tvPhone, tvPhoneChange,
          tvPhoneMore, tvPhoneTitle, tvTitle, tvUserId, tvUserIdTitle, tvWechat, tvWechatMore,
          tvWechatTitle, tvWechatUnBind, userInfoTopView, view1, view2, view3, view4, viewPhoneRight);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // for cl_nick_name the message ends in id/cl_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Because no object is constructed on this path, a caller never receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
