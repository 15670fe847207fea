/*
 * Holds the single required TextView of the test_body layout beneath its RelativeLayout root; an
 * instance is built either by inflating the layout or by binding an existing view.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class TestBodyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvOtherNumber;

    private TestBodyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvOtherNumber) {
        this.rootView = rootView;
        this.tvOtherNumber = tvOtherNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand keeps root as the returned view while
        // still taking layout params from parent.
        View root = inflater.inflate(R.layout.test_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestBodyBinding bind(@NonNull View rootView) {
        // With only one view to find, a plain if replaces the labeled block; tv_otherNumber is
        // looked up among the views under rootView.
        int id = R.id.tv_otherNumber;
        TextView tvOtherNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherNumber == null) {
            // The exception names the missing id, with the same message the other bindings
            // produce.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException unless the root is a RelativeLayout.
        return new TestBodyBinding((RelativeLayout) rootView, tvOtherNumber);
    }
}
