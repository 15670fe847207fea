/*
 * Gives typed access to the item_privilege_child layout, whose ConstraintLayout root also serves
 * as the clItemToolChild field, alongside a function icon, a function name and its description.
 * The inflate overloads delegate to bind, which checks the three children by id before
 * constructing the holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class ItemPrivilegeChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind stores the root here as well as in rootView, so both fields always reference one view.
   */
  @NonNull
  public final ConstraintLayout clItemToolChild;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvFunctionDescription;

  private ItemPrivilegeChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemToolChild, @NonNull ImageView ivFunction,
      @NonNull TextView tvFunction, @NonNull TextView tvFunctionDescription) {
    this.rootView = rootView;
    this.clItemToolChild = clItemToolChild;
    this.ivFunction = ivFunction;
    this.tvFunction = tvFunction;
    this.tvFunctionDescription = tvFunctionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivilegeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivilegeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_privilege_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivilegeChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    ConstraintLayout clItemToolChild = (ConstraintLayout) rootView;

    int id;
    // The root has already been cast to ConstraintLayout before this block, so a wrong root type
    // throws ClassCastException first; otherwise a break leaves id on the first of iv_function,
    // tv_function, tv_function_description that is absent.
    missingId: {
      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_function_description;
      TextView tvFunctionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionDescription == null) {
        break missingId;
      }

      return new ItemPrivilegeChildBinding((ConstraintLayout) rootView, clItemToolChild, ivFunction,
          tvFunction, tvFunctionDescription);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/tv_function for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
