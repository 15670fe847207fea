/*
 * Binds the surprise_mission_layout tree, whose root is a CardView, to eight required children: a
 * FrameLayout, two image views and five text views. inflate creates the tree and always routes it
 * through bind, which searches for the children in field order. bind constructs the holder only if
 * every child is present; otherwise a NullPointerException reports the first id not found. The
 * holder never changes after construction, and getRoot returns the CardView itself, so that is the
 * view a caller places on screen.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class SurpriseMissionLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Found under R.id.bannerContainer, the one camelCase id in this layout; renaming it in the
     * layout XML changes the R field this class reads.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ImageView ivSurpriseMissionIcon;

    @NonNull
    public final ImageView ivSurpriseMissionImage;

    @NonNull
    public final TextView tvSurpriseMissionDoTask;

    @NonNull
    public final TextView tvSurpriseMissionMaxCoin;

    @NonNull
    public final TextView tvSurpriseMissionSubDescription;

    @NonNull
    public final TextView tvSurpriseMissionSubTitle;

    @NonNull
    public final TextView tvSurpriseMissionTitle;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private SurpriseMissionLayoutBinding(@NonNull CardView rootView,
            @NonNull FrameLayout bannerContainer, @NonNull ImageView ivSurpriseMissionIcon,
            @NonNull ImageView ivSurpriseMissionImage, @NonNull TextView tvSurpriseMissionDoTask,
            @NonNull TextView tvSurpriseMissionMaxCoin,
            @NonNull TextView tvSurpriseMissionSubDescription,
            @NonNull TextView tvSurpriseMissionSubTitle, @NonNull TextView tvSurpriseMissionTitle) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.ivSurpriseMissionIcon = ivSurpriseMissionIcon;
        this.ivSurpriseMissionImage = ivSurpriseMissionImage;
        this.tvSurpriseMissionDoTask = tvSurpriseMissionDoTask;
        this.tvSurpriseMissionMaxCoin = tvSurpriseMissionMaxCoin;
        this.tvSurpriseMissionSubDescription = tvSurpriseMissionSubDescription;
        this.tvSurpriseMissionSubTitle = tvSurpriseMissionSubTitle;
        this.tvSurpriseMissionTitle = tvSurpriseMissionTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SurpriseMissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with a null parent, no LayoutParams are created for the CardView
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurpriseMissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attach set to false yields the CardView as the root, with
        // layout params suited to parent; attaching in the same call would return parent instead.
        View root = inflater.inflate(R.layout.surprise_mission_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurpriseMissionLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Eight lookups run in order; for example, if only the max-coin text view is missing, four
        // lookups succeed, id is left at tv_surprise_mission_max_coin, and the last three views
        // are not looked up.
        missingId: {
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.iv_surprise_mission_icon;
            ImageView ivSurpriseMissionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSurpriseMissionIcon == null) {
                break missingId;
            }

            id = R.id.iv_surprise_mission_image;
            ImageView ivSurpriseMissionImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSurpriseMissionImage == null) {
                break missingId;
            }

            id = R.id.tv_surprise_mission_do_task;
            TextView tvSurpriseMissionDoTask = ViewBindings.findChildViewById(rootView, id);
            if (tvSurpriseMissionDoTask == null) {
                break missingId;
            }

            id = R.id.tv_surprise_mission_max_coin;
            TextView tvSurpriseMissionMaxCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvSurpriseMissionMaxCoin == null) {
                break missingId;
            }

            id = R.id.tv_surprise_mission_sub_description;
            TextView tvSurpriseMissionSubDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSurpriseMissionSubDescription == null) {
                break missingId;
            }

            id = R.id.tv_surprise_mission_sub_title;
            TextView tvSurpriseMissionSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSurpriseMissionSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_surprise_mission_title;
            TextView tvSurpriseMissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSurpriseMissionTitle == null) {
                break missingId;
            }

            // The cast requires the layout root itself to be a CardView.
            return new SurpriseMissionLayoutBinding((CardView) rootView, bannerContainer,
                    ivSurpriseMissionIcon, ivSurpriseMissionImage, tvSurpriseMissionDoTask,
                    tvSurpriseMissionMaxCoin, tvSurpriseMissionSubDescription,
                    tvSurpriseMissionSubTitle, tvSurpriseMissionTitle);
        }
        // Runs only after a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
