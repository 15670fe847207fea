/*
 * Binds the activity_my_members layout, rooted at a ConstraintLayout, to typed fields: image
 * views, a RecyclerView inside a NestedScrollView, top and bottom ConstraintLayouts, status and
 * navigation bar views, eleven TextViews and five included layouts (soda music, claim coin, coin
 * deduction, error, loading). inflate builds the view tree and delegates to bind. bind resolves
 * twenty-six children one after another in a fixed order and wraps each included layout in its own
 * binding type. The private constructor only stores what bind found, so every public field is
 * final and non-null once a binding exists, and screen code can use the fields without checks.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityMyMembersBinding implements ViewBinding {
  /**
   * This field is held privately and returned through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMyMembersBottomView;

  /**
   * This field and the next two, together with errorView and loadingView, hold the binding objects
   * that bind built from included views, not the raw views.
   */
  @NonNull
  public final SodaMusicLayoutBinding clSodaMusic;

  @NonNull
  public final MyMembersClaimCoinBinding claimCoinLayout;

  @NonNull
  public final MyMembersCoinDeductionBinding coinDeductionLayout;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivHeadVipLabel;

  /**
   * This is a separate image view from the one above; it comes from the id iv_head_vip_label_2, so
   * the field name drops the underscore before the digit.
   */
  @NonNull
  public final ImageView ivHeadVipLabel2;

  @NonNull
  public final ImageView ivMyMembersAgreementCheck;

  @NonNull
  public final ImageView ivMyMembersExit;

  @NonNull
  public final ImageView ivProfilePicture;

  /**
   * This uses LoadingViewBinding, whereas the move-file binding in this package wraps the same
   * loading_view id with LoadingViewForToolBinding; the binding type depends on the layout, not on
   * the id.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final NestedScrollView memberNestedScrollView;

  @NonNull
  public final ConstraintLayout myMembersTopView;

  @NonNull
  public final View navBar;

  @NonNull
  public final RecyclerView rvPriceSelect;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvActivateNow;

  @NonNull
  public final TextView tvAiAssistantTitle;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvMemberAgreement;

  @NonNull
  public final TextView tvMyMembersTotalAmount;

  @NonNull
  public final TextView tvMyMembersTotalRmbLabel;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRenewStatus;

  @NonNull
  public final TextView tvUserNickName;

  @NonNull
  public final TextView tvVipDescription;

  /**
   * The constructor is private, so instances come only from bind. Arguments must follow the
   * parameter order exactly: many share a type, and a swapped pair of TextViews or ImageViews
   * would still compile but would bind the wrong views.
   */
  private ActivityMyMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMyMembersBottomView, @NonNull SodaMusicLayoutBinding clSodaMusic,
      @NonNull MyMembersClaimCoinBinding claimCoinLayout,
      @NonNull MyMembersCoinDeductionBinding coinDeductionLayout,
      @NonNull ErrorViewBinding errorView, @NonNull ImageView ivHeadVipLabel,
      @NonNull ImageView ivHeadVipLabel2, @NonNull ImageView ivMyMembersAgreementCheck,
      @NonNull ImageView ivMyMembersExit, @NonNull ImageView ivProfilePicture,
      @NonNull LoadingViewBinding loadingView, @NonNull NestedScrollView memberNestedScrollView,
      @NonNull ConstraintLayout myMembersTopView, @NonNull View navBar,
      @NonNull RecyclerView rvPriceSelect, @NonNull View statusBar, @NonNull TextView tvActivateNow,
      @NonNull TextView tvAiAssistantTitle, @NonNull TextView tvExpireTime,
      @NonNull TextView tvMemberAgreement, @NonNull TextView tvMyMembersTotalAmount,
      @NonNull TextView tvMyMembersTotalRmbLabel, @NonNull TextView tvRenew,
      @NonNull TextView tvRenewStatus, @NonNull TextView tvUserNickName,
      @NonNull TextView tvVipDescription) {
    this.rootView = rootView;
    this.clMyMembersBottomView = clMyMembersBottomView;
    this.clSodaMusic = clSodaMusic;
    this.claimCoinLayout = claimCoinLayout;
    this.coinDeductionLayout = coinDeductionLayout;
    this.errorView = errorView;
    this.ivHeadVipLabel = ivHeadVipLabel;
    this.ivHeadVipLabel2 = ivHeadVipLabel2;
    this.ivMyMembersAgreementCheck = ivMyMembersAgreementCheck;
    this.ivMyMembersExit = ivMyMembersExit;
    this.ivProfilePicture = ivProfilePicture;
    this.loadingView = loadingView;
    this.memberNestedScrollView = memberNestedScrollView;
    this.myMembersTopView = myMembersTopView;
    this.navBar = navBar;
    this.rvPriceSelect = rvPriceSelect;
    this.statusBar = statusBar;
    this.tvActivateNow = tvActivateNow;
    this.tvAiAssistantTitle = tvAiAssistantTitle;
    this.tvExpireTime = tvExpireTime;
    this.tvMemberAgreement = tvMemberAgreement;
    this.tvMyMembersTotalAmount = tvMyMembersTotalAmount;
    this.tvMyMembersTotalRmbLabel = tvMyMembersTotalRmbLabel;
    this.tvRenew = tvRenew;
    this.tvRenewStatus = tvRenewStatus;
    this.tvUserNickName = tvUserNickName;
    this.tvVipDescription = tvVipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is added by hand
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMembersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order the checks appear, so when several views are absent the exception
      // names only the earliest. For example, with both tv_renew and tv_vip_description missing,
      // it reports tv_renew.
      id = R.id.cl_my_members_bottom_view;
      ConstraintLayout clMyMembersBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clMyMembersBottomView == null) {
        break missingId;
      }

      id = R.id.cl_soda_music;
      // Included layouts are found as plain Views first. The null check comes before the nested
      // bind, so a missing include is reported by its own id rather than failing inside the nested
      // binding.
      View clSodaMusic = ViewBindings.findChildViewById(rootView, id);
      if (clSodaMusic == null) {
        break missingId;
      }
      SodaMusicLayoutBinding binding_clSodaMusic = SodaMusicLayoutBinding.bind(clSodaMusic);

      id = R.id.claim_coin_layout;
      View claimCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (claimCoinLayout == null) {
        break missingId;
      }
      // If this nested bind throws, the soda music binding built just above is discarded along
      // with the rest, and no partial binding escapes.
      MyMembersClaimCoinBinding binding_claimCoinLayout = MyMembersClaimCoinBinding.bind(claimCoinLayout);

      id = R.id.coin_deduction_layout;
      View coinDeductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinDeductionLayout == null) {
        break missingId;
      }
      MyMembersCoinDeductionBinding binding_coinDeductionLayout = MyMembersCoinDeductionBinding.bind(coinDeductionLayout);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.iv_head_vip_label;
      ImageView ivHeadVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadVipLabel == null) {
        break missingId;
      }

      // This lookup uses the id with the _2 suffix, which is distinct from iv_head_vip_label
      // above; mixing the two would swap which image each field controls.
      id = R.id.iv_head_vip_label_2;
      ImageView ivHeadVipLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadVipLabel2 == null) {
        break missingId;
      }

      id = R.id.iv_my_members_agreement_check;
      ImageView ivMyMembersAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMyMembersAgreementCheck == null) {
        break missingId;
      }

      id = R.id.iv_my_members_exit;
      ImageView ivMyMembersExit = ViewBindings.findChildViewById(rootView, id);
      if (ivMyMembersExit == null) {
        break missingId;
      }

      id = R.id.iv_profile_picture;
      ImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading layout's root view is wrapped only after its presence is confirmed, as with
      // the other four includes.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.member_nested_scroll_view;
      NestedScrollView memberNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (memberNestedScrollView == null) {
        break missingId;
      }

      id = R.id.my_members_top_view;
      ConstraintLayout myMembersTopView = ViewBindings.findChildViewById(rootView, id);
      if (myMembersTopView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rv_price_select;
      // ViewBindings.findChildViewById is generic, so the RecyclerView type comes from the
      // assignment target. A view with this id but of another type would fail here with
      // ClassCastException, not with the missing-view exception.
      RecyclerView rvPriceSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceSelect == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_activate_now;
      TextView tvActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateNow == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_title;
      TextView tvAiAssistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_member_agreement;
      TextView tvMemberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAgreement == null) {
        break missingId;
      }

      id = R.id.tv_my_members_total_amount;
      TextView tvMyMembersTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMembersTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_my_members_total_rmb_label;
      TextView tvMyMembersTotalRmbLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMembersTotalRmbLabel == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_renew_status;
      TextView tvRenewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_nick_name;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      id = R.id.tv_vip_description;
      TextView tvVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDescription == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters. The root is cast to
      // ConstraintLayout, so a layout whose root has another type fails here with
      // ClassCastException even after every child was found.
      return new ActivityMyMembersBinding((ConstraintLayout) rootView, clMyMembersBottomView,
          binding_clSodaMusic, binding_claimCoinLayout, binding_coinDeductionLayout,
          binding_errorView, ivHeadVipLabel, ivHeadVipLabel2, ivMyMembersAgreementCheck,
          ivMyMembersExit, ivProfilePicture, binding_loadingView, memberNestedScrollView,
          myMembersTopView, navBar, rvPriceSelect, statusBar, tvActivateNow, tvAiAssistantTitle,
          tvExpireTime, tvMemberAgreement, tvMyMembersTotalAmount, tvMyMembersTotalRmbLabel, tvRenew,
          tvRenewStatus, tvUserNickName, tvVipDescription);
    }
    // This point is reached only through a break. getResourceName turns the numeric id held in id
    // into a package:type/entry string, so the message names the layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
