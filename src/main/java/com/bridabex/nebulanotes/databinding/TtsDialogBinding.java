/*
 * Holds the dialog's ConstraintLayout root plus its two image views and six text views as final
 * fields. Either inflate overload feeds bind, which also works on a view inflated elsewhere. bind
 * checks each required child in order and throws on the first one missing, so a returned binding
 * never carries a null view.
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

public final class TtsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTtsRemainMinute;

  @NonNull
  public final TextView tvVoiceRemain;

  /**
   * Only bind calls this, and only after all eight lookups returned non-null.
   */
  private TtsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExit,
      @NonNull ImageView ivMic, @NonNull TextView tvBack, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvTtsRemainMinute,
      @NonNull TextView tvVoiceRemain) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.ivMic = ivMic;
    this.tvBack = tvBack;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTtsRemainMinute = tvTtsRemainMinute;
    this.tvVoiceRemain = tvVoiceRemain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind wraps this root; the parent, if given, only supplies layout
    // params until addView below.
    View root = inflater.inflate(R.layout.tts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the lookup that failed, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tts_remain_minute;
      TextView tvTtsRemainMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsRemainMinute == null) {
        break missingId;
      }

      id = R.id.tv_voice_remain;
      TextView tvVoiceRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRemain == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all children
      // were found.
      return new TtsDialogBinding((ConstraintLayout) rootView, ivExit, ivMic, tvBack, tvSubtitle,
          tvTip, tvTitle, tvTtsRemainMinute, tvVoiceRemain);
    }
    // getResourceName turns the numeric id into its full resource name, so for a missing back view
    // the message ends with com.bridabex.nebulanotes:id/tv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
