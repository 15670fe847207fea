/*
 * Inflates the dialog_save_ai_result layout, or wraps an existing copy, and exposes ten child
 * views as final fields. The children are a ConstraintLayout, an EditText, three ImageViews and
 * five TextViews, and the root is a MaterialCardView. Both inflate overloads delegate to bind.
 * bind resolves the children in a fixed order and calls the private constructor only when all ten
 * are present. Otherwise it throws with the resource name of the first missing ID.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogSaveAiResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clSelectFolder;

  /**
   * An EditText, so callers can read or set user-entered text through it.
   */
  @NonNull
  public final EditText evTitle;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconFile;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvSelectDir;

  /**
   * Each reference is stored once in a final field, so the binding keeps pointing at the same
   * views for its whole life.
   */
  private DialogSaveAiResultBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clSelectFolder, @NonNull EditText evTitle,
      @NonNull ImageView iconArrow, @NonNull ImageView iconFile, @NonNull ImageView iconFolder,
      @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvFolderName, @NonNull TextView tvSelectDir) {
    this.rootView = rootView;
    this.clSelectFolder = clSelectFolder;
    this.evTitle = evTitle;
    this.iconArrow = iconArrow;
    this.iconFile = iconFile;
    this.iconFolder = iconFolder;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFolderName = tvFolderName;
    this.tvSelectDir = tvSelectDir;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveAiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root that has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_save_ai_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveAiResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so after a break this names the first view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if icon_file is
      // missing, cl_select_folder, ev_title and icon_arrow are found, the fourth returns null and
      // the message names icon_file.
      id = R.id.cl_select_folder;
      ConstraintLayout clSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (clSelectFolder == null) {
        break missingId;
      }

      id = R.id.ev_title;
      // The found view is cast to EditText when it is assigned, so a view with ev_title but of a
      // different class throws ClassCastException rather than taking the null branch.
      EditText evTitle = ViewBindings.findChildViewById(rootView, id);
      if (evTitle == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_file;
      ImageView iconFile = ViewBindings.findChildViewById(rootView, id);
      if (iconFile == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_select_dir;
      TextView tvSelectDir = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDir == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new DialogSaveAiResultBinding((MaterialCardView) rootView, clSelectFolder, evTitle,
          iconArrow, iconFile, iconFolder, title, tvCancel, tvConfirm, tvFolderName, tvSelectDir);
    }
    // getResourceName converts the integer ID to its resource name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
