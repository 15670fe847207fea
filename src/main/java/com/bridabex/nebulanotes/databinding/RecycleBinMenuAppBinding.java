/*
 * Binds the recycle_bin_menu_app layout, a LinearLayout holding two text views, to final fields.
 * inflate produces the tree and hands it to bind. bind looks up both text views and either returns
 * the binding or throws naming the first one it could not find.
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

public final class RecycleBinMenuAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecycleBinChangeLayout;

  @NonNull
  public final TextView tvRecycleBinDeleteAll;

  /**
   * Private; bind supplies arguments already checked to be non-null.
   */
  private RecycleBinMenuAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecycleBinChangeLayout, @NonNull TextView tvRecycleBinDeleteAll) {
    this.rootView = rootView;
    this.tvRecycleBinChangeLayout = tvRecycleBinChangeLayout;
    this.tvRecycleBinDeleteAll = tvRecycleBinDeleteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleBinMenuAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent layout parameters; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleBinMenuAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, since an attaching inflate
    // would hand back parent instead.
    View root = inflater.inflate(R.layout.recycle_bin_menu_app, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleBinMenuAppBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A break leaves id on the failed lookup. With tv_recycle_bin_change_layout absent, the break
    // happens at once, and the delete-all view is never searched.
    missingId: {
      id = R.id.tv_recycle_bin_change_layout;
      TextView tvRecycleBinChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleBinChangeLayout == null) {
        break missingId;
      }

      id = R.id.tv_recycle_bin_delete_all;
      TextView tvRecycleBinDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleBinDeleteAll == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast.
      return new RecycleBinMenuAppBinding((LinearLayout) rootView, tvRecycleBinChangeLayout,
          tvRecycleBinDeleteAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
