/*
 * Holds typed references to the select_label_bottom_dialog views: a top ConstraintLayout, an add
 * row, a RecyclerView, and cancel, confirm and title text views. The inflate overloads build the
 * tree and pass it to bind. bind checks the six children in a fixed order and constructs the
 * binding only when all exist; otherwise it throws naming the first absent ID. The top view must
 * be a ConstraintLayout.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class SelectLabelBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aiAssistantTopView;

  @NonNull
  public final RelativeLayout rlBottomDialogAdd;

  @NonNull
  public final RecyclerView rvBottomDialog;

  @NonNull
  public final TextView tvBottomDialogCancel;

  @NonNull
  public final TextView tvBottomDialogConfirm;

  @NonNull
  public final TextView tvBottomDialogTitle;

  /**
   * Private, so callers must go through bind, which guarantees no argument is null.
   */
  private SelectLabelBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aiAssistantTopView, @NonNull RelativeLayout rlBottomDialogAdd,
      @NonNull RecyclerView rvBottomDialog, @NonNull TextView tvBottomDialogCancel,
      @NonNull TextView tvBottomDialogConfirm, @NonNull TextView tvBottomDialogTitle) {
    this.rootView = rootView;
    this.aiAssistantTopView = aiAssistantTopView;
    this.rlBottomDialogAdd = rlBottomDialogAdd;
    this.rvBottomDialog = rvBottomDialog;
    this.tvBottomDialogCancel = tvBottomDialogCancel;
    this.tvBottomDialogConfirm = tvBottomDialogConfirm;
    this.tvBottomDialogTitle = tvBottomDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLabelBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone view with no parent; the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLabelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because an attaching inflate returns parent, not the layout root bind
    // needs, while parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.select_label_bottom_dialog, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLabelBottomDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // id is overwritten before each lookup, so at any break it names the failing view. If
    // tv_bottom_dialog_confirm is missing, four lookups succeed, id is
    // R.id.tv_bottom_dialog_confirm, and the title lookup never runs.
    missingId: {
      id = R.id.ai_assistant_top_view;
      ConstraintLayout aiAssistantTopView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantTopView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_dialog_add;
      RelativeLayout rlBottomDialogAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomDialogAdd == null) {
        break missingId;
      }

      id = R.id.rv_bottom_dialog;
      RecyclerView rvBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomDialog == null) {
        break missingId;
      }

      id = R.id.tv_bottom_dialog_cancel;
      TextView tvBottomDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_bottom_dialog_confirm;
      TextView tvBottomDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bottom_dialog_title;
      TextView tvBottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDialogTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast needs the root to be a
      // ConstraintLayout.
      return new SelectLabelBottomDialogBinding((ConstraintLayout) rootView, aiAssistantTopView,
          rlBottomDialogAdd, rvBottomDialog, tvBottomDialogCancel, tvBottomDialogConfirm,
          tvBottomDialogTitle);
    }
    // Reports the resource name of the failed ID so the absent view in this layout can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
