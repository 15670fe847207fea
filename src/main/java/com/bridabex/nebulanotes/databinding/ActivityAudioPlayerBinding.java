/*
 * Holds typed references to the views of the activity_audio_player layout, so callers reach each
 * widget through a field instead of looking it up by id. A caller either inflates the layout
 * through one of the two inflate overloads, both of which end in bind, or passes an already
 * inflated root straight to bind. bind looks up the twenty-three required child views in a fixed
 * order and builds the object only when every one is present; otherwise it throws an exception
 * naming the first id it could not find. getRoot then returns the ConstraintLayout at the top of
 * that layout.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityAudioPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUsTopView;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnReplay;

  @NonNull
  public final ConstraintLayout clStartVoiceRecognize;

  @NonNull
  public final CardView cvPlayer;

  @NonNull
  public final CardView cvVoice;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivVoice;

  /**
   * navBar and statusBar are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final SeekBar seekbarAudio;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvVoiceRemain;

  @NonNull
  public final TextView tvVoiceRemainMinute;

  @NonNull
  public final TextView tvVoiceStart;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself stores the references without checking any of them.
   */
  private ActivityAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutUsTopView, @NonNull ImageView btnForward,
      @NonNull ImageView btnPlayPause, @NonNull ImageView btnReplay,
      @NonNull ConstraintLayout clStartVoiceRecognize, @NonNull CardView cvPlayer,
      @NonNull CardView cvVoice, @NonNull ImageView ivCover, @NonNull ImageView ivExit,
      @NonNull ImageView ivVoice, @NonNull View navBar, @NonNull ProgressBar progressLoading,
      @NonNull RelativeLayout rlCancel, @NonNull SeekBar seekbarAudio, @NonNull View statusBar,
      @NonNull TextView tvAudioTitle, @NonNull TextView tvCancel, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalTime, @NonNull TextView tvVoiceRemain,
      @NonNull TextView tvVoiceRemainMinute, @NonNull TextView tvVoiceStart) {
    this.rootView = rootView;
    this.aboutUsTopView = aboutUsTopView;
    this.btnForward = btnForward;
    this.btnPlayPause = btnPlayPause;
    this.btnReplay = btnReplay;
    this.clStartVoiceRecognize = clStartVoiceRecognize;
    this.cvPlayer = cvPlayer;
    this.cvVoice = cvVoice;
    this.ivCover = ivCover;
    this.ivExit = ivExit;
    this.ivVoice = ivVoice;
    this.navBar = navBar;
    this.progressLoading = progressLoading;
    this.rlCancel = rlCancel;
    this.seekbarAudio = seekbarAudio;
    this.statusBar = statusBar;
    this.tvAudioTitle = tvAudioTitle;
    this.tvCancel = tvCancel;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvVoiceRemain = tvVoiceRemain;
    this.tvVoiceRemainMinute = tvVoiceRemainMinute;
    this.tvVoiceStart = tvVoiceStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so root layout attributes that need a parent's
   * LayoutParams are not applied, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that fit the parent's type
    // without adding the view, so adding happens in exactly one place, just below.
    View root = inflater.inflate(R.layout.activity_audio_player, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so both paths get the same missing-view
    // check.
    return bind(root);
  }

  /**
   * Accepts any root whose subtree comes from this layout. Each lookup goes through
   * ViewBindings.findChildViewById beneath rootView, and because the result type is inferred from
   * the assignment, a view of the wrong class fails with a ClassCastException rather than coming
   * back null.
   */
  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of the field names. When several views are missing, the
    // one reported is therefore the alphabetically first; with both btn_forward and tv_title
    // absent, the message names btn_forward.
    missingId: {
      // id is set before each lookup so that it still holds the failing id after a break; if
      // about_us_top_view exists but btn_forward does not, id equals R.id.btn_forward when control
      // reaches the throw.
      id = R.id.about_us_top_view;
      ConstraintLayout aboutUsTopView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTopView == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      ImageView btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.cl_start_voice_recognize;
      ConstraintLayout clStartVoiceRecognize = ViewBindings.findChildViewById(rootView, id);
      if (clStartVoiceRecognize == null) {
        break missingId;
      }

      id = R.id.cv_player;
      CardView cvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayer == null) {
        break missingId;
      }

      id = R.id.cv_voice;
      CardView cvVoice = ViewBindings.findChildViewById(rootView, id);
      if (cvVoice == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.seekbar_audio;
      SeekBar seekbarAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAudio == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_remain;
      TextView tvVoiceRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRemain == null) {
        break missingId;
      }

      id = R.id.tv_voice_remain_minute;
      TextView tvVoiceRemainMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRemainMinute == null) {
        break missingId;
      }

      id = R.id.tv_voice_start;
      TextView tvVoiceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceStart == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast requires the layout root to
      // be a ConstraintLayout; any other root type throws a ClassCastException here.
      return new ActivityAudioPlayerBinding((ConstraintLayout) rootView, aboutUsTopView,
          btnForward, btnPlayPause, btnReplay, clStartVoiceRecognize, cvPlayer, cvVoice, ivCover,
          ivExit, ivVoice, navBar, progressLoading, rlCancel, seekbarAudio, statusBar, tvAudioTitle,
          tvCancel, tvCurrentTime, tvTitle, tvTotalTime, tvVoiceRemain, tvVoiceRemainMinute,
          tvVoiceStart);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message shows a
    // readable name such as btn_forward instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so only its message tells which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
