/*
 * Wraps the bottom_sheet_dialog layout in an object whose final fields hold its root FrameLayout
 * and seven child views. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind resolves every
 * child by id before construction, so a finished instance never holds a null view. The first id
 * that cannot be found aborts construction with an exception that names it.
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

public final class BottomSheetDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, so the hierarchy is reached as a whole while the
   * children are reached through the public fields.
   */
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
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final View viewDeleteLine;

  private BottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFavorite, @NonNull ImageView ivFavorite,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvFavorite,
      @NonNull TextView tvMove, @NonNull View viewDeleteLine) {
    this.rootView = rootView;
    this.clFavorite = clFavorite;
    this.ivFavorite = ivFavorite;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvFavorite = tvFavorite;
    this.tvMove = tvMove;
    this.viewDeleteLine = viewDeleteLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so no parent is available to turn
    // the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; any parent here only supplies layout params for the
    // root, and attaching is done by hand below. A true attachToParent therefore needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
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

      id = R.id.view_delete_line;
      View viewDeleteLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout's root is a
      // FrameLayout. Example: if tv_delete were absent, the three earlier lookups pass, id is left
      // at R.id.tv_delete, and the throw below names that view.
      return new BottomSheetDialogBinding((FrameLayout) rootView, clFavorite, ivFavorite, tvCancel,
          tvDelete, tvFavorite, tvMove, viewDeleteLine);
    }
    // Turns the remembered integer id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
