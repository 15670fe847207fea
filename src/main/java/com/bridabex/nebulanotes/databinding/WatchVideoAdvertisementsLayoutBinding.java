/*
 * Binds the six child views of the watch_video_advertisements_layout resource to typed fields. The
 * inflate overloads load the layout, add it to the parent only when asked, then pass the root to
 * bind. bind looks up each child by id and calls the private constructor only after every lookup
 * succeeds. Callers read the public final fields after a factory returns, and getRoot hands back
 * the CardView root. If any of the six ids is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Instances come only from bind, so once one exists, every field holds a view found under its
 * layout id.
 */
public final class WatchVideoAdvertisementsLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSurpriseMissionIcon;

  @NonNull
  public final ImageView ivWatchVideoAdvertise;

  @NonNull
  public final TextView tvSurpriseMissionMaxCoin;

  @NonNull
  public final TextView tvSurpriseMissionSubTitle;

  @NonNull
  public final TextView tvSurpriseMissionTitle;

  @NonNull
  public final TextView tvSurpriseMissionWatchAdvertise;

  private WatchVideoAdvertisementsLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView ivSurpriseMissionIcon, @NonNull ImageView ivWatchVideoAdvertise,
      @NonNull TextView tvSurpriseMissionMaxCoin, @NonNull TextView tvSurpriseMissionSubTitle,
      @NonNull TextView tvSurpriseMissionTitle,
      @NonNull TextView tvSurpriseMissionWatchAdvertise) {
    this.rootView = rootView;
    this.ivSurpriseMissionIcon = ivSurpriseMissionIcon;
    this.ivWatchVideoAdvertise = ivWatchVideoAdvertise;
    this.tvSurpriseMissionMaxCoin = tvSurpriseMissionMaxCoin;
    this.tvSurpriseMissionSubTitle = tvSurpriseMissionSubTitle;
    this.tvSurpriseMissionTitle = tvSurpriseMissionTitle;
    this.tvSurpriseMissionWatchAdvertise = tvSurpriseMissionWatchAdvertise;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchVideoAdvertisementsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a parent and is
    // not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchVideoAdvertisementsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the root is attached at most once, by the addView below,
    // while a non-null parent still supplies its layout params. Passing attachToParent true
    // requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.watch_video_advertisements_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchVideoAdvertisementsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, with id still holding
    // the id that failed. Lookups run in this fixed order, so when several views are absent, only
    // the first one in this order is reported.
    missingId: {
      id = R.id.iv_surprise_mission_icon;
      ImageView ivSurpriseMissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSurpriseMissionIcon == null) {
        break missingId;
      }

      id = R.id.iv_watch_video_advertise;
      ImageView ivWatchVideoAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchVideoAdvertise == null) {
        break missingId;
      }

      id = R.id.tv_surprise_mission_max_coin;
      TextView tvSurpriseMissionMaxCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSurpriseMissionMaxCoin == null) {
        break missingId;
      }

      id = R.id.tv_surprise_mission_sub_title;
      TextView tvSurpriseMissionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurpriseMissionSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_surprise_mission_title;
      TextView tvSurpriseMissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurpriseMissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_surprise_mission_watch_advertise;
      TextView tvSurpriseMissionWatchAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (tvSurpriseMissionWatchAdvertise == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CardView; any other root type fails here with a
      // ClassCastException, not with the missing-view error.
      return new WatchVideoAdvertisementsLayoutBinding((CardView) rootView, ivSurpriseMissionIcon,
          ivWatchVideoAdvertise, tvSurpriseMissionMaxCoin, tvSurpriseMissionSubTitle,
          tvSurpriseMissionTitle, tvSurpriseMissionWatchAdvertise);
    }
    // getResourceName expands the int id into its full package:type/entry name, so a message ends
    // in something like id/iv_watch_video_advertise rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
