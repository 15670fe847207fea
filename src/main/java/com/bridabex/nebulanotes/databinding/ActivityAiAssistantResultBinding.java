/*
 * Gives typed, non-null access to the views of the activity_ai_assistant_result layout. The
 * inflate overloads inflate that layout and delegate to bind. bind looks up each required
 * descendant in a fixed sequence, takes the root itself as the main field, and passes everything
 * to the private constructor. If any lookup fails, bind stops at that id and throws a
 * NullPointerException naming it. A layout whose ids drift from this class therefore fails as soon
 * as it is bound, not later when a field is first used.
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

/**
 * As a ViewBinding, it exposes its root through getRoot for code that handles bindings
 * generically.
 */
public final class ActivityAiAssistantResultBinding implements ViewBinding {
  /**
   * Same object as main; it is stored separately so that getRoot meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiAssistantBottomView;

  @NonNull
  public final LinearLayout aiAssistantCopy;

  @NonNull
  public final LinearLayout aiAssistantRetry;

  @NonNull
  public final LinearLayout aiAssistantSave;

  @NonNull
  public final ConstraintLayout aiAssistantStop;

  @NonNull
  public final ConstraintLayout aiAssistantTopView;

  @NonNull
  public final ScrollView aiResultScrollView;

  @NonNull
  public final ImageView ivAiAssistantResultExit;

  @NonNull
  public final ImageView ivDeep;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout llAiAssistantWarning;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Not looked up by id: bind assigns the root itself here, so main and getRoot always refer to
   * the same ConstraintLayout.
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
  public final TextView tvAiAssistantDeepThinkingTitle;

  @NonNull
  public final TextView tvAiAssistantResult;

  @NonNull
  public final TextView tvAiAssistantResultTitle;

  @NonNull
  public final TextView tvAiAssistantWarning;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final View viewBottom;

  /**
   * Only bind calls this, after confirming each argument is non-null. Parameter order must match
   * the argument order in bind exactly, because several parameters share a type, such as the
   * LinearLayouts, and a swap would still compile.
   */
  private ActivityAiAssistantResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiAssistantBottomView, @NonNull LinearLayout aiAssistantCopy,
      @NonNull LinearLayout aiAssistantRetry, @NonNull LinearLayout aiAssistantSave,
      @NonNull ConstraintLayout aiAssistantStop, @NonNull ConstraintLayout aiAssistantTopView,
      @NonNull ScrollView aiResultScrollView, @NonNull ImageView ivAiAssistantResultExit,
      @NonNull ImageView ivDeep, @NonNull ImageView ivStop,
      @NonNull LinearLayout llAiAssistantWarning, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout main, @NonNull View navBar, @NonNull View statusBarGradient,
      @NonNull TextView tvAiAssistantDeepThinking, @NonNull TextView tvAiAssistantDeepThinkingTitle,
      @NonNull TextView tvAiAssistantResult, @NonNull TextView tvAiAssistantResultTitle,
      @NonNull TextView tvAiAssistantWarning, @NonNull TextView tvStop, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.aiAssistantBottomView = aiAssistantBottomView;
    this.aiAssistantCopy = aiAssistantCopy;
    this.aiAssistantRetry = aiAssistantRetry;
    this.aiAssistantSave = aiAssistantSave;
    this.aiAssistantStop = aiAssistantStop;
    this.aiAssistantTopView = aiAssistantTopView;
    this.aiResultScrollView = aiResultScrollView;
    this.ivAiAssistantResultExit = ivAiAssistantResultExit;
    this.ivDeep = ivDeep;
    this.ivStop = ivStop;
    this.llAiAssistantWarning = llAiAssistantWarning;
    this.llBottom = llBottom;
    this.main = main;
    this.navBar = navBar;
    this.statusBarGradient = statusBarGradient;
    this.tvAiAssistantDeepThinking = tvAiAssistantDeepThinking;
    this.tvAiAssistantDeepThinkingTitle = tvAiAssistantDeepThinkingTitle;
    this.tvAiAssistantResult = tvAiAssistantResult;
    this.tvAiAssistantResultTitle = tvAiAssistantResultTitle;
    this.tvAiAssistantWarning = tvAiAssistantWarning;
    this.tvStop = tvStop;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAssistantResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAssistantResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself. With true it would return
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_ai_assistant_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several are missing. For example, if both
   * iv_stop and tv_stop are absent, the message names iv_stop because its check runs first.
   */
  @NonNull
  public static ActivityAiAssistantResultBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.ai_assistant_bottom_view;
      // findChildViewById returns null for an absent id instead of throwing, and the null checks
      // turn that into a jump out of the labelled block.
      LinearLayout aiAssistantBottomView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantBottomView == null) {
        break missingId;
      }

      id = R.id.ai_assistant_copy;
      LinearLayout aiAssistantCopy = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantCopy == null) {
        break missingId;
      }

      id = R.id.ai_assistant_retry;
      LinearLayout aiAssistantRetry = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantRetry == null) {
        break missingId;
      }

      id = R.id.ai_assistant_save;
      LinearLayout aiAssistantSave = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantSave == null) {
        break missingId;
      }

      id = R.id.ai_assistant_stop;
      ConstraintLayout aiAssistantStop = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantStop == null) {
        break missingId;
      }

      id = R.id.ai_assistant_top_view;
      ConstraintLayout aiAssistantTopView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantTopView == null) {
        break missingId;
      }

      id = R.id.ai_result_scrollView;
      ScrollView aiResultScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aiResultScrollView == null) {
        break missingId;
      }

      id = R.id.iv_ai_assistant_result_exit;
      ImageView ivAiAssistantResultExit = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAssistantResultExit == null) {
        break missingId;
      }

      id = R.id.iv_deep;
      ImageView ivDeep = ViewBindings.findChildViewById(rootView, id);
      if (ivDeep == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ll_ai_assistant_warning;
      LinearLayout llAiAssistantWarning = ViewBindings.findChildViewById(rootView, id);
      if (llAiAssistantWarning == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This cast sits between lookups. If the first twelve views are found and the root is not a
      // ConstraintLayout, it throws ClassCastException here, so any later missing view goes
      // unreported.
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

      id = R.id.tv_ai_assistant_deep_thinking_title;
      TextView tvAiAssistantDeepThinkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantDeepThinkingTitle == null) {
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

      id = R.id.tv_ai_assistant_warning;
      TextView tvAiAssistantWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantWarning == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only after every check passes. rootView is cast again for the private root field,
      // and main is that same reference.
      return new ActivityAiAssistantResultBinding((ConstraintLayout) rootView,
          aiAssistantBottomView, aiAssistantCopy, aiAssistantRetry, aiAssistantSave,
          aiAssistantStop, aiAssistantTopView, aiResultScrollView, ivAiAssistantResultExit, ivDeep,
          ivStop, llAiAssistantWarning, llBottom, main, navBar, statusBarGradient,
          tvAiAssistantDeepThinking, tvAiAssistantDeepThinkingTitle, tvAiAssistantResult,
          tvAiAssistantResultTitle, tvAiAssistantWarning, tvStop, viewBottom);
    }
    // Converts the failing id into its full resource name, for example one ending in
    // id/view_bottom, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
