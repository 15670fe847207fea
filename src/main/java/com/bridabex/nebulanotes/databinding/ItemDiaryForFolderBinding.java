/*
 * Binds the item_diary_for_folder layout, whose root is a CardView, to twelve typed child fields:
 * three CardViews, five ImageViews, one LinearLayout and three TextViews. inflate builds the tree
 * from the layout resource and hands it to bind, and bind may also be called directly on a root
 * inflated elsewhere. bind performs the twelve lookups in the same order as the fields are
 * declared. It constructs the binding only after every lookup succeeds, so no field of a returned
 * instance is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemDiaryForFolderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the child fields are public and final and are
   * assigned once in the constructor.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvImage1;

  @NonNull
  public final CardView cvImage2;

  @NonNull
  public final CardView cvImage3;

  @NonNull
  public final ImageView ivHomeItemSync;

  @NonNull
  public final ImageView ivImages1;

  @NonNull
  public final ImageView ivImages2;

  @NonNull
  public final ImageView ivImages3;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling it.
   */
  private ItemDiaryForFolderBinding(@NonNull CardView rootView, @NonNull CardView cvImage1,
      @NonNull CardView cvImage2, @NonNull CardView cvImage3, @NonNull ImageView ivHomeItemSync,
      @NonNull ImageView ivImages1, @NonNull ImageView ivImages2, @NonNull ImageView ivImages3,
      @NonNull ImageView ivTimeIcon, @NonNull LinearLayout llImages,
      @NonNull TextView tvDescription, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvImage1 = cvImage1;
    this.cvImage2 = cvImage2;
    this.cvImage3 = cvImage3;
    this.ivHomeItemSync = ivHomeItemSync;
    this.ivImages1 = ivImages1;
    this.ivImages2 = ivImages2;
    this.ivImages3 = ivImages3;
    this.ivTimeIcon = ivTimeIcon;
    this.llImages = llImages;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryForFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryForFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, so root is the item itself; the
    // attach is done by hand below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_diary_for_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryForFolderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id on the failing view: if the three cards, the
    // sync icon and ivImages1 are found but iv_images_2 is not, the block exits with id =
    // R.id.iv_images_2 and the six lookups after it are skipped.
    missingId: {
      id = R.id.cv_image_1;
      CardView cvImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cvImage1 == null) {
        break missingId;
      }

      id = R.id.cv_image_2;
      CardView cvImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cvImage2 == null) {
        break missingId;
      }

      id = R.id.cv_image_3;
      CardView cvImage3 = ViewBindings.findChildViewById(rootView, id);
      if (cvImage3 == null) {
        break missingId;
      }

      id = R.id.iv_home_item_sync;
      ImageView ivHomeItemSync = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeItemSync == null) {
        break missingId;
      }

      id = R.id.iv_images_1;
      ImageView ivImages1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImages1 == null) {
        break missingId;
      }

      id = R.id.iv_images_2;
      ImageView ivImages2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImages2 == null) {
        break missingId;
      }

      id = R.id.iv_images_3;
      ImageView ivImages3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImages3 == null) {
        break missingId;
      }

      id = R.id.iv_time_icon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      // These three resource IDs are written in camelCase (R.id.tvDescription, R.id.tvTime,
      // R.id.tvTitle), unlike the snake_case IDs above, so they must match those exact names in
      // the layout.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the cast requires the root passed to
      // bind to be a CardView, otherwise it throws ClassCastException.
      return new ItemDiaryForFolderBinding((CardView) rootView, cvImage1, cvImage2, cvImage3,
          ivHomeItemSync, ivImages1, ivImages2, ivImages3, ivTimeIcon, llImages, tvDescription,
          tvTime, tvTitle);
    }
    // Converts the failing numeric ID to its full resource name so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
