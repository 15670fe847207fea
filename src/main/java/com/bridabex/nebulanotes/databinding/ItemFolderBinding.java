/*
 * Binds the item_folder layout, whose CardView root holds an icon, a name text, and a time row
 * with its own icon and text. inflate builds the view tree and passes it to bind, which looks up
 * every required child in a fixed order and only then casts the root and calls the private
 * constructor. Because that constructor is reached only from bind with found views, every instance
 * holds all five children in final fields.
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

public final class ItemFolderBinding implements ViewBinding {
  /**
   * Kept as CardView so getRoot returns the precise type with no cast at call sites.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemFolderBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clTime,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTimeIcon, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.ivIcon = ivIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_time;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment instead of reaching the missing-id error.
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_time_icon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This id is spelled tvTime, not tv_time, and must match the layout exactly.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFolderBinding((CardView) rootView, clTime, ivIcon, ivTimeIcon, tvName, tvTime);
    }
    // Example: if cl_time is found but iv_icon is not, id still holds R.id.iv_icon and the message
    // ends with its full resource name, of the form package:id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
