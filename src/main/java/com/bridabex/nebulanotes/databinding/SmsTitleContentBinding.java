/*
 * Gives typed access to the two required children of the sms_title_content layout under its
 * LinearLayout root. inflate builds the tree and defers to bind. bind returns an instance only
 * when both children are found and otherwise throws a NullPointerException that names the missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class SmsTitleContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final TextView tvTest;

    private SmsTitleContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWechat,
            @NonNull TextView tvTest) {
        this.rootView = rootView;
        this.ivWechat = ivWechat;
        this.tvTest = tvTest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, so the caller supplies layout
        // params when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsTitleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sms_title_content, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsTitleContentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // The lookups search the views below rootView, not rootView itself; if the image view is
        // missing, the message names its id and tv_test is never searched.
        missingId: {
            id = R.id.iv_wechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.tv_test;
            TextView tvTest = ViewBindings.findChildViewById(rootView, id);
            if (tvTest == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new SmsTitleContentBinding((LinearLayout) rootView, ivWechat, tvTest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
