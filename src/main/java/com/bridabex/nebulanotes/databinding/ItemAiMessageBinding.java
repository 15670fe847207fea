/*
 * Wraps an inflated item_ai_message tree in an object holding its root LinearLayout and sixteen
 * child views as final fields. Both inflate overloads build the tree and pass it to bind. bind
 * looks each child up by id and either calls the private constructor or throws, so an instance
 * exists only when every view was found. The object keeps no state beyond these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemAiMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set once by the constructor to a view found under the root and is
   * never reassigned, so holders can keep the binding instead of repeating lookups.
   */
  @NonNull
  public final CardView cvAiMessageImage;

  @NonNull
  public final ImageView ivAiCopy;

  @NonNull
  public final ImageView ivAiSave;

  @NonNull
  public final ImageView ivAiWarning;

  @NonNull
  public final ImageView ivDeep;

  @NonNull
  public final ImageView ivMessageImage;

  @NonNull
  public final ConstraintLayout llAiAssistantWarning;

  @NonNull
  public final LinearLayout llAiModelOut;

  @NonNull
  public final LinearLayout llMessageContainer;

  @NonNull
  public final TextView tvAiAssistantDeepThinking;

  @NonNull
  public final TextView tvAiAssistantDeepThinkingTitle;

  @NonNull
  public final TextView tvAiAssistantResult;

  @NonNull
  public final TextView tvAiAssistantWarning;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewImageMessage;

  private ItemAiMessageBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAiMessageImage,
      @NonNull ImageView ivAiCopy, @NonNull ImageView ivAiSave, @NonNull ImageView ivAiWarning,
      @NonNull ImageView ivDeep, @NonNull ImageView ivMessageImage,
      @NonNull ConstraintLayout llAiAssistantWarning, @NonNull LinearLayout llAiModelOut,
      @NonNull LinearLayout llMessageContainer, @NonNull TextView tvAiAssistantDeepThinking,
      @NonNull TextView tvAiAssistantDeepThinkingTitle, @NonNull TextView tvAiAssistantResult,
      @NonNull TextView tvAiAssistantWarning, @NonNull TextView tvMessage, @NonNull TextView tvTime,
      @NonNull View viewImageMessage) {
    this.rootView = rootView;
    this.cvAiMessageImage = cvAiMessageImage;
    this.ivAiCopy = ivAiCopy;
    this.ivAiSave = ivAiSave;
    this.ivAiWarning = ivAiWarning;
    this.ivDeep = ivDeep;
    this.ivMessageImage = ivMessageImage;
    this.llAiAssistantWarning = llAiAssistantWarning;
    this.llAiModelOut = llAiModelOut;
    this.llMessageContainer = llMessageContainer;
    this.tvAiAssistantDeepThinking = tvAiAssistantDeepThinking;
    this.tvAiAssistantDeepThinkingTitle = tvAiAssistantDeepThinkingTitle;
    this.tvAiAssistantResult = tvAiAssistantResult;
    this.tvAiAssistantWarning = tvAiAssistantWarning;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.viewImageMessage = viewImageMessage;
  }

  /**
   * Returns the instance bind received, so adding it to a container places the whole bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from any container and comes back
   * detached.
   */
  @NonNull
  public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // while a non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_ai_message, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view, so only that one is reported
   * even if several are absent.
   */
  @NonNull
  public static ItemAiMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.cv_ai_message_image;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own id cannot satisfy a lookup.
      CardView cvAiMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (cvAiMessageImage == null) {
        break missingId;
      }

      id = R.id.iv_ai_copy;
      ImageView ivAiCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCopy == null) {
        break missingId;
      }

      id = R.id.iv_ai_save;
      ImageView ivAiSave = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSave == null) {
        break missingId;
      }

      id = R.id.iv_ai_warning;
      ImageView ivAiWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivAiWarning == null) {
        break missingId;
      }

      id = R.id.iv_deep;
      ImageView ivDeep = ViewBindings.findChildViewById(rootView, id);
      if (ivDeep == null) {
        break missingId;
      }

      id = R.id.iv_message_image;
      ImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.ll_ai_assistant_warning;
      ConstraintLayout llAiAssistantWarning = ViewBindings.findChildViewById(rootView, id);
      if (llAiAssistantWarning == null) {
        break missingId;
      }

      id = R.id.ll_ai_model_out;
      LinearLayout llAiModelOut = ViewBindings.findChildViewById(rootView, id);
      if (llAiModelOut == null) {
        break missingId;
      }

      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContainer == null) {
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

      id = R.id.tv_ai_assistant_warning;
      TextView tvAiAssistantWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantWarning == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_image_message;
      View viewImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewImageMessage == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires the passed root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemAiMessageBinding((LinearLayout) rootView, cvAiMessageImage, ivAiCopy, ivAiSave,
          ivAiWarning, ivDeep, ivMessageImage, llAiAssistantWarning, llAiModelOut, llMessageContainer,
          tvAiAssistantDeepThinking, tvAiAssistantDeepThinkingTitle, tvAiAssistantResult,
          tvAiAssistantWarning, tvMessage, tvTime, viewImageMessage);
    }
    // Example: if cv_ai_message_image is found but iv_ai_copy is not, id still holds
    // R.id.iv_ai_copy here, getResourceName turns it into package:id/iv_ai_copy, and the exception
    // text names that view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException means a layout that lacks a required view fails at bind
    // time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
