/*
 * Binds the item_image layout: a CardView root with an inner CardView, an icon, name, size and
 * time texts, and a time row with its own icon. inflate builds the tree, and bind finds the seven
 * children by id in a fixed order, throwing on the first one missing before it casts the root and
 * calls the private constructor.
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

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * A second CardView found by id, separate from the root even though both share the type.
   */
  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final TextView tvName;

  /**
   * tvSize has no counterpart in the folder binding, which otherwise uses the same ids cl_time,
   * iv_icon, iv_time_icon, tv_name and tvTime.
   */
  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private ItemImageBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clTime,
      @NonNull CardView cvImage, @NonNull ImageView ivIcon, @NonNull ImageView ivTimeIcon,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.cvImage = cvImage;
    this.ivIcon = ivIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; it is attached below when asked, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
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

      // tvSize and tvTime are camel-case ids among underscored ones, so they must match the
      // layout's spelling as written.
      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CardView throws ClassCastException only
      // once every child has been found.
      return new ItemImageBinding((CardView) rootView, clTime, cvImage, ivIcon, ivTimeIcon, tvName,
          tvSize, tvTime);
    }
    // Example: if tvSize is missing, the first five lookups succeed, id holds R.id.tvSize, tvTime
    // is never checked, and the message names tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
