/*
 * Wraps the fragment_me layout, whose FrameLayout root holds one RecyclerView found by the
 * recyclerView_me id; inflate creates the tree and bind checks that id, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMe;

  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewMe) {
    this.rootView = rootView;
    this.recyclerViewMe = recyclerViewMe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, is returned.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold recyclerView_me when the break is taken.
    missingId: {
      id = R.id.recyclerView_me;
      RecyclerView recyclerViewMe = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMe == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new FragmentMeBinding((FrameLayout) rootView, recyclerViewMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
