/*
 * Gives typed access to a TabLayout and a ViewPager2 placed under a LinearLayout root in
 * task_center_list_view. inflate builds the tree and passes it to bind. bind requires both views
 * and returns a holder for them, or throws when either is absent. The class only locates the two
 * views and does nothing to connect tabs to pages.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bridabex.nebulanotes.R;
import com.google.android.material.tabs.TabLayout;

public final class TaskCenterListViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout taskCenterTabLayout;

    /**
     * Found under R.id.task_center_viewPager; that id mixes camelCase into snake_case, and the R
     * field must match the XML spelling exactly.
     */
    @NonNull
    public final ViewPager2 taskCenterViewPager;

    private TaskCenterListViewBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout taskCenterTabLayout, @NonNull ViewPager2 taskCenterViewPager) {
        this.rootView = rootView;
        this.taskCenterTabLayout = taskCenterTabLayout;
        this.taskCenterViewPager = taskCenterViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskCenterListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskCenterListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the LinearLayout rather than parent is the view handed to
        // bind.
        View root = inflater.inflate(R.layout.task_center_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskCenterListViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // With the tab layout missing, the message names task_center_tab_layout and the pager is
        // not searched.
        missingId: {
            id = R.id.task_center_tab_layout;
            TabLayout taskCenterTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskCenterTabLayout == null) {
                break missingId;
            }

            id = R.id.task_center_viewPager;
            ViewPager2 taskCenterViewPager = ViewBindings.findChildViewById(rootView, id);
            if (taskCenterViewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new TaskCenterListViewBinding((LinearLayout) rootView, taskCenterTabLayout,
                    taskCenterViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
