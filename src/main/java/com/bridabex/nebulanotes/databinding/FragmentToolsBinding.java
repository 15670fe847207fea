/*
 * Gives typed, non-null access to every ID'd view of the fragment_tools layout, from the scroll
 * view and title container to its RecyclerViews, LinearLayouts and TextViews. Either inflate
 * overload inflates R.layout.fragment_tools and passes the resulting root to bind. bind looks up
 * each child by ID in a fixed order and reassigns one shared id variable before each lookup. The
 * first child it cannot find breaks out of the labelled block, and bind turns that id into an
 * error message. Only when every lookup succeeds does bind build the binding through the private
 * constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Instances come only from bind, because the constructor is private. All fields are final and
 * assigned once, so a binding keeps referring to the same view objects for its lifetime.
 */
public final class FragmentToolsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiModelSwitchIcon;

  @NonNull
  public final RecyclerView aiToolsLifeRecyclerView;

  /**
   * Declared as RecyclerView, so the layout element with ID ai_tools_study_article must be a
   * RecyclerView or subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final RecyclerView aiToolsStudyArticle;

  @NonNull
  public final RecyclerView aiToolsStudyRecyclerView;

  @NonNull
  public final RecyclerView aiToolsWorkRecyclerView;

  @NonNull
  public final ImageView ivTool1;

  @NonNull
  public final ImageView ivWen;

  @NonNull
  public final LinearLayout llAiTools2;

  @NonNull
  public final LinearLayout llAiToolsAbbreviation;

  @NonNull
  public final LinearLayout llAiToolsContinued;

  @NonNull
  public final LinearLayout llAiToolsCorrect;

  @NonNull
  public final LinearLayout llAiToolsElaborate;

  @NonNull
  public final LinearLayout llAiToolsPolish;

  @NonNull
  public final LinearLayout llAiToolsTranslate;

  @NonNull
  public final LinearLayout llAiToolsWrite;

  @NonNull
  public final LinearLayout llSwitchAiModel;

  @NonNull
  public final LinearLayout llTopView;

  /**
   * navBar and statusBar are declared as plain View, so any view class with these IDs is accepted.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final View statusBar;

  /**
   * Must be a NestedScrollView or subclass in the layout, for the same reason as the RecyclerView
   * fields.
   */
  @NonNull
  public final NestedScrollView toolsFragmentScrollView;

  /**
   * A ConstraintLayout inside the tree, separate from rootView even though both share a type.
   */
  @NonNull
  public final ConstraintLayout toolsFragmentTitleContainer;

  @NonNull
  public final TextView tvAiToolsArticle;

  @NonNull
  public final TextView tvAiToolsLife;

  @NonNull
  public final TextView tvAiToolsModelName;

  @NonNull
  public final TextView tvAiToolsStudy;

  @NonNull
  public final TextView tvAiToolsSubtitleTitleWrite;

  @NonNull
  public final TextView tvAiToolsTitle;

  @NonNull
  public final TextView tvAiToolsTitleTop2;

  @NonNull
  public final TextView tvAiToolsTitleTranslate;

  @NonNull
  public final TextView tvAiToolsTitleWrite;

  @NonNull
  public final TextView tvAiToolsWork;

  /**
   * Parameters run in the same order as the call in bind, including a run of ten LinearLayout
   * parameters and one of ten TextView parameters. Swapping two arguments of the same type still
   * compiles but binds the wrong view to a field.
   */
  private FragmentToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiModelSwitchIcon, @NonNull RecyclerView aiToolsLifeRecyclerView,
      @NonNull RecyclerView aiToolsStudyArticle, @NonNull RecyclerView aiToolsStudyRecyclerView,
      @NonNull RecyclerView aiToolsWorkRecyclerView, @NonNull ImageView ivTool1,
      @NonNull ImageView ivWen, @NonNull LinearLayout llAiTools2,
      @NonNull LinearLayout llAiToolsAbbreviation, @NonNull LinearLayout llAiToolsContinued,
      @NonNull LinearLayout llAiToolsCorrect, @NonNull LinearLayout llAiToolsElaborate,
      @NonNull LinearLayout llAiToolsPolish, @NonNull LinearLayout llAiToolsTranslate,
      @NonNull LinearLayout llAiToolsWrite, @NonNull LinearLayout llSwitchAiModel,
      @NonNull LinearLayout llTopView, @NonNull View navBar, @NonNull View statusBar,
      @NonNull NestedScrollView toolsFragmentScrollView,
      @NonNull ConstraintLayout toolsFragmentTitleContainer, @NonNull TextView tvAiToolsArticle,
      @NonNull TextView tvAiToolsLife, @NonNull TextView tvAiToolsModelName,
      @NonNull TextView tvAiToolsStudy, @NonNull TextView tvAiToolsSubtitleTitleWrite,
      @NonNull TextView tvAiToolsTitle, @NonNull TextView tvAiToolsTitleTop2,
      @NonNull TextView tvAiToolsTitleTranslate, @NonNull TextView tvAiToolsTitleWrite,
      @NonNull TextView tvAiToolsWork) {
    // Stores every argument as given with no checks, so the non-null promise of the fields rests
    // entirely on the null tests in bind.
    this.rootView = rootView;
    this.aiModelSwitchIcon = aiModelSwitchIcon;
    this.aiToolsLifeRecyclerView = aiToolsLifeRecyclerView;
    this.aiToolsStudyArticle = aiToolsStudyArticle;
    this.aiToolsStudyRecyclerView = aiToolsStudyRecyclerView;
    this.aiToolsWorkRecyclerView = aiToolsWorkRecyclerView;
    this.ivTool1 = ivTool1;
    this.ivWen = ivWen;
    this.llAiTools2 = llAiTools2;
    this.llAiToolsAbbreviation = llAiToolsAbbreviation;
    this.llAiToolsContinued = llAiToolsContinued;
    this.llAiToolsCorrect = llAiToolsCorrect;
    this.llAiToolsElaborate = llAiToolsElaborate;
    this.llAiToolsPolish = llAiToolsPolish;
    this.llAiToolsTranslate = llAiToolsTranslate;
    this.llAiToolsWrite = llAiToolsWrite;
    this.llSwitchAiModel = llSwitchAiModel;
    this.llTopView = llTopView;
    this.navBar = navBar;
    this.statusBar = statusBar;
    this.toolsFragmentScrollView = toolsFragmentScrollView;
    this.toolsFragmentTitleContainer = toolsFragmentTitleContainer;
    this.tvAiToolsArticle = tvAiToolsArticle;
    this.tvAiToolsLife = tvAiToolsLife;
    this.tvAiToolsModelName = tvAiToolsModelName;
    this.tvAiToolsStudy = tvAiToolsStudy;
    this.tvAiToolsSubtitleTitleWrite = tvAiToolsSubtitleTitleWrite;
    this.tvAiToolsTitle = tvAiToolsTitle;
    this.tvAiToolsTitleTop2 = tvAiToolsTitleTop2;
    this.tvAiToolsTitleTranslate = tvAiToolsTitleTranslate;
    this.tvAiToolsTitleWrite = tvAiToolsTitleWrite;
    this.tvAiToolsWork = tvAiToolsWork;
  }

  /**
   * Returns the same object on every call, the root that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true the code calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while returning the layout's own root instead of parent. bind needs that root, and addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing and bind throws, the root has already
    // been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Inflates nothing itself, so it also accepts a root inflated elsewhere, as long as that root is
   * a ConstraintLayout and its tree holds every ID below.
   */
  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Lookups follow the alphabetical order of the ID names, which decides which ID the error
    // reports when several views are absent.
    missingId: {
      // id is reassigned before each lookup so that after a break it holds exactly the ID of the
      // lookup that failed.
      id = R.id.ai_model_switch_icon;
      ImageView aiModelSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiModelSwitchIcon == null) {
        break missingId;
      }

      id = R.id.ai_tools_life_recyclerView;
      RecyclerView aiToolsLifeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiToolsLifeRecyclerView == null) {
        break missingId;
      }

      // If the element with this ID were a TextView, the generic return of findChildViewById would
      // fail with ClassCastException on this assignment instead of returning null, so the labelled
      // break would not be reached and the error message below would not be built.
      id = R.id.ai_tools_study_article;
      RecyclerView aiToolsStudyArticle = ViewBindings.findChildViewById(rootView, id);
      if (aiToolsStudyArticle == null) {
        break missingId;
      }

      id = R.id.ai_tools_study_recyclerView;
      RecyclerView aiToolsStudyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiToolsStudyRecyclerView == null) {
        break missingId;
      }

      id = R.id.ai_tools_work_recyclerView;
      RecyclerView aiToolsWorkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiToolsWorkRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_tool_1;
      ImageView ivTool1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTool1 == null) {
        break missingId;
      }

      id = R.id.iv_wen;
      ImageView ivWen = ViewBindings.findChildViewById(rootView, id);
      if (ivWen == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_2;
      LinearLayout llAiTools2 = ViewBindings.findChildViewById(rootView, id);
      if (llAiTools2 == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_abbreviation;
      LinearLayout llAiToolsAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (llAiToolsAbbreviation == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_continued;
      LinearLayout llAiToolsContinued = ViewBindings.findChildViewById(rootView, id);
      if (llAiToolsContinued == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_correct;
      LinearLayout llAiToolsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llAiToolsCorrect == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_elaborate;
      LinearLayout llAiToolsElaborate = ViewBindings.findChildViewById(rootView, id);
      if (llAiToolsElaborate == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_polish;
      LinearLayout llAiToolsPolish = ViewBindings.findChildViewById(rootView, id);
      if (llAiToolsPolish == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_translate;
      LinearLayout llAiToolsTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llAiToolsTranslate == null) {
        break missingId;
      }

      id = R.id.ll_ai_tools_write;
      LinearLayout llAiToolsWrite = ViewBindings.findChildViewById(rootView, id);
      if (llAiToolsWrite == null) {
        break missingId;
      }

      id = R.id.ll_switch_ai_model;
      LinearLayout llSwitchAiModel = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchAiModel == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      // nav_bar and status_bar are also looked up by FragmentStarredDiaryBinding. Each lookup is
      // scoped to the rootView passed in, so the same ID in two layouts does not make one binding
      // pick up the other's view.
      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tools_fragment_scrollView;
      NestedScrollView toolsFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (toolsFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.tools_fragment_title_container;
      ConstraintLayout toolsFragmentTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsFragmentTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_article;
      TextView tvAiToolsArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsArticle == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_life;
      TextView tvAiToolsLife = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsLife == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_model_name;
      TextView tvAiToolsModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsModelName == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_study;
      TextView tvAiToolsStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsStudy == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_subtitle_title_write;
      TextView tvAiToolsSubtitleTitleWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsSubtitleTitleWrite == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_title;
      TextView tvAiToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsTitle == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_title_top2;
      TextView tvAiToolsTitleTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsTitleTop2 == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_title_translate;
      TextView tvAiToolsTitleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsTitleTranslate == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_title_write;
      TextView tvAiToolsTitleWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsTitleWrite == null) {
        break missingId;
      }

      id = R.id.tv_ai_tools_work;
      TextView tvAiToolsWork = ViewBindings.findChildViewById(rootView, id);
      if (tvAiToolsWork == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast comes last, so a root that is
      // not a ConstraintLayout fails here with ClassCastException, and only after every child was
      // found.
      return new FragmentToolsBinding((ConstraintLayout) rootView, aiModelSwitchIcon,
          aiToolsLifeRecyclerView, aiToolsStudyArticle, aiToolsStudyRecyclerView,
          aiToolsWorkRecyclerView, ivTool1, ivWen, llAiTools2, llAiToolsAbbreviation,
          llAiToolsContinued, llAiToolsCorrect, llAiToolsElaborate, llAiToolsPolish,
          llAiToolsTranslate, llAiToolsWrite, llSwitchAiModel, llTopView, navBar, statusBar,
          toolsFragmentScrollView, toolsFragmentTitleContainer, tvAiToolsArticle, tvAiToolsLife,
          tvAiToolsModelName, tvAiToolsStudy, tvAiToolsSubtitleTitleWrite, tvAiToolsTitle,
          tvAiToolsTitleTop2, tvAiToolsTitleTranslate, tvAiToolsTitleWrite, tvAiToolsWork);
    }
    // id holds the ID that failed, e.g. "com.bridabex.nebulanotes:id/iv_wen" when the first
    // six lookups succeeded. getResourceName throws its own exception if the ID is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
