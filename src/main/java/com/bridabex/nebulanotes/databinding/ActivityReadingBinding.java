/*
 * Gives typed access to the seven child views of the activity_reading layout plus its root.
 * inflate creates the layout and hands the root to bind. bind checks each id in turn and either
 * returns a fully filled instance or throws a NullPointerException that names the first id it
 * could not find.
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
import com.beldarex.library.wmview.WMEditText;

public final class ActivityReadingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopView;

  @NonNull
  public final ImageView ivReadingExit;

  /**
   * The editor view comes from an outside library; this binding only holds the reference to it.
   */
  @NonNull
  public final WMEditText readingWMEditText;

  @NonNull
  public final View statusBarGradient;

  @NonNull
  public final TextView tvReadingTimeAndWord;

  @NonNull
  public final TextView tvReadingTitle;

  @NonNull
  public final TextView tvShowDiaryResult;

  /**
   * Reached only through bind, after every view has been found.
   */
  private ActivityReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopView, @NonNull ImageView ivReadingExit,
      @NonNull WMEditText readingWMEditText, @NonNull View statusBarGradient,
      @NonNull TextView tvReadingTimeAndWord, @NonNull TextView tvReadingTitle,
      @NonNull TextView tvShowDiaryResult) {
    this.rootView = rootView;
    this.clTopView = clTopView;
    this.ivReadingExit = ivReadingExit;
    this.readingWMEditText = readingWMEditText;
    this.statusBarGradient = statusBarGradient;
    this.tvReadingTimeAndWord = tvReadingTimeAndWord;
    this.tvReadingTitle = tvReadingTitle;
    this.tvShowDiaryResult = tvShowDiaryResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView, since parent is used unchecked.
   */
  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind needs, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched below rootView, and rootView must be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityReadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first id not found stops the search, so later ids are never checked and never reported.
    missingId: {
      id = R.id.cl_top_view;
      ConstraintLayout clTopView = ViewBindings.findChildViewById(rootView, id);
      if (clTopView == null) {
        break missingId;
      }

      id = R.id.iv_reading_exit;
      ImageView ivReadingExit = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingExit == null) {
        break missingId;
      }

      id = R.id.reading_WMEditText;
      // The view under this id must be a WMEditText or a subclass of it, or the implicit cast on
      // this assignment throws ClassCastException.
      WMEditText readingWMEditText = ViewBindings.findChildViewById(rootView, id);
      if (readingWMEditText == null) {
        break missingId;
      }

      id = R.id.status_bar_gradient;
      View statusBarGradient = ViewBindings.findChildViewById(rootView, id);
      if (statusBarGradient == null) {
        break missingId;
      }

      id = R.id.tv_reading_time_and_word;
      TextView tvReadingTimeAndWord = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTimeAndWord == null) {
        break missingId;
      }

      id = R.id.tv_reading_title;
      TextView tvReadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_diary_result;
      TextView tvShowDiaryResult = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDiaryResult == null) {
        break missingId;
      }

      // Runs only when none of the seven lookups broke out of the block.
      return new ActivityReadingBinding((ConstraintLayout) rootView, clTopView, ivReadingExit,
          readingWMEditText, statusBarGradient, tvReadingTimeAndWord, tvReadingTitle,
          tvShowDiaryResult);
    }
    // id still holds the id that failed, and its full resource name is put into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
