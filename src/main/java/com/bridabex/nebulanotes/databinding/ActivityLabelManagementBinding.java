/*
 * Binds the activity_label_management layout to six typed child views plus its ConstraintLayout
 * root. inflate creates the tree and calls bind, which checks each id in turn. bind then either
 * builds the instance through the private constructor or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Instances come only from bind, so every public field refers to a view that was present when
 * binding ran.
 */
public final class ActivityLabelManagementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout aiAssistantTopView;

    @NonNull
    public final RelativeLayout rlBottomDialogAdd;

    @NonNull
    public final RecyclerView rvBottomDialog;

    @NonNull
    public final TextView tvBottomDialogCancel;

    @NonNull
    public final TextView tvBottomDialogConfirm;

    @NonNull
    public final TextView tvBottomDialogTitle;

    /**
     * The argument order in the call at the end of bind must match these parameters; three of them
     * are TextView, so mixing them up would still compile.
     */
    private ActivityLabelManagementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout aiAssistantTopView,
            @NonNull RelativeLayout rlBottomDialogAdd, @NonNull RecyclerView rvBottomDialog,
            @NonNull TextView tvBottomDialogCancel, @NonNull TextView tvBottomDialogConfirm,
            @NonNull TextView tvBottomDialogTitle) {
        this.rootView = rootView;
        this.aiAssistantTopView = aiAssistantTopView;
        this.rlBottomDialogAdd = rlBottomDialogAdd;
        this.rvBottomDialog = rvBottomDialog;
        this.tvBottomDialogCancel = tvBottomDialogCancel;
        this.tvBottomDialogConfirm = tvBottomDialogConfirm;
        this.tvBottomDialogTitle = tvBottomDialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLabelManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it without a
     * check; with false, parent is used only during inflation.
     */
    @NonNull
    public static ActivityLabelManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_label_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree containing these ids, but rootView itself must be a ConstraintLayout
     * for the final cast.
     */
    @NonNull
    public static ActivityLabelManagementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the view under this id is of a class other than ConstraintLayout, this assignment
            // throws ClassCastException rather than the missing-view error.
            id = R.id.ai_assistant_top_view;
            ConstraintLayout aiAssistantTopView = ViewBindings.findChildViewById(rootView, id);
            if (aiAssistantTopView == null) {
                break missingId;
            }

            id = R.id.rl_bottom_dialog_add;
            RelativeLayout rlBottomDialogAdd = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomDialogAdd == null) {
                break missingId;
            }

            id = R.id.rv_bottom_dialog;
            RecyclerView rvBottomDialog = ViewBindings.findChildViewById(rootView, id);
            if (rvBottomDialog == null) {
                break missingId;
            }

            id = R.id.tv_bottom_dialog_cancel;
            TextView tvBottomDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_bottom_dialog_confirm;
            TextView tvBottomDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tv_bottom_dialog_title;
            TextView tvBottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomDialogTitle == null) {
                break missingId;
            }

            // Runs only after all six lookups have succeeded.
            return new ActivityLabelManagementBinding((ConstraintLayout) rootView,
                    aiAssistantTopView, rlBottomDialogAdd, rvBottomDialog, tvBottomDialogCancel,
                    tvBottomDialogConfirm, tvBottomDialogTitle);
        }
        // Reached only through a break, with id holding the first id in check order that had no
        // view. For example, if only rv_bottom_dialog is absent, the two lookups before it pass,
        // id stays R.id.rv_bottom_dialog, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
