/*
 * Gives typed access to the eight child views of the activity_start_page layout and to its root.
 * inflate builds the layout and hands the root to bind. bind finds every id in order and returns
 * an instance only when all of them exist, and otherwise throws a NullPointerException that names
 * the first id it did not find.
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

public final class ActivityStartPageBinding implements ViewBinding {
  /**
   * getRoot returns this, the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloudIcon;

  @NonNull
  public final LinearLayout llAiAssistant;

  @NonNull
  public final LinearLayout llCloudSync;

  @NonNull
  public final LinearLayout llSecurity;

  @NonNull
  public final View navBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after checking that every view is present.
   */
  private ActivityStartPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloudIcon, @NonNull LinearLayout llAiAssistant,
      @NonNull LinearLayout llCloudSync, @NonNull LinearLayout llSecurity, @NonNull View navBar,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivCloudIcon = ivCloudIcon;
    this.llAiAssistant = llAiAssistant;
    this.llCloudSync = llCloudSync;
    this.llSecurity = llSecurity;
    this.navBar = navBar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is returned on its own.
   */
  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at addView, so callers that attach
   * must pass a parent.
   */
  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here so the inflater returns the layout root, not parent, which is
    // what bind has to receive.
    View root = inflater.inflate(R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched among the descendants of rootView, and rootView itself must be a
   * ConstraintLayout for the constructor call.
   */
  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order written, and the first null one jumps past the return to the error
    // path below.
    missingId: {
      id = R.id.iv_cloud_icon;
      ImageView ivCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudIcon == null) {
        break missingId;
      }

      id = R.id.ll_ai_assistant;
      LinearLayout llAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (llAiAssistant == null) {
        break missingId;
      }

      id = R.id.ll_cloud_sync;
      LinearLayout llCloudSync = ViewBindings.findChildViewById(rootView, id);
      if (llCloudSync == null) {
        break missingId;
      }

      id = R.id.ll_security;
      LinearLayout llSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llSecurity == null) {
        break missingId;
      }

      // nav_bar is held as a plain View, so any view class under this id is accepted.
      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new ActivityStartPageBinding((ConstraintLayout) rootView, ivCloudIcon, llAiAssistant,
          llCloudSync, llSecurity, navBar, tvDescription, tvTitle, tvVersion);
    }
    // id holds the one lookup that failed; its package:type/entry name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
