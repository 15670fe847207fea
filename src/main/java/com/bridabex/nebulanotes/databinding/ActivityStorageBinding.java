/*
 * Wraps the inflated storage screen layout and keeps typed references to its views, so callers
 * reach them without repeated lookups. Both inflate overloads lead into bind, which looks up every
 * required child by resource id in a fixed order and passes them all to the private constructor at
 * once. The error and loading includes are wrapped in their own binding objects before they are
 * stored. If any lookup fails, bind throws instead of returning a partly filled object, so every
 * public field of a returned instance is non-null.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityStorageBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reached only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CardView cvTaskCenter;

  /**
   * Holds a nested binding rather than a raw view, so the children of the included error layout
   * are reached through this object.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout llAsr;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * looking this view up by id.
   */
  @NonNull
  public final ConstraintLayout llStorageParent;

  @NonNull
  public final LinearLayout llTts;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final View navBar;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final ProgressBar storageProgressBarAsr;

  @NonNull
  public final ProgressBar storageProgressBarTts;

  @NonNull
  public final TextView tvToTaskCenter;

  @NonNull
  public final TextView tvToVip;

  @NonNull
  public final TextView tvToVipAsr;

  @NonNull
  public final TextView tvToVipTts;

  @NonNull
  public final TextView tvTotalMinuteAsr;

  @NonNull
  public final TextView tvTotalMinuteTts;

  @NonNull
  public final TextView tvTotalStorage;

  @NonNull
  public final TextView tvUsedAsr;

  @NonNull
  public final TextView tvUsedPercentage;

  @NonNull
  public final TextView tvUsedPercentageAsr;

  @NonNull
  public final TextView tvUsedPercentageTts;

  @NonNull
  public final TextView tvUsedTts;

  @NonNull
  public final TextView usedStorage;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull CardView cvTaskCenter,
      @NonNull ErrorViewBinding errorView, @NonNull ImageView ivExit, @NonNull LinearLayout llAsr,
      @NonNull ConstraintLayout llStorageParent, @NonNull LinearLayout llTts,
      @NonNull LoadingViewBinding loadingView, @NonNull View navBar,
      @NonNull RelativeLayout rlTopBar, @NonNull View statusBar,
      @NonNull ProgressBar storageProgressBar, @NonNull ProgressBar storageProgressBarAsr,
      @NonNull ProgressBar storageProgressBarTts, @NonNull TextView tvToTaskCenter,
      @NonNull TextView tvToVip, @NonNull TextView tvToVipAsr, @NonNull TextView tvToVipTts,
      @NonNull TextView tvTotalMinuteAsr, @NonNull TextView tvTotalMinuteTts,
      @NonNull TextView tvTotalStorage, @NonNull TextView tvUsedAsr,
      @NonNull TextView tvUsedPercentage, @NonNull TextView tvUsedPercentageAsr,
      @NonNull TextView tvUsedPercentageTts, @NonNull TextView tvUsedTts,
      @NonNull TextView usedStorage) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cvTaskCenter = cvTaskCenter;
    this.errorView = errorView;
    this.ivExit = ivExit;
    this.llAsr = llAsr;
    this.llStorageParent = llStorageParent;
    this.llTts = llTts;
    this.loadingView = loadingView;
    this.navBar = navBar;
    this.rlTopBar = rlTopBar;
    this.statusBar = statusBar;
    this.storageProgressBar = storageProgressBar;
    this.storageProgressBarAsr = storageProgressBarAsr;
    this.storageProgressBarTts = storageProgressBarTts;
    this.tvToTaskCenter = tvToTaskCenter;
    this.tvToVip = tvToVip;
    this.tvToVipAsr = tvToVipAsr;
    this.tvToVipTts = tvToVipTts;
    this.tvTotalMinuteAsr = tvTotalMinuteAsr;
    this.tvTotalMinuteTts = tvTotalMinuteTts;
    this.tvTotalStorage = tvTotalStorage;
    this.tvUsedAsr = tvUsedAsr;
    this.tvUsedPercentage = tvUsedPercentage;
    this.tvUsedPercentageAsr = tvUsedPercentageAsr;
    this.tvUsedPercentageTts = tvUsedPercentageTts;
    this.tvUsedTts = tvUsedTts;
    this.usedStorage = usedStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; that root is what bind must receive. A given parent only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent combined with true
    // fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before it searches, so when a check breaks out of the block, id still
    // names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // below; reaching the return means every lookup succeeded. Only the first missing view in this
    // order is reported: if both iv_exit and ll_tts are absent, the message names iv_exit.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cv_task_center;
      CardView cvTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (cvTaskCenter == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The included view is wrapped right away, and the wrapper, not the raw view, is what the
      // constructor stores.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ll_asr;
      LinearLayout llAsr = ViewBindings.findChildViewById(rootView, id);
      if (llAsr == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any of the later ids are checked.
      ConstraintLayout llStorageParent = (ConstraintLayout) rootView;

      id = R.id.ll_tts;
      LinearLayout llTts = ViewBindings.findChildViewById(rootView, id);
      if (llTts == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Same handling as the error include: the found view is wrapped, and only the wrapper is
      // passed on.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.storage_progress_bar;
      ProgressBar storageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storageProgressBar == null) {
        break missingId;
      }

      id = R.id.storage_progress_bar_asr;
      ProgressBar storageProgressBarAsr = ViewBindings.findChildViewById(rootView, id);
      if (storageProgressBarAsr == null) {
        break missingId;
      }

      id = R.id.storage_progress_bar_tts;
      ProgressBar storageProgressBarTts = ViewBindings.findChildViewById(rootView, id);
      if (storageProgressBarTts == null) {
        break missingId;
      }

      id = R.id.tv_to_task_center;
      TextView tvToTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvToTaskCenter == null) {
        break missingId;
      }

      id = R.id.tv_to_vip;
      TextView tvToVip = ViewBindings.findChildViewById(rootView, id);
      if (tvToVip == null) {
        break missingId;
      }

      id = R.id.tv_to_vip_asr;
      TextView tvToVipAsr = ViewBindings.findChildViewById(rootView, id);
      if (tvToVipAsr == null) {
        break missingId;
      }

      id = R.id.tv_to_vip_tts;
      TextView tvToVipTts = ViewBindings.findChildViewById(rootView, id);
      if (tvToVipTts == null) {
        break missingId;
      }

      id = R.id.tv_total_minute_asr;
      TextView tvTotalMinuteAsr = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMinuteAsr == null) {
        break missingId;
      }

      id = R.id.tv_total_minute_tts;
      TextView tvTotalMinuteTts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMinuteTts == null) {
        break missingId;
      }

      id = R.id.tv_total_storage;
      TextView tvTotalStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStorage == null) {
        break missingId;
      }

      id = R.id.tv_used_asr;
      TextView tvUsedAsr = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedAsr == null) {
        break missingId;
      }

      id = R.id.tv_used_percentage;
      TextView tvUsedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedPercentage == null) {
        break missingId;
      }

      id = R.id.tv_used_percentage_asr;
      TextView tvUsedPercentageAsr = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedPercentageAsr == null) {
        break missingId;
      }

      id = R.id.tv_used_percentage_tts;
      TextView tvUsedPercentageTts = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedPercentageTts == null) {
        break missingId;
      }

      id = R.id.tv_used_tts;
      TextView tvUsedTts = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTts == null) {
        break missingId;
      }

      id = R.id.used_storage;
      TextView usedStorage = ViewBindings.findChildViewById(rootView, id);
      if (usedStorage == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. It is the same object already held in
      // llStorageParent.
      return new ActivityStorageBinding((ConstraintLayout) rootView, bannerContainer, cvTaskCenter,
          binding_errorView, ivExit, llAsr, llStorageParent, llTts, binding_loadingView, navBar,
          rlTopBar, statusBar, storageProgressBar, storageProgressBarAsr, storageProgressBarTts,
          tvToTaskCenter, tvToVip, tvToVipAsr, tvToVipTts, tvTotalMinuteAsr, tvTotalMinuteTts,
          tvTotalStorage, tvUsedAsr, tvUsedPercentage, tvUsedPercentageAsr, tvUsedPercentageTts,
          tvUsedTts, usedStorage);
    }
    // Resolves the last assigned id to its full resource name in package:type/entry form. For
    // example, a missing used_storage view makes the message end with the qualified name of
    // R.id.used_storage.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no instance with a missing view is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
