/*
 * Links the AI assistant screen's layout to typed fields: a top bar, an exit image, a RecyclerView
 * and two text views. inflate loads R.layout.activity_ai_assistant and passes its root to bind,
 * which looks up five views by id and throws at the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * All view fields are final and non-null once bind returns.
 */
public final class ActivityAiAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aiAssistantTopView;

  @NonNull
  public final ImageView ivAiAssistantExit;

  @NonNull
  public final RecyclerView recyclerViewAiAssistant;

  @NonNull
  public final TextView tvAiAssistantCount;

  @NonNull
  public final TextView tvAiAssistantTitle;

  /**
   * Private, so bind is the only way to build a binding.
   */
  private ActivityAiAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aiAssistantTopView, @NonNull ImageView ivAiAssistantExit,
      @NonNull RecyclerView recyclerViewAiAssistant, @NonNull TextView tvAiAssistantCount,
      @NonNull TextView tvAiAssistantTitle) {
    this.rootView = rootView;
    this.aiAssistantTopView = aiAssistantTopView;
    this.ivAiAssistantExit = ivAiAssistantExit;
    this.recyclerViewAiAssistant = recyclerViewAiAssistant;
    this.tvAiAssistantCount = tvAiAssistantCount;
    this.tvAiAssistantTitle = tvAiAssistantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes stay unresolved until the caller adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast when the binding is built.
   */
  @NonNull
  public static ActivityAiAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error
    int id;
    missingId: {
      id = R.id.ai_assistant_top_view;
      ConstraintLayout aiAssistantTopView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantTopView == null) {
        break missingId;
      }

      id = R.id.iv_ai_assistant_exit;
      ImageView ivAiAssistantExit = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAssistantExit == null) {
        break missingId;
      }

      // This id is camel case, unlike the other ids in this layout.
      id = R.id.recyclerViewAiAssistant;
      RecyclerView recyclerViewAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAiAssistant == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_count;
      TextView tvAiAssistantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantCount == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_title;
      TextView tvAiAssistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups have returned a view.
      return new ActivityAiAssistantBinding((ConstraintLayout) rootView, aiAssistantTopView,
          ivAiAssistantExit, recyclerViewAiAssistant, tvAiAssistantCount, tvAiAssistantTitle);
    }
    // Reached only through a break; id still holds the first missing view, whose resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
