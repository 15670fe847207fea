package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * A view binding class for the layout of a dialog shown when signing completes.
 * This class holds references to various UI elements such as ImageViews and TextViews to display
 * the sign result and action buttons.
 */
public final class DialogSignCompleteBinding implements ViewBinding {
    /**
     * The root view of the binding, a LinearLayout containing the entire dialog UI.
     */
    private final LinearLayout rootView;

    /**
     * FrameLayout for the banner container.
     */
    public final FrameLayout bannerContainer;

    /**
     * ConstraintLayout for the confirm section of the dialog.
     */
    public final ConstraintLayout clConfirm;

    /**
     * ImageView for the close icon, allowing the user to dismiss the dialog.
     */
    public final ImageView ivClose;

    /**
     * ImageView displaying a coin icon.
     */
    public final ImageView ivCoin;

    /**
     * ImageView displaying a play icon.
     */
    public final ImageView ivPlay;

    /**
     * ImageView for the first star icon.
     */
    public final ImageView ivStar1;

    /**
     * ImageView for the second star icon.
     */
    public final ImageView ivStar2;

    /**
     * TextView for the confirm action.
     */
    public final TextView tvConfirm;

    /**
     * TextView displaying the sign result.
     */
    public final TextView tvSignResult;

    /**
     * TextView used to display the subtitle of the sign result.
     */
    public final TextView tvSignResultSubTitle;

    /**
     * Private constructor to initialize the binding with the provided root view and UI elements.
     *
     * @param rootView           The root view of the layout, a LinearLayout.
     * @param bannerContainer    FrameLayout for the banner container.
     * @param clConfirm          ConstraintLayout for the confirm section.
     * @param ivClose            ImageView for the close button or action.
     * @param ivCoin             ImageView for displaying a coin icon.
     * @param ivPlay             ImageView for displaying a play icon.
     * @param ivStar1            ImageView for the first star icon.
     * @param ivStar2            ImageView for the second star icon.
     * @param tvConfirm          TextView for the confirm action.
     * @param tvSignResult       TextView for displaying the sign result.
     * @param tvSignResultSubTitle TextView for the subtitle of the sign result.
     */
    private DialogSignCompleteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
                                      @NonNull ConstraintLayout clConfirm, @NonNull ImageView ivClose,
                                      @NonNull ImageView ivCoin, @NonNull ImageView ivPlay,
                                      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
                                      @NonNull TextView tvConfirm, @NonNull TextView tvSignResult,
                                      @NonNull TextView tvSignResultSubTitle) {
        // Only bind calls this constructor, after all ten lookups returned views, so no field here
        // is ever null.
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.clConfirm = clConfirm;
        this.ivClose = ivClose;
        this.ivCoin = ivCoin;
        this.ivPlay = ivPlay;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.tvConfirm = tvConfirm;
        this.tvSignResult = tvSignResult;
        this.tvSignResultSubTitle = tvSignResultSubTitle;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view as a LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this binding and returns a new instance of the DialogSignCompleteBinding class.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of DialogSignCompleteBinding.
     */
    @NonNull
    public static DialogSignCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, the root's layout attributes from the XML take effect only
        // once a container adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding, optionally attaching it to the provided parent.
     *
     * @param inflater    The LayoutInflater to use for inflating the layout.
     * @param parent      Optional parent view to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent immediately.
     * @return A new instance of DialogSignCompleteBinding.
     */
    @NonNull
    public static DialogSignCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing the parent lets the inflater create fitting layout params. Attaching at this
        // point would make inflate return the parent rather than the inflated root, and bind would
        // then look in the wrong view.
        View root = inflater.inflate(R.layout.dialog_sign_complete, parent, false);
        // Attaching requires a non-null parent; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the layout for this class and returns a new instance
     * of the DialogSignCompleteBinding class.
     *
     * @param rootView The root view to bind to the layout.
     * @return A new instance of DialogSignCompleteBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DialogSignCompleteBinding bind(@NonNull View rootView) {
        // Set just before each lookup so that, when a view is absent, it holds that view's ID for
        // the message.
        int id;
        // Every null result breaks out of this labeled block to the throw below. Only a layout
        // with all ten views reaches the return.
        missingId: {
            // Lookups run in this order. When several views are missing, only the first one,
            // starting with bannerContainer, appears in the exception.
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.cl_confirm;
            ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
            if (clConfirm == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            // The type comes from the variable, so a non-ImageView under iv_coin throws
            // ClassCastException at this assignment rather than returning null.
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_star_1;
            ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar1 == null) {
                break missingId;
            }

            id = R.id.iv_star_2;
            ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar2 == null) {
                break missingId;
            }

            // tv_confirm is also used by other dialogs. The search is limited to this rootView, so
            // it finds only this layout's view.
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_sign_result;
            TextView tvSignResult = ViewBindings.findChildViewById(rootView, id);
            if (tvSignResult == null) {
                break missingId;
            }

            id = R.id.tv_sign_result_sub_title;
            TextView tvSignResultSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignResultSubTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. A different root type throws ClassCastException
            // here, even though every child was found.
            return new DialogSignCompleteBinding((LinearLayout) rootView, bannerContainer, clConfirm, ivClose,
                    ivCoin, ivPlay, ivStar1, ivStar2, tvConfirm, tvSignResult, tvSignResultSubTitle);
        }
        // The full name, like "package:id/iv_star_2", tells which view the layout does not
        // provide.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
