/*
 * Binds the fragment_ai_model layout to a holder whose eighteen public fields point at its child
 * views, and keeps the layout root alongside them. Callers reach it through either inflate
 * overload, which inflates the layout and hands the root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up each required child by id in a fixed order and
 * builds the holder only once all of them are found. The first absent id ends the search and is
 * turned into the exception message. Every field is final and is set once in the private
 * constructor.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class FragmentAiModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aiModelFragmentTitleContainer;

  @NonNull
  public final RecyclerView aiModelRecyclerView;

  @NonNull
  public final ImageView aiModelSwitchIcon;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnSendIcon;

  @NonNull
  public final CardView cvIvAiImage1;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAiAdd;

  @NonNull
  public final ImageView ivAiCamera;

  @NonNull
  public final ImageView ivAiImage1;

  @NonNull
  public final ImageView ivAiImage1Cancel;

  @NonNull
  public final LinearLayout llAiModelInput;

  @NonNull
  public final LinearLayout llSwitchAiModel;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAiToolsModelName;

  @NonNull
  public final TextView tvAiToolsTitle;

  @NonNull
  public final View viewAiModelBottom;

  @NonNull
  public final View viewAiModelBottom2;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null; it
   * stores the references and does no checks of its own.
   */
  private FragmentAiModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aiModelFragmentTitleContainer,
      @NonNull RecyclerView aiModelRecyclerView, @NonNull ImageView aiModelSwitchIcon,
      @NonNull ImageView btnSend, @NonNull ImageView btnSendIcon, @NonNull CardView cvIvAiImage1,
      @NonNull EditText etInput, @NonNull ImageView ivAiAdd, @NonNull ImageView ivAiCamera,
      @NonNull ImageView ivAiImage1, @NonNull ImageView ivAiImage1Cancel,
      @NonNull LinearLayout llAiModelInput, @NonNull LinearLayout llSwitchAiModel,
      @NonNull View statusBar, @NonNull TextView tvAiToolsModelName,
      @NonNull TextView tvAiToolsTitle, @NonNull View viewAiModelBottom,
      @NonNull View viewAiModelBottom2) {
    this.rootView = rootView;
    this.aiModelFragmentTitleContainer = aiModelFragmentTitleContainer;
    this.aiModelRecyclerView = aiModelRecyclerView;
    this.aiModelSwitchIcon = aiModelSwitchIcon;
    this.btnSend = btnSend;
    this.btnSendIcon = btnSendIcon;
    this.cvIvAiImage1 = cvIvAiImage1;
    this.etInput = etInput;
    this.ivAiAdd = ivAiAdd;
    this.ivAiCamera = ivAiCamera;
    this.ivAiImage1 = ivAiImage1;
    this.ivAiImage1Cancel = ivAiImage1Cancel;
    this.llAiModelInput = llAiModelInput;
    this.llSwitchAiModel = llSwitchAiModel;
    this.statusBar = statusBar;
    this.tvAiToolsModelName = tvAiToolsModelName;
    this.tvAiToolsTitle = tvAiToolsTitle;
    this.viewAiModelBottom = viewAiModelBottom;
    this.viewAiModelBottom2 = viewAiModelBottom2;
  }

  /**
   * Returns the view given to bind, so inflate callers get the layout root rather than any parent
   * it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater does not apply the root's XML layout params.
   */
  @NonNull
  public static FragmentAiModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from that parent without adding it; with true, inflate would return the parent instead, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_ai_model, parent, false);
    // The attaching happens here instead, so it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each id. The final cast requires rootView to be a
   * ConstraintLayout and throws ClassCastException otherwise, and it runs only after all eighteen
   * lookups succeed.
   */
  @NonNull
  public static FragmentAiModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first of them is
      // reported.
      id = R.id.ai_model_fragment_title_container;
      ConstraintLayout aiModelFragmentTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiModelFragmentTitleContainer == null) {
        break missingId;
      }

      id = R.id.ai_model_recyclerView;
      RecyclerView aiModelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiModelRecyclerView == null) {
        break missingId;
      }

      id = R.id.ai_model_switch_icon;
      ImageView aiModelSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiModelSwitchIcon == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_send_icon;
      ImageView btnSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnSendIcon == null) {
        break missingId;
      }

      id = R.id.cv_iv_ai_image_1;
      CardView cvIvAiImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cvIvAiImage1 == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_ai_add;
      ImageView ivAiAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAdd == null) {
        break missingId;
      }

      id = R.id.iv_ai_camera;
      ImageView ivAiCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCamera == null) {
        break missingId;
      }

      id = R.id.iv_ai_image_1;
      ImageView ivAiImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAiImage1 == null) {
        break missingId;
      }

      id = R.id.iv_ai_image_1_cancel;
      ImageView ivAiImage1Cancel = ViewBindings.findChildViewById(rootView, id);
      if (ivAiImage1Cancel == null) {
        break missingId;
      }

      id = R.id.ll_ai_model_input;
      LinearLayout llAiModelInput = ViewBindings.findChildViewById(rootView, id);
      if (llAiModelInput == null) {
        break missingId;
      }

      id = R.id.ll_switch_ai_model;
      LinearLayout llSwitchAiModel = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchAiModel == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_model_name;
      TextView tvAiToolsModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsModelName == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_title;
      TextView tvAiToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_model_bottom;
      View viewAiModelBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewAiModelBottom == null) {
        break missingId;
      }

      // If this is the only absent view, the seventeen earlier lookups pass and id still holds
      // R.id.view_ai_model_bottom_2 at the break, so the message names that entry.
      id = R.id.view_ai_model_bottom_2;
      View viewAiModelBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewAiModelBottom2 == null) {
        break missingId;
      }

      return new FragmentAiModelBinding((ConstraintLayout) rootView, aiModelFragmentTitleContainer,
          aiModelRecyclerView, aiModelSwitchIcon, btnSend, btnSendIcon, cvIvAiImage1, etInput,
          ivAiAdd, ivAiCamera, ivAiImage1, ivAiImage1Cancel, llAiModelInput, llSwitchAiModel,
          statusBar, tvAiToolsModelName, tvAiToolsTitle, viewAiModelBottom, viewAiModelBottom2);
    }
    // The local variable shares its name with the block label, which Java allows because labels
    // and variables use separate namespaces; getResourceName returns the full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
