/*
 * Provides typed access to the select_diary_bg_dialog layout: a close image, a RecyclerView, a
 * save text view and a ConstraintLayout held in tvSheetTitle, all under a ConstraintLayout root.
 * The inflate overloads build the tree and delegate to bind. bind resolves the four children in
 * order and returns a binding only when every one is present.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class SelectDiaryBgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSheetClose;

  @NonNull
  public final RecyclerView rvSelectBg;

  @NonNull
  public final TextView tvSave;

  /**
   * Typed as ConstraintLayout, so the view with tv_sheet_title must be one; any other type fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout tvSheetTitle;

  /**
   * Private; reachable only from bind after all lookups pass.
   */
  private SelectDiaryBgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSheetClose, @NonNull RecyclerView rvSelectBg, @NonNull TextView tvSave,
      @NonNull ConstraintLayout tvSheetTitle) {
    this.rootView = rootView;
    this.ivSheetClose = ivSheetClose;
    this.rvSelectBg = rvSelectBg;
    this.tvSave = tvSave;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDiaryBgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDiaryBgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind; the attach step, if any, follows
    // separately.
    View root = inflater.inflate(R.layout.select_diary_bg_dialog, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDiaryBgDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // The break target sits after the return, so only a failed lookup reaches the throw. If
    // rv_select_bg is absent, id is R.id.rv_select_bg and tv_save and tv_sheet_title are skipped.
    missingId: {
      id = R.id.iv_sheet_close;
      ImageView ivSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetClose == null) {
        break missingId;
      }

      id = R.id.rv_select_bg;
      RecyclerView rvSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectBg == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sheet_title;
      ConstraintLayout tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new SelectDiaryBgDialogBinding((ConstraintLayout) rootView, ivSheetClose, rvSelectBg,
          tvSave, tvSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
