/*
 * Binds nine child views of the fragment_search_diary layout, none of them included layouts, to
 * typed final fields. The inflate overloads create the layout and pass its root to bind. bind
 * resolves each id in turn and builds the binding only when all nine are present; the first id it
 * cannot find is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class FragmentSearchDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiarySearchIcon;

  @NonNull
  public final ImageView ivSearchDiaryEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout searchDearyTopLayout;

  /**
   * Typed as EditText, so bind accepts only an EditText or a subclass under
   * search_diary_edit_text; any other class fails the cast at lookup.
   */
  @NonNull
  public final EditText searchDiaryEditText;

  @NonNull
  public final RecyclerView searchDiaryRecyclerView;

  /**
   * Plain View: only the presence of status_bar is checked, not its class.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHomeEmptyView;

  @NonNull
  public final TextView tvSearchExit;

  /**
   * Private; reached only from bind, with arguments that have all passed its null checks.
   */
  private FragmentSearchDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDiarySearchIcon, @NonNull ImageView ivSearchDiaryEmpty,
      @NonNull LinearLayout llEmpty, @NonNull ConstraintLayout searchDearyTopLayout,
      @NonNull EditText searchDiaryEditText, @NonNull RecyclerView searchDiaryRecyclerView,
      @NonNull View statusBar, @NonNull TextView tvHomeEmptyView, @NonNull TextView tvSearchExit) {
    this.rootView = rootView;
    this.ivDiarySearchIcon = ivDiarySearchIcon;
    this.ivSearchDiaryEmpty = ivSearchDiaryEmpty;
    this.llEmpty = llEmpty;
    this.searchDearyTopLayout = searchDearyTopLayout;
    this.searchDiaryEditText = searchDiaryEditText;
    this.searchDiaryRecyclerView = searchDiaryRecyclerView;
    this.statusBar = statusBar;
    this.tvHomeEmptyView = tvHomeEmptyView;
    this.tvSearchExit = tvSearchExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so no layout params from a container, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; a true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_search_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDiaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // First in the chain: a root that is not a ViewGroup makes findChildViewById return null, so
      // the error names iv_diary_search_icon.
      id = R.id.iv_diary_search_icon;
      ImageView ivDiarySearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiarySearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_diary_empty;
      ImageView ivSearchDiaryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDiaryEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.search_deary_top_layout;
      ConstraintLayout searchDearyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDearyTopLayout == null) {
        break missingId;
      }

      id = R.id.search_diary_edit_text;
      EditText searchDiaryEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchDiaryEditText == null) {
        break missingId;
      }

      id = R.id.search_diary_recyclerView;
      RecyclerView searchDiaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchDiaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_home_empty_view;
      TextView tvHomeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_search_exit;
      TextView tvSearchExit = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchExit == null) {
        break missingId;
      }

      // Reached only after all nine checks; the cast needs a ConstraintLayout root, the type
      // getRoot declares.
      return new FragmentSearchDiaryBinding((ConstraintLayout) rootView, ivDiarySearchIcon,
          ivSearchDiaryEmpty, llEmpty, searchDearyTopLayout, searchDiaryEditText,
          searchDiaryRecyclerView, statusBar, tvHomeEmptyView, tvSearchExit);
    }
    // If tv_search_exit alone were absent, every earlier check would pass and id would be
    // R.id.tv_search_exit when its resource name is read here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
