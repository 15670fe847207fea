/*
 * Holds typed references to the views of the diary detail layout, so screen code can reach the
 * title field, the rich editor and its tool container, the action icons, the upload animation and
 * the time and word label without repeated lookups. Callers get an instance from an inflate
 * overload, which inflates the layout and hands its root to bind, or they call bind on a root they
 * already inflated. bind resolves every view up front and throws an exception naming the first
 * absent id. So once an instance exists, all its fields are non-null and fixed.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;
import com.beldarex.library.wmview.WMEditText;
import com.beldarex.library.wmview.WMToolContainer;

public final class ActivityDiaryDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same object as clDiaryDetailRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly like its type; in bind, once the local variable of that name is declared, a bare
   * WMEditText in an expression means the variable, not the class.
   */
  @NonNull
  public final WMEditText WMEditText;

  @NonNull
  public final WMToolContainer WMToolContainer;

  @NonNull
  public final ConstraintLayout clDiaryDetailRoot;

  @NonNull
  public final EditText etDiaryDetailTitle;

  @NonNull
  public final ImageView ivDiaryDetailExit;

  @NonNull
  public final ImageView ivDiaryDetailSave;

  @NonNull
  public final ImageView ivDiaryDetailTts;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNetworkWarning;

  @NonNull
  public final LottieAnimationView lottieUploadingView;

  @NonNull
  public final RelativeLayout rvDiaryDetailMenu;

  @NonNull
  public final TextView tvDiaryDetailTimeAndWord;

  /**
   * Private so that instances come only from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private ActivityDiaryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull WMEditText WMEditText, @NonNull WMToolContainer WMToolContainer,
      @NonNull ConstraintLayout clDiaryDetailRoot, @NonNull EditText etDiaryDetailTitle,
      @NonNull ImageView ivDiaryDetailExit, @NonNull ImageView ivDiaryDetailSave,
      @NonNull ImageView ivDiaryDetailTts, @NonNull ImageView ivMenu,
      @NonNull ImageView ivNetworkWarning, @NonNull LottieAnimationView lottieUploadingView,
      @NonNull RelativeLayout rvDiaryDetailMenu, @NonNull TextView tvDiaryDetailTimeAndWord) {
    this.rootView = rootView;
    this.WMEditText = WMEditText;
    this.WMToolContainer = WMToolContainer;
    this.clDiaryDetailRoot = clDiaryDetailRoot;
    this.etDiaryDetailTitle = etDiaryDetailTitle;
    this.ivDiaryDetailExit = ivDiaryDetailExit;
    this.ivDiaryDetailSave = ivDiaryDetailSave;
    this.ivDiaryDetailTts = ivDiaryDetailTts;
    this.ivMenu = ivMenu;
    this.ivNetworkWarning = ivNetworkWarning;
    this.lottieUploadingView = lottieUploadingView;
    this.rvDiaryDetailMenu = rvDiaryDetailMenu;
    this.tvDiaryDetailTimeAndWord = tvDiaryDetailTimeAndWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while a non-null
    // parent still supplies layout parameters; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_diary_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id in id first, so a break leaves id holding exactly the id that was
    // not found; falling through the whole block is the only way to return.
    missingId: {
      id = R.id.WMEditText;
      WMEditText WMEditText = ViewBindings.findChildViewById(rootView, id);
      if (WMEditText == null) {
        break missingId;
      }

      id = R.id.WMToolContainer;
      WMToolContainer WMToolContainer = ViewBindings.findChildViewById(rootView, id);
      if (WMToolContainer == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, cast to ConstraintLayout, and the cast
      // throws ClassCastException if the inflated root is any other type.
      ConstraintLayout clDiaryDetailRoot = (ConstraintLayout) rootView;

      id = R.id.et_diary_detail_title;
      EditText etDiaryDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (etDiaryDetailTitle == null) {
        break missingId;
      }

      id = R.id.iv_diary_detail_exit;
      ImageView ivDiaryDetailExit = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryDetailExit == null) {
        break missingId;
      }

      id = R.id.iv_diary_detail_save;
      ImageView ivDiaryDetailSave = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryDetailSave == null) {
        break missingId;
      }

      id = R.id.iv_diary_detail_tts;
      ImageView ivDiaryDetailTts = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryDetailTts == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_network_warning;
      ImageView ivNetworkWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkWarning == null) {
        break missingId;
      }

      id = R.id.lottie_uploading_view;
      LottieAnimationView lottieUploadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieUploadingView == null) {
        break missingId;
      }

      id = R.id.rv_diary_detail_menu;
      RelativeLayout rvDiaryDetailMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvDiaryDetailMenu == null) {
        break missingId;
      }

      id = R.id.tv_diary_detail_time_and_word;
      TextView tvDiaryDetailTimeAndWord = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryDetailTimeAndWord == null) {
        break missingId;
      }

      return new ActivityDiaryDetailBinding((ConstraintLayout) rootView, WMEditText, WMToolContainer,
          clDiaryDetailRoot, etDiaryDetailTitle, ivDiaryDetailExit, ivDiaryDetailSave,
          ivDiaryDetailTts, ivMenu, ivNetworkWarning, lottieUploadingView, rvDiaryDetailMenu,
          tvDiaryDetailTimeAndWord);
    }
    // Example: if iv_menu is absent, the six lookups before it succeed, id is left at
    // R.id.iv_menu, and getResourceName turns it into its full package:id/iv_menu form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
