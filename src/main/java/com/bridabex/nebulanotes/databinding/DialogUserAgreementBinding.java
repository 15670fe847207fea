package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * A view binding class for the layout of a dialog used to display and agree to the user agreement.
 * This class holds references to various UI elements such as ImageView, ScrollView, TextView, and ConstraintLayout
 * in the user agreement dialog UI.
 */
public final class DialogUserAgreementBinding implements ViewBinding {
    /**
     * The root view of the binding, a ConstraintLayout containing the entire dialog UI.
     */
    private final ConstraintLayout rootView;

    /**
     * ConstraintLayout containing the dialog's buttons.
     */
    public final ConstraintLayout buttonContainer;

    /**
     * ImageView for the checkbox representing acceptance of the privacy policy.
     */
    public final ImageView checkBoxPrivacyPolicy;

    /**
     * ImageView for the checkbox representing acceptance of the user agreement.
     */
    public final ImageView checkBoxUserAgreement;

    /**
     * TextView displaying the description section of the user agreement dialog.
     */
    public final TextView description;

    /**
     * ScrollView containing the detailed user agreement text, allowing the user to scroll through the content.
     */
    public final ScrollView detailScrollView;

    /**
     * TextView containing the detailed text of the user agreement.
     */
    public final TextView detailText;

    /**
     * ImageView representing the privacy policy icon.
     */
    public final ImageView privacyIcon;

    /**
     * TextView displaying the title of the dialog.
     */
    public final TextView title;

    /**
     * TextView representing the close button or action within the dialog.
     */
    public final TextView tvClose;

    /**
     * TextView representing the confirm button or action within the dialog.
     */
    public final TextView tvConfirm;

    /**
     * TextView representing the privacy policy link or action within the dialog.
     */
    public final TextView tvPrivacyPolicy;

    /**
     * TextView representing the link or action for viewing the user agreement.
     */
    public final TextView tvUserAgreement;

    /**
     * Private constructor to initialize the binding with the provided root view and UI elements.
     *
     * @param rootView           The root view of the layout, a ConstraintLayout.
     * @param buttonContainer    ConstraintLayout containing the dialog's buttons.
     * @param checkBoxPrivacyPolicy ImageView for the privacy policy acceptance checkbox.
     * @param checkBoxUserAgreement ImageView for the user agreement acceptance checkbox.
     * @param description        TextView for the description section of the user agreement.
     * @param detailScrollView   ScrollView for the detailed user agreement text.
     * @param detailText         TextView containing the detailed user agreement text.
     * @param privacyIcon        ImageView representing the privacy policy icon.
     * @param title              TextView for the dialog title.
     * @param tvClose            TextView for the close action.
     * @param tvConfirm          TextView for the confirm action.
     * @param tvPrivacyPolicy    TextView for the privacy policy link.
     * @param tvUserAgreement    TextView for the user agreement link.
     */
    private DialogUserAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonContainer,
                                       @NonNull ImageView checkBoxPrivacyPolicy, @NonNull ImageView checkBoxUserAgreement,
                                       @NonNull TextView description, @NonNull ScrollView detailScrollView,
                                       @NonNull TextView detailText, @NonNull ImageView privacyIcon,
                                       @NonNull TextView title, @NonNull TextView tvClose,
                                       @NonNull TextView tvConfirm, @NonNull TextView tvPrivacyPolicy,
                                       @NonNull TextView tvUserAgreement) {
        // Only bind calls this private constructor, and only after all twelve lookups returned
        // views, so no field is ever null.
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.checkBoxPrivacyPolicy = checkBoxPrivacyPolicy;
        this.checkBoxUserAgreement = checkBoxUserAgreement;
        this.description = description;
        this.detailScrollView = detailScrollView;
        this.detailText = detailText;
        this.privacyIcon = privacyIcon;
        this.title = title;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view as a ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this binding and returns a new instance of the DialogUserAgreementBinding class.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of DialogUserAgreementBinding.
     */
    @NonNull
    public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, the root's layout attributes from the XML take effect only
        // once a container adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding, optionally attaching it to the provided parent.
     *
     * @param inflater    The LayoutInflater to use for inflating the layout.
     * @param parent      Optional parent view to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent immediately.
     * @return A new instance of DialogUserAgreementBinding.
     */
    @NonNull
    public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent lets the inflater build matching layout params. attachToRoot stays false
        // because attaching would make inflate return the parent, and bind needs the inflated
        // root.
        View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the layout for this class and returns a new instance
     * of the DialogUserAgreementBinding class.
     *
     * @param rootView The root view to bind to the layout.
     * @return A new instance of DialogUserAgreementBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DialogUserAgreementBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it holds the ID of the view that was not
        // found.
        int id;
        // Each failed lookup breaks to the throw after this block. Lookups run in order, so only
        // the first missing view is reported, even if several are absent.
        missingId: {
            id = R.id.buttonContainer;
            ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // Both check boxes are looked up as ImageView. The typed lookup throws
            // ClassCastException here if the view under this ID is not an ImageView.
            id = R.id.checkBoxPrivacyPolicy;
            ImageView checkBoxPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.checkBoxUserAgreement;
            ImageView checkBoxUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxUserAgreement == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The layout ID detail_ScrollView maps to the field detailScrollView. The ID in the
            // XML must keep exactly this spelling for R.id to resolve.
            id = R.id.detail_ScrollView;
            ScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
            if (detailScrollView == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.privacyIcon;
            ImageView privacyIcon = ViewBindings.findChildViewById(rootView, id);
            if (privacyIcon == null) {
                break missingId;
            }

            // title and tv_confirm are IDs shared with other dialogs. The search stays within this
            // rootView, so it matches only this layout's views.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout. Any other root type throws ClassCastException
            // here, after every child view was already found.
            return new DialogUserAgreementBinding((ConstraintLayout) rootView, buttonContainer, checkBoxPrivacyPolicy,
                    checkBoxUserAgreement, description, detailScrollView, detailText, privacyIcon, title, tvClose,
                    tvConfirm, tvPrivacyPolicy, tvUserAgreement);
        }
        // A name such as "package:id/tv_privacy_policy" goes into the message, identifying which
        // view the layout does not contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
