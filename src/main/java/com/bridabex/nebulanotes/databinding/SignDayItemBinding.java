/*
 * Wraps one sign_day_item view tree, a RelativeLayout root with an image view and two text views,
 * so callers reach those children as fields instead of calling findViewById. inflate creates the
 * tree and always hands it to bind, which either returns a complete holder or throws, so no
 * half-filled instance can exist.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class SignDayItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvDay;

    /**
     * Only bind calls this, and only once all three children are found.
     */
    private SignDayItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCoin,
            @NonNull TextView tvCoin, @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.tvCoin = tvCoin;
        this.tvDay = tvDay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignDayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater: parent only supplies layout params, the
        // view is added below when asked, and root stays the view handed to bind.
        View root = inflater.inflate(R.layout.sign_day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignDayItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Lookups run in the order ivCoin, tvCoin, tvDay; for example, with tv_coin absent the
        // exception names tv_coin and tv_day is not checked.
        missingId: {
            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new SignDayItemBinding((RelativeLayout) rootView, ivCoin, tvCoin, tvDay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
