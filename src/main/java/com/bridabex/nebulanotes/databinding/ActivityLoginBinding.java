/*
 * Binds the activity_login layout to typed fields. inflate builds the view tree from the layout
 * and gives its root to bind, which looks up fourteen child views by id in a fixed order. bind
 * passes them, with the root, to the private constructor. The first id with no view ends the
 * search and bind throws a NullPointerException naming it; otherwise every field holds a view that
 * was found.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * Fields are final and set only in the constructor, so an instance stays tied to the view tree it
 * was bound from.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHonorLogo;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llPhoneLogin;

    @NonNull
    public final RelativeLayout rlLogin;

    @NonNull
    public final RelativeLayout rlLoginHonor;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvHonorSubtitle;

    @NonNull
    public final TextView tvOtherLogin;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBottomL;

    @NonNull
    public final View viewBottomR;

    /**
     * Only bind calls this. With three View, three ImageView, two RelativeLayout and four TextView
     * parameters, a reordered argument in that call would compile and attach the wrong view to a
     * field.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
            @NonNull ImageView ivBack, @NonNull ImageView ivHonorLogo, @NonNull ImageView ivLogo,
            @NonNull LinearLayout llPhoneLogin, @NonNull RelativeLayout rlLogin,
            @NonNull RelativeLayout rlLoginHonor, @NonNull View statusBar,
            @NonNull TextView tvAgreement, @NonNull TextView tvHonorSubtitle,
            @NonNull TextView tvOtherLogin, @NonNull TextView tvTitle, @NonNull View viewBottomL,
            @NonNull View viewBottomR) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.ivBack = ivBack;
        this.ivHonorLogo = ivHonorLogo;
        this.ivLogo = ivLogo;
        this.llPhoneLogin = llPhoneLogin;
        this.rlLogin = rlLogin;
        this.rlLoginHonor = rlLoginHonor;
        this.statusBar = statusBar;
        this.tvAgreement = tvAgreement;
        this.tvHonorSubtitle = tvHonorSubtitle;
        this.tvOtherLogin = tvOtherLogin;
        this.tvTitle = tvTitle;
        this.viewBottomL = viewBottomL;
        this.viewBottomR = viewBottomR;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the layout root is created without a parent
     * and is not attached anywhere.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly; when false, parent only informs inflation and the caller attaches the root later.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attaching is requested; the addView below is the only
        // place the root joins parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView can come from anywhere, as long as its tree holds all fourteen ids and it is itself
     * a ConstraintLayout.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the lookup, so leaving the block by break keeps id at the
        // failing lookup. For a tree with every view except view_bottom_l and view_bottom_r, id
        // ends as R.id.view_bottom_l and view_bottom_r is never checked.
        missingId: {
            id = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_honor_logo;
            ImageView ivHonorLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivHonorLogo == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_phone_login;
            LinearLayout llPhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneLogin == null) {
                break missingId;
            }

            id = R.id.rl_login;
            RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
            if (rlLogin == null) {
                break missingId;
            }

            id = R.id.rl_login_honor;
            RelativeLayout rlLoginHonor = ViewBindings.findChildViewById(rootView, id);
            if (rlLoginHonor == null) {
                break missingId;
            }

            id = R.id.status_bar;
            // status_bar and both view_bottom ids are typed as plain View, so any view class under
            // them passes. The typed lookups throw ClassCastException at assignment when the found
            // view has a different class.
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_honor_subtitle;
            TextView tvHonorSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHonorSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_other_login;
            TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom_l;
            View viewBottomL = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomL == null) {
                break missingId;
            }

            id = R.id.view_bottom_r;
            View viewBottomR = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomR == null) {
                break missingId;
            }

            // Reached only when all fourteen views were found; the ConstraintLayout cast of
            // rootView is the last step that can fail.
            return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgree, ivBack, ivHonorLogo,
                    ivLogo, llPhoneLogin, rlLogin, rlLoginHonor, statusBar, tvAgreement, tvHonorSubtitle,
                    tvOtherLogin, tvTitle, viewBottomL, viewBottomR);
        }
        // Example message: "Missing required view with ID:
        // com.bridabex.nebulanotes:id/cb_agree".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
