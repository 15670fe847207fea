/*
 * Gives typed, non-null access to the eleven views of the fragment_move_file layout. Both inflate
 * overloads create the layout and pass its root to bind. bind resolves the child ids one by one in
 * a fixed order and calls the private constructor only when every lookup succeeds. The first
 * absent id ends the lookup and is reported by resource name in a NullPointerException, so a
 * caller gets either a complete binding or none. An instance holds nothing but final references
 * fixed at construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.dragable.DraggableViewForRecyclerView;

public final class FragmentMoveFileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View: bind finds the included layout under error_view and wraps
   * it with ErrorViewForToolBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final ErrorViewForToolBinding errorView;

  @NonNull
  public final TextView folderEmptyView;

  @NonNull
  public final RecyclerView folderRecyclerView;

  @NonNull
  public final DraggableViewForRecyclerView folderSwipeRefresh;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ConstraintLayout moveTopView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCreateFolder;

  @NonNull
  public final TextView tvFolderPath;

  @NonNull
  public final TextView tvTitle;

  private FragmentMoveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewForToolBinding errorView, @NonNull TextView folderEmptyView,
      @NonNull RecyclerView folderRecyclerView,
      @NonNull DraggableViewForRecyclerView folderSwipeRefresh, @NonNull ImageView ivExit,
      @NonNull LinearLayout llBtn, @NonNull ConstraintLayout moveTopView,
      @NonNull TextView tvConfirm, @NonNull TextView tvCreateFolder,
      @NonNull TextView tvFolderPath, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.folderEmptyView = folderEmptyView;
    this.folderRecyclerView = folderRecyclerView;
    this.folderSwipeRefresh = folderSwipeRefresh;
    this.ivExit = ivExit;
    this.llBtn = llBtn;
    this.moveTopView = moveTopView;
    this.tvConfirm = tvConfirm;
    this.tvCreateFolder = tvCreateFolder;
    this.tvFolderPath = tvFolderPath;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind needs, while a non-null
    // parent still supplies layout params for it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_move_file, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are tried in this order and id is reassigned before each lookup, so it always holds
      // the one being checked; for example, with error_view found but folder_empty_view absent,
      // the break leaves id at R.id.folder_empty_view.
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewForToolBinding binding_errorView = ErrorViewForToolBinding.bind(errorView);

      id = R.id.folder_empty_view;
      // The lookup's type comes from the assignment, so a view under this id that is not a
      // TextView throws ClassCastException rather than the missing-view error.
      TextView folderEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (folderEmptyView == null) {
        break missingId;
      }

      id = R.id.folder_recycler_view;
      RecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (folderRecyclerView == null) {
        break missingId;
      }

      id = R.id.folder_swipe_refresh;
      DraggableViewForRecyclerView folderSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (folderSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.move_top_view;
      ConstraintLayout moveTopView = ViewBindings.findChildViewById(rootView, id);
      if (moveTopView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_create_folder;
      TextView tvCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolder == null) {
        break missingId;
      }

      id = R.id.tv_folder_path;
      TextView tvFolderPath = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderPath == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMoveFileBinding((ConstraintLayout) rootView, binding_errorView,
          folderEmptyView, folderRecyclerView, folderSwipeRefresh, ivExit, llBtn, moveTopView,
          tvConfirm, tvCreateFolder, tvFolderPath, tvTitle);
    }
    // Reached only through a break, so id is the missing one; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
