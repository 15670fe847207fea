/*
 * Binds the activity_fingerprint_verification layout to typed fields. inflate creates the view
 * tree and passes its root to bind, which finds ten child views by id and hands them, with the
 * root, to the private constructor. The first id with no matching view stops the search, and bind
 * throws a NullPointerException carrying that id's resource name, so a partly filled instance is
 * never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Fields are final and assigned once, so each instance refers to exactly one view tree.
 */
public final class ActivityFingerprintVerificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDiaryFingerprintExit;

    @NonNull
    public final ImageView ivFingerprint;

    @NonNull
    public final ImageView ivFingerprintHead;

    @NonNull
    public final LinearLayout llFingerprint;

    @NonNull
    public final LinearLayout llLoginAgain;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvDiaryFingerprintAppTitle;

    @NonNull
    public final TextView tvDiaryFingerprintTitle;

    @NonNull
    public final TextView tvFingerprintTip;

    @NonNull
    public final TextView tvLoginAgain;

    /**
     * Only bind calls this. The argument order in that call must follow this parameter list,
     * because the same-typed ImageView, LinearLayout and TextView parameters would accept a
     * swapped view without a compile error.
     */
    private ActivityFingerprintVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDiaryFingerprintExit, @NonNull ImageView ivFingerprint,
            @NonNull ImageView ivFingerprintHead, @NonNull LinearLayout llFingerprint,
            @NonNull LinearLayout llLoginAgain, @NonNull View statusBar,
            @NonNull TextView tvDiaryFingerprintAppTitle, @NonNull TextView tvDiaryFingerprintTitle,
            @NonNull TextView tvFingerprintTip, @NonNull TextView tvLoginAgain) {
        this.rootView = rootView;
        this.ivDiaryFingerprintExit = ivDiaryFingerprintExit;
        this.ivFingerprint = ivFingerprint;
        this.ivFingerprintHead = ivFingerprintHead;
        this.llFingerprint = llFingerprint;
        this.llLoginAgain = llLoginAgain;
        this.statusBar = statusBar;
        this.tvDiaryFingerprintAppTitle = tvDiaryFingerprintAppTitle;
        this.tvDiaryFingerprintTitle = tvDiaryFingerprintTitle;
        this.tvFingerprintTip = tvFingerprintTip;
        this.tvLoginAgain = tvLoginAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with a null parent and no attach, so the returned root
     * has no parent.
     */
    @NonNull
    public static ActivityFingerprintVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at parent.addView, so a parent is
     * needed whenever attaching is asked for.
     */
    @NonNull
    public static ActivityFingerprintVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; the root joins parent only through the addView below, after
        // inflation finishes.
        View root = inflater.inflate(R.layout.activity_fingerprint_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups need not start from inflate: any view tree holding these ids works, as long as
     * rootView is a ConstraintLayout, since the constructor call casts it.
     */
    @NonNull
    public static ActivityFingerprintVerificationBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor call and leaves id set to the
        // last id tried, which is the one whose view was missing.
        missingId: {
            id = R.id.iv_diary_fingerprint_exit;
            ImageView ivDiaryFingerprintExit = ViewBindings.findChildViewById(rootView, id);
            if (ivDiaryFingerprintExit == null) {
                break missingId;
            }

            id = R.id.iv_fingerprint;
            ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (ivFingerprint == null) {
                break missingId;
            }

            id = R.id.iv_fingerprint_head;
            ImageView ivFingerprintHead = ViewBindings.findChildViewById(rootView, id);
            if (ivFingerprintHead == null) {
                break missingId;
            }

            id = R.id.ll_fingerprint;
            LinearLayout llFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (llFingerprint == null) {
                break missingId;
            }

            id = R.id.ll_login_again;
            LinearLayout llLoginAgain = ViewBindings.findChildViewById(rootView, id);
            if (llLoginAgain == null) {
                break missingId;
            }

            // status_bar is looked up as a plain View, so any view class under that id passes. For
            // the typed lookups, a view of another class makes the assignment throw
            // ClassCastException instead of the missing-view error.
            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_diary_fingerprint_app_title;
            TextView tvDiaryFingerprintAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiaryFingerprintAppTitle == null) {
                break missingId;
            }

            id = R.id.tv_diary_fingerprint_title;
            TextView tvDiaryFingerprintTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiaryFingerprintTitle == null) {
                break missingId;
            }

            id = R.id.tv_fingerprint_tip;
            TextView tvFingerprintTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFingerprintTip == null) {
                break missingId;
            }

            id = R.id.tv_login_again;
            TextView tvLoginAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginAgain == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ActivityFingerprintVerificationBinding((ConstraintLayout) rootView,
                    ivDiaryFingerprintExit, ivFingerprint, ivFingerprintHead, llFingerprint,
                    llLoginAgain, statusBar, tvDiaryFingerprintAppTitle, tvDiaryFingerprintTitle,
                    tvFingerprintTip, tvLoginAgain);
        }
        // This is the resource name of the failing id, for example
        // "com.bridabex.nebulanotes:id/tv_login_again". An id unknown to these resources makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
