/*
 * Binds the login agreement confirmation layout: a LinearLayout root with a close image and four
 * text views (cancel, confirm, result and its subtitle). inflate builds the tree and hands it to
 * bind. bind resolves every child by id in a fixed order, then either returns the filled holder or
 * throws on the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class LoginCofirmAgreementBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultSubtitle;

  private LoginCofirmAgreementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvResult,
      @NonNull TextView tvResultSubtitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvResult = tvResult;
    this.tvResultSubtitle = tvResultSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCofirmAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCofirmAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Keeping attachToRoot false means the
    // returned view is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.login_cofirm_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCofirmAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // If tv_result is absent but tv_result_subtitle is present, the break happens at tv_result and
    // the subtitle is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_subtitle;
      TextView tvResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSubtitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // five children were found.
      return new LoginCofirmAgreementBinding((LinearLayout) rootView, ivClose, tvCancel, tvConfirm,
          tvResult, tvResultSubtitle);
    }
    // Throws NullPointerException carrying a name such as com.bridabex.nebulanotes:id/iv_close,
    // the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
