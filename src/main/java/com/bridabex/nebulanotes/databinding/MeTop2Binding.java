/*
 * Binds the me_top_2 layout: a ConstraintLayout root with VIP images, a top bar, news entry and
 * red-dot containers, a status bar view, sign-in and nickname texts and a head image. inflate
 * creates the tree and passes it to bind. bind finds nine children by id and takes the root itself
 * as userFace. It then builds the holder, or throws naming the first missing id.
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

public final class MeTop2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeadVipLabel;

  @NonNull
  public final ImageView ivMeVipIcon;

  @NonNull
  public final RelativeLayout meTop;

  @NonNull
  public final RelativeLayout rlNewsEnter;

  @NonNull
  public final RelativeLayout rlNewsRedDot;

  /**
   * Declared as plain View, so any view class with the status_bar id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Refers to the same object as getRoot, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout userFace;

  @NonNull
  public final ImageView userHead;

  private MeTop2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeadVipLabel,
      @NonNull ImageView ivMeVipIcon, @NonNull RelativeLayout meTop,
      @NonNull RelativeLayout rlNewsEnter, @NonNull RelativeLayout rlNewsRedDot,
      @NonNull View statusBar, @NonNull TextView tvSignIn, @NonNull TextView tvUserNickName,
      @NonNull ConstraintLayout userFace, @NonNull ImageView userHead) {
    this.rootView = rootView;
    this.ivHeadVipLabel = ivHeadVipLabel;
    this.ivMeVipIcon = ivMeVipIcon;
    this.meTop = meTop;
    this.rlNewsEnter = rlNewsEnter;
    this.rlNewsRedDot = rlNewsRedDot;
    this.statusBar = statusBar;
    this.tvSignIn = tvSignIn;
    this.tvUserNickName = tvUserNickName;
    this.userFace = userFace;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeTop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeTop2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind casts. With true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.me_top_2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with a null one this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeTop2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Order decides what is reported. If both me_top and user_head are missing, only me_top is
    // named, since the block is left at the first null lookup.
    missingId: {
      id = R.id.iv_head_vip_label;
      ImageView ivHeadVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadVipLabel == null) {
        break missingId;
      }

      id = R.id.iv_me_vip_icon;
      ImageView ivMeVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeVipIcon == null) {
        break missingId;
      }

      id = R.id.me_top;
      RelativeLayout meTop = ViewBindings.findChildViewById(rootView, id);
      if (meTop == null) {
        break missingId;
      }

      id = R.id.rl_news_enter;
      RelativeLayout rlNewsEnter = ViewBindings.findChildViewById(rootView, id);
      if (rlNewsEnter == null) {
        break missingId;
      }

      id = R.id.rl_news_red_dot;
      RelativeLayout rlNewsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (rlNewsRedDot == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_user_nick_name;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // userFace needs no lookup because it is the root itself. This cast runs before user_head is
      // searched, so a root that is not a ConstraintLayout throws ClassCastException even when
      // user_head is also missing.
      ConstraintLayout userFace = (ConstraintLayout) rootView;

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as userFace, so both fields hold one view.
      return new MeTop2Binding((ConstraintLayout) rootView, ivHeadVipLabel, ivMeVipIcon, meTop,
          rlNewsEnter, rlNewsRedDot, statusBar, tvSignIn, tvUserNickName, userFace, userHead);
    }
    // The id is turned into its resource name for the exception message, e.g.
    // com.bridabex.nebulanotes:id/user_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
