/*
 * Binds the editor test layout, whose only exposed view is its root ConstraintLayout, so main and
 * getRoot() return the same object; inflate passes the inflated root to bind, which makes no child
 * lookups.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bridabex.nebulanotes.R;

public final class ActivityEditorTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityEditorTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_editor_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorTestBinding bind(@NonNull View rootView) {
    // A cast of null succeeds without error, so this check is what stops a binding with null
    // fields from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view referenced; a root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityEditorTestBinding((ConstraintLayout) rootView, main);
  }
}
