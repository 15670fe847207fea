package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * A view binding class for the layout of the sign-in dialog.
 * This class holds references to various UI elements such as ImageView, RecyclerView, and TextViews
 * in the sign-in dialog UI.
 */
public final class DialogSignBinding implements ViewBinding {
    /**
     * The root view of the binding, a ConstraintLayout containing the entire dialog UI.
     */
    private final ConstraintLayout rootView;

    /**
     * FrameLayout for the banner container.
     */
    public final FrameLayout bannerContainer;

    /**
     * ConstraintLayout for the title section of the bottom sheet.
     */
    public final ConstraintLayout clSheetTitle;

    /**
     * ImageView for the close icon, allowing the user to close the dialog.
     */
    public final ImageView ivSheetClose;

    /**
     * RecyclerView used to display the sign-in items.
     */
    public final RecyclerView rvSignIn;

    /**
     * TextView for the sign-in action.
     */
    public final TextView tvSignIn;

    /**
     * TextView used to display the subtitle under the sign-in title.
     */
    public final TextView tvSignInSubTitle;

    /**
     * TextView used to display the title of the sign-in section.
     */
    public final TextView tvSignInTitle;

    /**
     * A plain View element in the layout.
     */
    public final View view1;

    /**
     * Private constructor to initialize the binding with the provided root view and UI elements.
     *
     * @param rootView             The root view of the layout, a ConstraintLayout.
     * @param bannerContainer      FrameLayout for the banner container.
     * @param clSheetTitle         ConstraintLayout for the title section of the bottom sheet.
     * @param ivSheetClose         ImageView for the close icon.
     * @param rvSignIn             RecyclerView for the sign-in items.
     * @param tvSignIn             TextView for the sign-in action.
     * @param tvSignInSubTitle     TextView for the subtitle under the sign-in title.
     * @param tvSignInTitle        TextView for the sign-in section title.
     * @param view1                A plain View element in the layout.
     */
    private DialogSignBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bannerContainer,
                              @NonNull ConstraintLayout clSheetTitle, @NonNull ImageView ivSheetClose,
                              @NonNull RecyclerView rvSignIn, @NonNull TextView tvSignIn,
                              @NonNull TextView tvSignInSubTitle, @NonNull TextView tvSignInTitle,
                              @NonNull View view1) {
        // Reached only through bind, once every lookup succeeded, so these final fields are never
        // null.
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.clSheetTitle = clSheetTitle;
        this.ivSheetClose = ivSheetClose;
        this.rvSignIn = rvSignIn;
        this.tvSignIn = tvSignIn;
        this.tvSignInSubTitle = tvSignInSubTitle;
        this.tvSignInTitle = tvSignInTitle;
        this.view1 = view1;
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
     * Inflates the layout for this binding and returns a new instance of the DialogSignBinding class.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of DialogSignBinding.
     */
    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root's layout attributes from the XML stay without effect
        // until a container adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding, optionally attaching it to the provided parent.
     *
     * @param inflater    The LayoutInflater to use for inflating the layout.
     * @param parent      Optional parent view to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent immediately.
     * @return A new instance of DialogSignBinding.
     */
    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies layout params, but attachToRoot stays false: attaching would make
        // inflate return the parent, and bind needs the inflated root itself.
        View root = inflater.inflate(R.layout.dialog_sign, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the layout for this class and returns a new instance
     * of the DialogSignBinding class.
     *
     * @param rootView The root view to bind to the layout.
     * @return A new instance of DialogSignBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DialogSignBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still identifies the view that could
        // not be found.
        int id;
        // A break jumps past the return to the exception below. Lookups run in order, so only the
        // first missing view is reported.
        missingId: {
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.cl_sheet_title;
            ConstraintLayout clSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (clSheetTitle == null) {
                break missingId;
            }

            id = R.id.iv_sheet_close;
            ImageView ivSheetClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSheetClose == null) {
                break missingId;
            }

            id = R.id.rv_sign_in;
            // The lookup is typed by the variable, so a view under rv_sign_in that is not a
            // RecyclerView throws ClassCastException here.
            RecyclerView rvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (rvSignIn == null) {
                break missingId;
            }

            id = R.id.tv_sign_in;
            TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }

            id = R.id.tv_sign_in_sub_title;
            TextView tvSignInSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_sign_in_title;
            TextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInTitle == null) {
                break missingId;
            }

            id = R.id.view_1;
            // view1 is declared as a plain View, so any widget under view_1 satisfies this lookup.
            // Only its absence fails.
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // after all children were found.
            return new DialogSignBinding((ConstraintLayout) rootView, bannerContainer, clSheetTitle,
                    ivSheetClose, rvSignIn, tvSignIn, tvSignInSubTitle, tvSignInTitle, view1);
        }
        // For example, "package:id/cl_sheet_title" appears in the message when that view is
        // missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
