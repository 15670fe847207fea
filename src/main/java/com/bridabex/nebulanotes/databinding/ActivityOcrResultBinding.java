/*
 * Turns the activity_ocr_result layout into one object with sixteen public view fields plus the
 * private root. bind checks fifteen child ids in a fixed order and breaks out at the first one
 * that is missing, reporting it by resource name in a NullPointerException. The main field needs
 * no lookup: it is the root view itself, cast to ConstraintLayout, so main and getRoot return the
 * same object. Both inflate overloads end in bind, so a freshly inflated tree and one the caller
 * already holds pass the same checks.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ActivityOcrResultBinding implements ViewBinding {
  /**
   * Same object as main; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiAssistantBottomView;

  @NonNull
  public final ConstraintLayout aiAssistantCopy;

  @NonNull
  public final LinearLayout aiAssistantSave;

  @NonNull
  public final ConstraintLayout aiAssistantTopView;

  @NonNull
  public final ScrollView aiResultScrollView;

  @NonNull
  public final ImageView ivAiAssistantResultExit;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Not a child: bind assigns the root view itself here, so this field has no id lookup and can
   * never be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View navBar;

  @NonNull
  public final View statusBarGradient;

  @NonNull
  public final TextView tvAiAssistantDeepThinking;

  @NonNull
  public final TextView tvAiAssistantResult;

  @NonNull
  public final TextView tvAiAssistantResultTitle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final View viewBottom;

  private ActivityOcrResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiAssistantBottomView, @NonNull ConstraintLayout aiAssistantCopy,
      @NonNull LinearLayout aiAssistantSave, @NonNull ConstraintLayout aiAssistantTopView,
      @NonNull ScrollView aiResultScrollView, @NonNull ImageView ivAiAssistantResultExit,
      @NonNull ImageView ivCopy, @NonNull LinearLayout llBottom, @NonNull ConstraintLayout main,
      @NonNull View navBar, @NonNull View statusBarGradient,
      @NonNull TextView tvAiAssistantDeepThinking, @NonNull TextView tvAiAssistantResult,
      @NonNull TextView tvAiAssistantResultTitle, @NonNull TextView tvCopy,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.aiAssistantBottomView = aiAssistantBottomView;
    this.aiAssistantCopy = aiAssistantCopy;
    this.aiAssistantSave = aiAssistantSave;
    this.aiAssistantTopView = aiAssistantTopView;
    this.aiResultScrollView = aiResultScrollView;
    this.ivAiAssistantResultExit = ivAiAssistantResultExit;
    this.ivCopy = ivCopy;
    this.llBottom = llBottom;
    this.main = main;
    this.navBar = navBar;
    this.statusBarGradient = statusBarGradient;
    this.tvAiAssistantDeepThinking = tvAiAssistantDeepThinking;
    this.tvAiAssistantResult = tvAiAssistantResult;
    this.tvAiAssistantResultTitle = tvAiAssistantResultTitle;
    this.tvCopy = tvCopy;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the result is detached, and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the view is added to parent at most once even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ocr_result, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrResultBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before it searches, so when a break leaves this block, id names the
    // first view not found, in the order the lookups run.
    missingId: {
      id = R.id.ai_assistant_bottom_view;
      LinearLayout aiAssistantBottomView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantBottomView == null) {
        break missingId;
      }

      id = R.id.ai_assistant_copy;
      ConstraintLayout aiAssistantCopy = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantCopy == null) {
        break missingId;
      }

      id = R.id.ai_assistant_save;
      LinearLayout aiAssistantSave = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantSave == null) {
        break missingId;
      }

      id = R.id.ai_assistant_top_view;
      ConstraintLayout aiAssistantTopView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantTopView == null) {
        break missingId;
      }

      id = R.id.ai_result_scrollView;
      // findChildViewById is generic, so this assignment casts to ScrollView; a view with this id
      // but another type throws ClassCastException rather than counting as missing.
      ScrollView aiResultScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aiResultScrollView == null) {
        break missingId;
      }

      id = R.id.iv_ai_assistant_result_exit;
      ImageView ivAiAssistantResultExit = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAssistantResultExit == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This cast runs before the nav_bar lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if a later view is also absent.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.status_bar_gradient;
      View statusBarGradient = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGradient == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_deep_thinking;
      TextView tvAiAssistantDeepThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantDeepThinking == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_result;
      TextView tvAiAssistantResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantResult == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_result_title;
      TextView tvAiAssistantResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached once all fifteen lookups succeed; rootView is cast again here, which yields the
      // same object already held in main.
      return new ActivityOcrResultBinding((ConstraintLayout) rootView, aiAssistantBottomView,
          aiAssistantCopy, aiAssistantSave, aiAssistantTopView, aiResultScrollView,
          ivAiAssistantResultExit, ivCopy, llBottom, main, navBar, statusBarGradient,
          tvAiAssistantDeepThinking, tvAiAssistantResult, tvAiAssistantResultTitle, tvCopy,
          viewBottom);
    }
    // For example, a missing view_bottom gives "Missing required view with ID:
    // com.bridabex.nebulanotes:id/view_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
