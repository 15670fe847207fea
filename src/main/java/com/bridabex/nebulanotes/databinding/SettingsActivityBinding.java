/*
 * Holds typed references to the five required views of the settings_activity layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * is the single place that finds each child by id and creates an instance, and a caller with an
 * already inflated view may call it directly. Once built, the fields never change and none is
 * null, so callers can use them without checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class SettingsActivityBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to ConstraintLayout; getRoot is its only accessor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSettingsExit;

    @NonNull
    public final RecyclerView settingsRecyclerView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final ConstraintLayout topView;

    @NonNull
    public final TextView tvAiAssistantConfigTitle;

    private SettingsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSettingsExit,
            @NonNull RecyclerView settingsRecyclerView, @NonNull View statusBar,
            @NonNull ConstraintLayout topView, @NonNull TextView tvAiAssistantConfigTitle) {
        this.rootView = rootView;
        this.ivSettingsExit = ivSettingsExit;
        this.settingsRecyclerView = settingsRecyclerView;
        this.statusBar = statusBar;
        this.topView = topView;
        this.tvAiAssistantConfigTitle = tvAiAssistantConfigTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false gives a detached tree, so the root's layout_ attributes are not
        // turned into layout params and the caller sets them when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but never lets the inflater attach, so the root's layout_
        // attributes become LayoutParams suited to parent while the returned view stays the layout
        // root rather than parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.settings_activity, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Freshly inflated trees and existing trees go through the same checks in bind.
        return bind(root);
    }

    @NonNull
    public static SettingsActivityBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so the value left at a break is the one that
        // failed; for example, if R.id.status_bar is absent, id still holds it, the message names
        // status_bar, and top_view and the title view are never looked up.
        missingId: {
            id = R.id.iv_settings_exit;
            ImageView ivSettingsExit = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsExit == null) {
                break missingId;
            }

            id = R.id.settings_recycler_view;
            RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (settingsRecyclerView == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.top_view;
            ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_ai_assistant_config_title;
            TextView tvAiAssistantConfigTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAiAssistantConfigTitle == null) {
                break missingId;
            }

            // The cast needs the layout root itself to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all the lookups have passed.
            return new SettingsActivityBinding((ConstraintLayout) rootView, ivSettingsExit,
                    settingsRecyclerView, statusBar, topView, tvAiAssistantConfigTitle);
        }
        // Reached only by a break; it turns the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
