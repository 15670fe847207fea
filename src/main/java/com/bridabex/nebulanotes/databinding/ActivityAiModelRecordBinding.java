/*
 * Binds the activity_ai_model_record layout to typed fields, so callers can reach its views
 * without looking each one up. Either inflate overload creates the view tree and passes its root
 * to bind. bind looks up each required child by id in a fixed order and, once all are found,
 * passes them to the private constructor. If any required view is absent, bind throws instead of
 * returning a partly filled binding. The fields are final and set once, so each object stays tied
 * to the one tree it was bound to.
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
 * The constructor is private, so instances come only from bind or the inflate overloads. Every
 * view field is set once there and is non-null because of the checks in bind.
 */
public final class ActivityAiModelRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aiModelRecordTopView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final LinearLayout llModelName1;

  @NonNull
  public final LinearLayout llModelName2;

  @NonNull
  public final LinearLayout llModelNum1;

  @NonNull
  public final LinearLayout llModelNum2;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot return
   * one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvModelName1;

  @NonNull
  public final TextView tvModelName2;

  @NonNull
  public final TextView tvModelNameSubTitle;

  @NonNull
  public final TextView tvModelNameTitle1;

  @NonNull
  public final TextView tvModelNameTitle2;

  @NonNull
  public final TextView tvModelNum1;

  @NonNull
  public final TextView tvModelNum2;

  @NonNull
  public final TextView tvModelNumTitle2;

  @NonNull
  public final TextView tvModelNumberTitle1;

  @NonNull
  public final TextView tvModelUpdateTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that bind has already found and null-checked. It checks nothing itself, so any
   * caller must pass non-null views from one tree.
   */
  private ActivityAiModelRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aiModelRecordTopView, @NonNull ImageView ivExit,
      @NonNull ImageView ivModel, @NonNull LinearLayout llModelName1,
      @NonNull LinearLayout llModelName2, @NonNull LinearLayout llModelNum1,
      @NonNull LinearLayout llModelNum2, @NonNull ConstraintLayout main, @NonNull View statusBar,
      @NonNull TextView tvModelName, @NonNull TextView tvModelName1, @NonNull TextView tvModelName2,
      @NonNull TextView tvModelNameSubTitle, @NonNull TextView tvModelNameTitle1,
      @NonNull TextView tvModelNameTitle2, @NonNull TextView tvModelNum1,
      @NonNull TextView tvModelNum2, @NonNull TextView tvModelNumTitle2,
      @NonNull TextView tvModelNumberTitle1, @NonNull TextView tvModelUpdateTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aiModelRecordTopView = aiModelRecordTopView;
    this.ivExit = ivExit;
    this.ivModel = ivModel;
    this.llModelName1 = llModelName1;
    this.llModelName2 = llModelName2;
    this.llModelNum1 = llModelNum1;
    this.llModelNum2 = llModelNum2;
    this.main = main;
    this.statusBar = statusBar;
    this.tvModelName = tvModelName;
    this.tvModelName1 = tvModelName1;
    this.tvModelName2 = tvModelName2;
    this.tvModelNameSubTitle = tvModelNameSubTitle;
    this.tvModelNameTitle1 = tvModelNameTitle1;
    this.tvModelNameTitle2 = tvModelNameTitle2;
    this.tvModelNum1 = tvModelNum1;
    this.tvModelNum2 = tvModelNum2;
    this.tvModelNumTitle2 = tvModelNumTitle2;
    this.tvModelNumberTitle1 = tvModelNumberTitle1;
    this.tvModelUpdateTime = tvModelUpdateTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAiModelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so the root element's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiModelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. A non-null parent still supplies
    // layout params for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_model_record, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true. A null parent makes
      // this call throw NullPointerException, and bind is never reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiModelRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run in declaration order and stop at the first null. If ll_model_name_2 and tv_title
    // are both absent, id holds R.id.ll_model_name_2 and the views after it are never looked up.
    missingId: {
      id = R.id.ai_model_record_top_view;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no descendant has the id. A view of another class with this id fails on the
      // assignment with ClassCastException, not with the missing-view error.
      ConstraintLayout aiModelRecordTopView = ViewBindings.findChildViewById(rootView, id);
      if (aiModelRecordTopView == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_model;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.ll_model_name_1;
      LinearLayout llModelName1 = ViewBindings.findChildViewById(rootView, id);
      if (llModelName1 == null) {
        break missingId;
      }

      id = R.id.ll_model_name_2;
      LinearLayout llModelName2 = ViewBindings.findChildViewById(rootView, id);
      if (llModelName2 == null) {
        break missingId;
      }

      id = R.id.ll_model_num_1;
      LinearLayout llModelNum1 = ViewBindings.findChildViewById(rootView, id);
      if (llModelNum1 == null) {
        break missingId;
      }

      id = R.id.ll_model_num_2;
      LinearLayout llModelNum2 = ViewBindings.findChildViewById(rootView, id);
      if (llModelNum2 == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException, even
      // when all earlier lookups succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_model_name_1;
      TextView tvModelName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName1 == null) {
        break missingId;
      }

      id = R.id.tv_model_name_2;
      TextView tvModelName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName2 == null) {
        break missingId;
      }

      id = R.id.tv_model_name_sub_title;
      TextView tvModelNameSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_model_name_title_1;
      TextView tvModelNameTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_model_name_title_2;
      TextView tvModelNameTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_model_num_1;
      TextView tvModelNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNum1 == null) {
        break missingId;
      }

      id = R.id.tv_model_num_2;
      TextView tvModelNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNum2 == null) {
        break missingId;
      }

      id = R.id.tv_model_num_title_2;
      TextView tvModelNumTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNumTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_model_number_title_1;
      TextView tvModelNumberTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNumberTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_model_update_time;
      TextView tvModelUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvModelUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. rootView fills both the private root
      // and main.
      return new ActivityAiModelRecordBinding((ConstraintLayout) rootView, aiModelRecordTopView,
          ivExit, ivModel, llModelName1, llModelName2, llModelNum1, llModelNum2, main, statusBar,
          tvModelName, tvModelName1, tvModelName2, tvModelNameSubTitle, tvModelNameTitle1,
          tvModelNameTitle2, tvModelNum1, tvModelNum2, tvModelNumTitle2, tvModelNumberTitle1,
          tvModelUpdateTime, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" name. For example, a missing iv_exit
    // produces "Missing required view with ID: com.bridabex.nebulanotes:id/iv_exit".
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId and the block label share a name without clashing, because Java keeps
    // labels separate from variables. Throwing here means no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
