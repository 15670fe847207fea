/*
 * Binds the views of the item_ai_asistant layout, whose root is a CardView, to typed fields. The
 * inflate overloads inflate that layout and pass the root to bind. bind looks up ai_item_view,
 * iv_ai_item and tv_ai_item_description in that order and throws on the first one missing;
 * otherwise it builds the binding through the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemAiAsistantBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a CardView, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout found inside the card, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout aiItemView;

  @NonNull
  public final ImageView ivAiItem;

  @NonNull
  public final TextView tvAiItemDescription;

  private ItemAiAsistantBinding(@NonNull CardView rootView, @NonNull ConstraintLayout aiItemView,
      @NonNull ImageView ivAiItem, @NonNull TextView tvAiItemDescription) {
    this.rootView = rootView;
    this.aiItemView = aiItemView;
    this.ivAiItem = ivAiItem;
    this.tvAiItemDescription = tvAiItemDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAsistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAsistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_ai_asistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAsistantBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.ai_item_view;
      ConstraintLayout aiItemView = ViewBindings.findChildViewById(rootView, id);
      if (aiItemView == null) {
        break missingId;
      }

      id = R.id.iv_ai_item;
      ImageView ivAiItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAiItem == null) {
        break missingId;
      }

      id = R.id.tv_ai_item_description;
      TextView tvAiItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAiItemDescription == null) {
        break missingId;
      }

      // The cast to CardView runs only after all three lookups succeed, so a root of another class
      // fails here with ClassCastException.
      return new ItemAiAsistantBinding((CardView) rootView, aiItemView, ivAiItem,
          tvAiItemDescription);
    }
    // For example, if ai_item_view and iv_ai_item are found but tv_ai_item_description is not, id
    // still holds that last ID and the message ends in "id/tv_ai_item_description".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
