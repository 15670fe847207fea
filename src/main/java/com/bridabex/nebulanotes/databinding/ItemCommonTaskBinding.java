/*
 * Wraps the item_common_task layout so callers reach its five child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and end in bind,
 * and bind can also be given a root that was inflated elsewhere. bind resolves every child by ID
 * before the private constructor runs, so a returned instance never has a null field. If any child
 * is absent, bind throws instead of returning.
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

public final class ItemCommonTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommonTaskCoin;

  @NonNull
  public final ImageView ivCommonTaskIcon;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCommonTask;

  @NonNull
  public final TextView tvDoTask;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ItemCommonTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommonTaskCoin, @NonNull ImageView ivCommonTaskIcon,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvCommonTask, @NonNull TextView tvDoTask) {
    this.rootView = rootView;
    this.ivCommonTaskCoin = ivCommonTaskCoin;
    this.ivCommonTaskIcon = ivCommonTaskIcon;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCommonTask = tvCommonTask;
    this.tvDoTask = tvDoTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and the returned view is the
    // inflated item itself rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_common_task, parent, false);
    if (attachToParent) {
      // Appends the item as the last child of parent, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is updated before each lookup, so after a break it still holds the ID that failed: if the
    // coin and icon views are found but tv_coin_amount is not, the block exits with id =
    // R.id.tv_coin_amount and the two later lookups never run.
    missingId: {
      id = R.id.iv_common_task_coin;
      ImageView ivCommonTaskCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonTaskCoin == null) {
        break missingId;
      }

      id = R.id.iv_common_task_icon;
      ImageView ivCommonTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_common_task;
      TextView tvCommonTask = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTask == null) {
        break missingId;
      }

      id = R.id.tv_do_task;
      TextView tvDoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDoTask == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root given to bind to
      // be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ItemCommonTaskBinding((ConstraintLayout) rootView, ivCommonTaskCoin,
          ivCommonTaskIcon, tvCoinAmount, tvCommonTask, tvDoTask);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
