/*
 * Binds the popup layout's LinearLayout root and its single text view; both inflate overloads
 * inflate the layout and hand the root to bind, which can also be called on an existing view.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class TinderPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTinderPopupText;

  private TinderPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTinderPopupText) {
    this.rootView = rootView;
    this.tvTinderPopupText = tvTinderPopupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TinderPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinderPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so the binding wraps the new root; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tinder_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinderPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, a break always means the popup text view is missing, and the
      // thrown message names that id.
      id = R.id.tv_tinder_popup_text;
      TextView tvTinderPopupText = ViewBindings.findChildViewById(rootView, id);
      if (tvTinderPopupText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new TinderPopupLayoutBinding((LinearLayout) rootView, tvTinderPopupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
