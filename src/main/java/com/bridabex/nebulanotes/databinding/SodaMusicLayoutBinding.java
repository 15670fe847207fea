/*
 * Binds a layout whose ConstraintLayout root holds seven required children: a nested
 * ConstraintLayout, two image views and four text views. The inflate overloads produce the view
 * tree and pass it to bind, which looks up each child by id in a fixed order. bind builds the
 * holder only after all seven are found, so every public field is non-null for the life of the
 * instance. The fields are final, so a holder stays tied to the tree it was built from, and a new
 * tree needs a new call to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class SodaMusicLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested below the root, found by its own id and distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout clSodaMusic;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivSodaIcon;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    /**
     * Called only from bind, with views already confirmed non-null.
     */
    private SodaMusicLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSodaMusic, @NonNull ImageView ivLine,
            @NonNull ImageView ivSodaIcon, @NonNull TextView tvDescribe, @NonNull TextView tvTitle,
            @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
        this.rootView = rootView;
        this.clSodaMusic = clSodaMusic;
        this.ivLine = ivLine;
        this.ivSodaIcon = ivSodaIcon;
        this.tvDescribe = tvDescribe;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SodaMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SodaMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent lends its LayoutParams type to the root; the false flag keeps the
        // inflater from adding the view, so root rather than parent is returned.
        View root = inflater.inflate(R.layout.soda_music_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SodaMusicLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // There are seven checks, each storing its id first; with tv_title_2 missing, the first
        // five pass, the break leaves id at tv_title_2, and tv_title_3 is skipped.
        missingId: {
            id = R.id.cl_soda_music;
            ConstraintLayout clSodaMusic = ViewBindings.findChildViewById(rootView, id);
            if (clSodaMusic == null) {
                break missingId;
            }

            id = R.id.iv_line;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.iv_soda_icon;
            ImageView ivSodaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSodaIcon == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_title_3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            // The root view is cast, not looked up, so it must be the ConstraintLayout at the top
            // of the layout.
            return new SodaMusicLayoutBinding((ConstraintLayout) rootView, clSodaMusic, ivLine,
                    ivSodaIcon, tvDescribe, tvTitle, tvTitle2, tvTitle3);
        }
        // getResourceName gives the package-qualified name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
