/*
 * Binds the item_home_diary layout, a CardView root with title, description and time texts, a sync
 * icon, a time icon, a row view, and three numbered CardView slots plus three numbered ImageView
 * slots. inflate creates the tree and hands it to bind, which finds all twelve children by id,
 * throws a NullPointerException naming the first id it cannot find, and otherwise casts the root
 * and calls the private constructor. Callers reach views through the public final fields, which
 * stay fixed for the life of the instance.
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

public final class ItemHomeDiaryBinding implements ViewBinding {
  /**
   * Both the root and the three cvImage fields are CardViews; the root is the view passed to bind,
   * the others are found below it by id.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The image slots are fixed at three numbered CardView and three numbered ImageView fields; the
   * binding offers no list, so callers address each slot by name.
   */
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
   * bind passes arguments in this exact order; cvImage1 to cvImage3 and ivImages1 to ivImages3
   * share types, so swapping any two compiles but binds the wrong view.
   */
  private ItemHomeDiaryBinding(@NonNull CardView rootView, @NonNull CardView cvImage1,
      @NonNull CardView cvImage2, @NonNull CardView cvImage3,
      @NonNull ImageView ivHomeItemSync, @NonNull ImageView ivImages1, @NonNull ImageView ivImages2,
      @NonNull ImageView ivImages3, @NonNull ImageView ivTimeIcon, @NonNull LinearLayout llImages,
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
  public static ItemHomeDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching is done below on request and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_home_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDiaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical id order and stop at the first null; id is set before each one
      // so the error names exactly that view.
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

      // The three text view ids use camel case, tvDescription, tvTime and tvTitle, unlike the
      // underscored ids above; renaming them in the layout must keep this spelling in step.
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

      // The CardView cast runs only after every child is found, so a wrong root type shows up as
      // ClassCastException rather than the missing-id error.
      return new ItemHomeDiaryBinding((CardView) rootView, cvImage1, cvImage2, cvImage3,
          ivHomeItemSync, ivImages1, ivImages2, ivImages3, ivTimeIcon, llImages, tvDescription,
          tvTime, tvTitle);
    }
    // Example: if cv_image_1 and cv_image_2 exist but cv_image_3 does not, the third lookup breaks
    // out with id set to R.id.cv_image_3, and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
