/*
 * Binds the dialog_first_week layout to typed fields. Either inflate method builds the tree and
 * passes its root to bind. bind resolves eight required child views in a fixed order and builds an
 * instance only if every one is found. The root must be a ConstraintLayout, because bind casts it
 * to that type.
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

public final class DialogFirstWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCardTitle2;

  @NonNull
  public final TextView tvCardTitle3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  private DialogFirstWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ImageView ivCancel, @NonNull TextView tvBenefit,
      @NonNull TextView tvCardTitle, @NonNull TextView tvCardTitle2,
      @NonNull TextView tvCardTitle3, @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivCancel = ivCancel;
    this.tvBenefit = tvBenefit;
    this.tvCardTitle = tvCardTitle;
    this.tvCardTitle2 = tvCardTitle2;
    this.tvCardTitle3 = tvCardTitle3;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to size its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the layout root itself. Attaching is done
    // separately below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_first_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstWeekBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to it. If
    // cl_card and iv_cancel exist but tv_benefit does not, the error names tv_benefit and the
    // title views are never searched.
    missingId: {
      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_title_2;
      TextView tvCardTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_card_title_3;
      TextView tvCardTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Runs only after all eight views are found; a root of any other type than ConstraintLayout
      // fails this cast.
      return new DialogFirstWeekBinding((ConstraintLayout) rootView, clCard, ivCancel, tvBenefit,
          tvCardTitle, tvCardTitle2, tvCardTitle3, tvTitle, tvUpgrade);
    }
    // Only reached through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
