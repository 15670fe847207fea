/*
 * Binds the views of the activity_ai_assistant_config layout to typed, non-null fields, so callers
 * can reach them without repeated lookups. Either inflate overload turns the layout resource into
 * a view tree and hands it to bind. bind resolves nineteen required descendants in a fixed order
 * and passes them, with the root, to the private constructor. bind can also be called directly on
 * a tree that is already inflated. All fields are final and assigned once, and getRoot returns the
 * same root that bind received.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Implements ViewBinding, whose getRoot contract lets generic code get the layout's root without
 * knowing this class's fields.
 */
public final class ActivityAiAssistantConfigBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiConfigBottomView;

  @NonNull
  public final ConstraintLayout clInputContent;

  @NonNull
  public final EditText etAiAssistantConfig2;

  @NonNull
  public final EditText etAiAssistantConfigContent;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final View navBar;

  @NonNull
  public final RecyclerView rvAiAssistantConfig;

  @NonNull
  public final RecyclerView rvAiAssistantConfigComposeLimit;

  @NonNull
  public final RecyclerView rvAiAssistantConfigWordLimit;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvAiAssistantConfigComposeLimit;

  @NonNull
  public final TextView tvAiAssistantConfigStyle;

  @NonNull
  public final TextView tvAiAssistantConfigTitle;

  @NonNull
  public final TextView tvAiAssistantConfigWordLimit;

  @NonNull
  public final TextView tvAiAssistantRemain;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvEtTitle;

  @NonNull
  public final TextView tvStartGenerating;

  /**
   * Private, so bind is the only way to build an instance; that guarantees every argument was
   * checked non-null before it is assigned.
   */
  private ActivityAiAssistantConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiConfigBottomView, @NonNull ConstraintLayout clInputContent,
      @NonNull EditText etAiAssistantConfig2, @NonNull EditText etAiAssistantConfigContent,
      @NonNull ImageView ivExit, @NonNull View navBar,
      @NonNull RecyclerView rvAiAssistantConfig,
      @NonNull RecyclerView rvAiAssistantConfigComposeLimit,
      @NonNull RecyclerView rvAiAssistantConfigWordLimit, @NonNull View statusBar,
      @NonNull ConstraintLayout topView, @NonNull TextView tvAiAssistantConfigComposeLimit,
      @NonNull TextView tvAiAssistantConfigStyle, @NonNull TextView tvAiAssistantConfigTitle,
      @NonNull TextView tvAiAssistantConfigWordLimit, @NonNull TextView tvAiAssistantRemain,
      @NonNull TextView tvDescribe, @NonNull TextView tvEtTitle,
      @NonNull TextView tvStartGenerating) {
    this.rootView = rootView;
    this.clAiConfigBottomView = clAiConfigBottomView;
    this.clInputContent = clInputContent;
    this.etAiAssistantConfig2 = etAiAssistantConfig2;
    this.etAiAssistantConfigContent = etAiAssistantConfigContent;
    this.ivExit = ivExit;
    this.navBar = navBar;
    this.rvAiAssistantConfig = rvAiAssistantConfig;
    this.rvAiAssistantConfigComposeLimit = rvAiAssistantConfigComposeLimit;
    this.rvAiAssistantConfigWordLimit = rvAiAssistantConfigWordLimit;
    this.statusBar = statusBar;
    this.topView = topView;
    this.tvAiAssistantConfigComposeLimit = tvAiAssistantConfigComposeLimit;
    this.tvAiAssistantConfigStyle = tvAiAssistantConfigStyle;
    this.tvAiAssistantConfigTitle = tvAiAssistantConfigTitle;
    this.tvAiAssistantConfigWordLimit = tvAiAssistantConfigWordLimit;
    this.tvAiAssistantRemain = tvAiAssistantRemain;
    this.tvDescribe = tvDescribe;
    this.tvEtTitle = tvEtTitle;
    this.tvStartGenerating = tvStartGenerating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root into the
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityAiAssistantConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent only informs inflation, and the returned root stays detached.
   */
  @NonNull
  public static ActivityAiAssistantConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred by passing false, so the inflater returns the layout root
    // itself rather than the parent. This lets bind search the right tree.
    View root = inflater.inflate(R.layout.activity_ai_assistant_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, freshly inflated or already on screen. Lookups run
   * in declaration order, so when several views are missing only the first absent id is reported.
   * The root must be a ConstraintLayout; otherwise the cast in the constructor call throws
   * ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityAiAssistantConfigBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_ai_config_bottom_view;
      // findChildViewById searches below rootView and returns null instead of throwing when the id
      // is absent, and that null is what triggers the break.
      ConstraintLayout clAiConfigBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clAiConfigBottomView == null) {
        break missingId;
      }

      id = R.id.cl_input_content;
      ConstraintLayout clInputContent = ViewBindings.findChildViewById(rootView, id);
      if (clInputContent == null) {
        break missingId;
      }

      id = R.id.et_ai_assistant_config_2;
      EditText etAiAssistantConfig2 = ViewBindings.findChildViewById(rootView, id);
      if (etAiAssistantConfig2 == null) {
        break missingId;
      }

      id = R.id.et_ai_assistant_config_content;
      EditText etAiAssistantConfigContent = ViewBindings.findChildViewById(rootView, id);
      if (etAiAssistantConfigContent == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rv_ai_assistant_config;
      RecyclerView rvAiAssistantConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvAiAssistantConfig == null) {
        break missingId;
      }

      id = R.id.rv_ai_assistant_config_compose_limit;
      RecyclerView rvAiAssistantConfigComposeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rvAiAssistantConfigComposeLimit == null) {
        break missingId;
      }

      id = R.id.rv_ai_assistant_config_word_limit;
      RecyclerView rvAiAssistantConfigWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (rvAiAssistantConfigWordLimit == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_config_compose_limit;
      TextView tvAiAssistantConfigComposeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantConfigComposeLimit == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_config_style;
      TextView tvAiAssistantConfigStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantConfigStyle == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_config_title;
      TextView tvAiAssistantConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantConfigTitle == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_config_word_limit;
      TextView tvAiAssistantConfigWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantConfigWordLimit == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_remain;
      TextView tvAiAssistantRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantRemain == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_et_title;
      TextView tvEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEtTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_generating;
      TextView tvStartGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGenerating == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so the constructor never receives null.
      return new ActivityAiAssistantConfigBinding((ConstraintLayout) rootView,
          clAiConfigBottomView, clInputContent, etAiAssistantConfig2, etAiAssistantConfigContent,
          ivExit, navBar, rvAiAssistantConfig, rvAiAssistantConfigComposeLimit,
          rvAiAssistantConfigWordLimit, statusBar, topView, tvAiAssistantConfigComposeLimit,
          tvAiAssistantConfigStyle, tvAiAssistantConfigTitle, tvAiAssistantConfigWordLimit,
          tvAiAssistantRemain, tvDescribe, tvEtTitle, tvStartGenerating);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing iv_exit
    // gives a message ending in id/iv_exit rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
