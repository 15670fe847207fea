/*
 * Wraps the diary detail bottom sheet layout and hands out typed references to its root and
 * thirteen child views, so callers avoid repeated ID lookups. Both inflate overloads build the
 * view tree from R.layout.diary_detail_bottom_sheet_dialog and pass it to bind. bind resolves each
 * child by ID in a fixed order and fails on the first one that is absent. Instances come only from
 * bind through the private constructor, so every field of a returned object is non-null and stays
 * fixed for its lifetime.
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
import com.bridabex.nebulanotes.widget.SwitchButton;

public final class DiaryDetailBottomSheetDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ImageView ivDiaryDelete;

  @NonNull
  public final LinearLayout llBackgroundSetting;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llReadingMode;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSync;

  /**
   * Both switch fields use the project's SwitchButton type; if the layout declares another view
   * class at these IDs, the assignment in bind fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final SwitchButton switchButtonCollect;

  @NonNull
  public final SwitchButton switchButtonLock;

  @NonNull
  public final TextView tvDiaryDelete;

  @NonNull
  public final TextView tvSizeAndTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and its null checks guard every field.
   */
  private DiaryDetailBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDelete, @NonNull ImageView ivDiaryDelete,
      @NonNull LinearLayout llBackgroundSetting, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llMove, @NonNull LinearLayout llReadingMode,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llSync,
      @NonNull SwitchButton switchButtonCollect, @NonNull SwitchButton switchButtonLock,
      @NonNull TextView tvDiaryDelete, @NonNull TextView tvSizeAndTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.ivDiaryDelete = ivDiaryDelete;
    this.llBackgroundSetting = llBackgroundSetting;
    this.llCopy = llCopy;
    this.llMove = llMove;
    this.llReadingMode = llReadingMode;
    this.llShare = llShare;
    this.llSync = llSync;
    this.switchButtonCollect = switchButtonCollect;
    this.switchButtonLock = switchButtonLock;
    this.tvDiaryDelete = tvDiaryDelete;
    this.tvSizeAndTime = tvSizeAndTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the view inflate created.
    return rootView;
  }

  @NonNull
  public static DiaryDetailBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryDetailBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because with true the inflater would
    // return the parent rather than the layout's own top view, which bind needs; the parent here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.diary_detail_bottom_sheet_dialog, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryDetailBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // A null result breaks out of this labeled block with id still holding the ID just tried, so
    // only the first missing view in this order is reported. For example, if ll_copy is absent,
    // cl_delete, iv_diary_delete and ll_background_setting are found, the block exits at the
    // ll_copy check, and the later lookups never run.
    missingId: {
      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.iv_diary_delete;
      ImageView ivDiaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryDelete == null) {
        break missingId;
      }

      id = R.id.ll_background_setting;
      LinearLayout llBackgroundSetting = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundSetting == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_move;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.ll_reading_mode;
      LinearLayout llReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (llReadingMode == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = ViewBindings.findChildViewById(rootView, id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.switch_button_collect;
      SwitchButton switchButtonCollect = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonCollect == null) {
        break missingId;
      }

      id = R.id.switch_button_lock;
      SwitchButton switchButtonLock = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonLock == null) {
        break missingId;
      }

      id = R.id.tv_diary_delete;
      TextView tvDiaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryDelete == null) {
        break missingId;
      }

      id = R.id.tv_size_and_time;
      TextView tvSizeAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeAndTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout's top view to
      // be a LinearLayout, otherwise a ClassCastException is thrown here.
      return new DiaryDetailBottomSheetDialogBinding((LinearLayout) rootView, clDelete, ivDiaryDelete,
          llBackgroundSetting, llCopy, llMove, llReadingMode, llShare, llSync, switchButtonCollect,
          switchButtonLock, tvDiaryDelete, tvSizeAndTime, tvTitle);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.bridabex.nebulanotes:id/ll_sync", so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch therefore surfaces at bind time, with the view's name, rather than as a
    // null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
