/*
 * Binds the cloud_file_bottom_dialog layout, exposing its FrameLayout root and thirteen child
 * views as final fields: a ConstraintLayout, an ImageView, seven TextViews and four plain Views.
 * Both inflate overloads inflate the layout and forward the root to bind, which can also be called
 * directly on an existing hierarchy. bind looks up the thirteen ids in a fixed order and builds
 * the object only once every one was found. As a result, each public field is non-null for the
 * instance's whole life.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class CloudFileBottomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFavorite;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvOcr;

  @NonNull
  public final TextView tvRename;

  /**
   * These four are typed only as View, so bind accepts any widget under those ids.
   */
  @NonNull
  public final View viewDownload;

  @NonNull
  public final View viewFavorite;

  @NonNull
  public final View viewOcr;

  @NonNull
  public final View viewRename;

  /**
   * Private so that only bind creates instances, the one path that checks every view first.
   */
  private CloudFileBottomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFavorite, @NonNull ImageView ivFavorite,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvDownload,
      @NonNull TextView tvFavorite, @NonNull TextView tvMove, @NonNull TextView tvOcr,
      @NonNull TextView tvRename, @NonNull View viewDownload, @NonNull View viewFavorite,
      @NonNull View viewOcr, @NonNull View viewRename) {
    this.rootView = rootView;
    this.clFavorite = clFavorite;
    this.ivFavorite = ivFavorite;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvFavorite = tvFavorite;
    this.tvMove = tvMove;
    this.tvOcr = tvOcr;
    this.tvRename = tvRename;
    this.viewDownload = viewDownload;
    this.viewFavorite = viewFavorite;
    this.viewOcr = viewOcr;
    this.viewRename = viewRename;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFileBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the three-argument form would fail on
    // addView if a null parent were paired with true.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFileBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, still shapes the root's
    // layout params. The explicit addView below does the attaching, so the root handed to bind is
    // always the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.cloud_file_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFileBottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_favorite;
      ConstraintLayout clFavorite = ViewBindings.findChildViewById(rootView, id);
      if (clFavorite == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_ocr;
      TextView tvOcr = ViewBindings.findChildViewById(rootView, id);
      if (tvOcr == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // Lookups are sequential, so with two missing ids only the earlier one in this order is
      // reported; for example, view_download is reported before view_ocr.
      id = R.id.view_download;
      View viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.view_favorite;
      View viewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (viewFavorite == null) {
        break missingId;
      }

      id = R.id.view_ocr;
      View viewOcr = ViewBindings.findChildViewById(rootView, id);
      if (viewOcr == null) {
        break missingId;
      }

      id = R.id.view_rename;
      View viewRename = ViewBindings.findChildViewById(rootView, id);
      if (viewRename == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups, so a wrong root type surfaces as a
      // ClassCastException rather than as the missing-view error.
      return new CloudFileBottomDialogBinding((FrameLayout) rootView, clFavorite, ivFavorite,
          tvCancel, tvDelete, tvDownload, tvFavorite, tvMove, tvOcr, tvRename, viewDownload,
          viewFavorite, viewOcr, viewRename);
    }
    // getResourceName resolves the failed id through the root's Resources. The exception raised is
    // a NullPointerException, which callers catching lookup failures must expect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
