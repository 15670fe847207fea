/*
 * Gives typed access to a task card: three image views, one linear layout and five text views,
 * held in final fields under a CardView root. Both inflate overloads end in bind, which looks up
 * the nine required children in field order. It either returns a filled binding or throws naming
 * the first missing id. The binding only keeps references; it neither reads nor changes the views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class TrialTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTrialTaskChange;

  @NonNull
  public final ImageView ivTrialTaskIcon;

  @NonNull
  public final ImageView ivTrialTaskImage;

  @NonNull
  public final LinearLayout llTrialTaskChange;

  @NonNull
  public final TextView tvTrialTaskDescription;

  @NonNull
  public final TextView tvTrialTaskDoTask;

  @NonNull
  public final TextView tvTrialTaskMaxCoin;

  @NonNull
  public final TextView tvTrialTaskSubTitle;

  @NonNull
  public final TextView tvTrialTaskTitle;

  /**
   * Private, so instances come only through bind, after each argument has been checked for null.
   */
  private TrialTaskLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView ivTrialTaskChange, @NonNull ImageView ivTrialTaskIcon,
      @NonNull ImageView ivTrialTaskImage, @NonNull LinearLayout llTrialTaskChange,
      @NonNull TextView tvTrialTaskDescription, @NonNull TextView tvTrialTaskDoTask,
      @NonNull TextView tvTrialTaskMaxCoin, @NonNull TextView tvTrialTaskSubTitle,
      @NonNull TextView tvTrialTaskTitle) {
    this.rootView = rootView;
    this.ivTrialTaskChange = ivTrialTaskChange;
    this.ivTrialTaskIcon = ivTrialTaskIcon;
    this.ivTrialTaskImage = ivTrialTaskImage;
    this.llTrialTaskChange = llTrialTaskChange;
    this.tvTrialTaskDescription = tvTrialTaskDescription;
    this.tvTrialTaskDoTask = tvTrialTaskDoTask;
    this.tvTrialTaskMaxCoin = tvTrialTaskMaxCoin;
    this.tvTrialTaskSubTitle = tvTrialTaskSubTitle;
    this.tvTrialTaskTitle = tvTrialTaskTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static TrialTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind gets the inflated root itself; when attachToParent is true the root is
    // added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.trial_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialTaskLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; the error path reads it to name the missing view.
    int id;
    // Lookups run in field order and the first null breaks to the throw, so views later in the
    // order are never searched.
    missingId: {
      id = R.id.iv_trial_task_change;
      ImageView ivTrialTaskChange = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialTaskChange == null) {
        break missingId;
      }

      id = R.id.iv_trial_task_icon;
      ImageView ivTrialTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_trial_task_image;
      ImageView ivTrialTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialTaskImage == null) {
        break missingId;
      }

      id = R.id.ll_trial_task_change;
      // findChildViewById returns a generic type, so if this id belongs to a view of another class
      // the implicit cast to LinearLayout throws ClassCastException here.
      LinearLayout llTrialTaskChange = ViewBindings.findChildViewById(rootView, id);
      if (llTrialTaskChange == null) {
        break missingId;
      }

      id = R.id.tv_trial_task_description;
      TextView tvTrialTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTaskDescription == null) {
        break missingId;
      }

      id = R.id.tv_trial_task_do_task;
      TextView tvTrialTaskDoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTaskDoTask == null) {
        break missingId;
      }

      id = R.id.tv_trial_task_max_coin;
      TextView tvTrialTaskMaxCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTaskMaxCoin == null) {
        break missingId;
      }

      id = R.id.tv_trial_task_sub_title;
      TextView tvTrialTaskSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTaskSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_task_title;
      TextView tvTrialTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTaskTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView must still be a CardView or the
      // cast throws.
      return new TrialTaskLayoutBinding((CardView) rootView, ivTrialTaskChange, ivTrialTaskIcon,
          ivTrialTaskImage, llTrialTaskChange, tvTrialTaskDescription, tvTrialTaskDoTask,
          tvTrialTaskMaxCoin, tvTrialTaskSubTitle, tvTrialTaskTitle);
    }
    // Example: with the icon view present but the image view missing, id stops at
    // R.id.iv_trial_task_image and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
