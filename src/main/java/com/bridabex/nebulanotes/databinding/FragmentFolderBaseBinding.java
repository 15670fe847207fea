/*
 * Binds the fragment_folder_base layout, exposing its root and one FrameLayout child with id
 * folder_base_fragment_container. The inflate overloads inflate the layout and pass its root to
 * bind, which throws a NullPointerException naming that id when the child is absent.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class FragmentFolderBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the generic result of findChildViewById is cast to it, and a view of
   * another type under this id throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout folderBaseFragmentContainer;

  private FragmentFolderBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout folderBaseFragmentContainer) {
    this.rootView = rootView;
    this.folderBaseFragmentContainer = folderBaseFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_folder_base, parent, false);
    // The caller's parent receives the view only here, because inflate itself never attaches; bind
    // therefore always gets the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.folder_base_fragment_container;
      FrameLayout folderBaseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderBaseFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot declares.
      return new FragmentFolderBaseBinding((ConstraintLayout) rootView,
          folderBaseFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
