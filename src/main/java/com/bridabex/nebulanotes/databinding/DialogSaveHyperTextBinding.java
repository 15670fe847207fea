package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * A view binding class for the layout of a dialog used to save hypertext.
 * This class holds references to various UI elements such as EditText for the path and title input,
 * buttons for canceling and confirming the operation.
 */
public final class DialogSaveHyperTextBinding implements ViewBinding {
    /**
     * The root view of the binding, a LinearLayout containing the entire dialog UI.
     */
    private final LinearLayout rootView;

    /**
     * EditText for entering the file path where the hypertext will be saved.
     */
    public final EditText evHyperTextPath;

    /**
     * EditText for entering the title of the hypertext document.
     */
    public final EditText evHyperTextTitle;

    /**
     * LinearLayout container within the dialog.
     */
    public final LinearLayout llBeforeExchange;

    /**
     * TextView representing the cancel button or action within the dialog.
     */
    public final TextView tvCancel;

    /**
     * TextView representing the confirm button or action within the dialog.
     */
    public final TextView tvConfirm;

    /**
     * TextView used to display the title of the dialog.
     */
    public final TextView tvDialogTitle;

    /**
     * Private constructor to initialize the binding with the provided root view and UI elements.
     *
     * @param rootView           The root view of the layout, a LinearLayout.
     * @param evHyperTextPath    EditText for the file path where the hypertext will be saved.
     * @param evHyperTextTitle   EditText for the title of the hypertext document.
     * @param llBeforeExchange   LinearLayout container within the dialog.
     * @param tvCancel           TextView for the cancel button or action.
     * @param tvConfirm          TextView for the confirm button or action.
     * @param tvDialogTitle      TextView for the dialog title.
     */
    private DialogSaveHyperTextBinding(@NonNull LinearLayout rootView, @NonNull EditText evHyperTextPath,
                                       @NonNull EditText evHyperTextTitle, @NonNull LinearLayout llBeforeExchange,
                                       @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
                                       @NonNull TextView tvDialogTitle) {
        // Only bind calls this private constructor, and only after every lookup returned a view,
        // so each final field is set once and never holds null.
        this.rootView = rootView;
        this.evHyperTextPath = evHyperTextPath;
        this.evHyperTextTitle = evHyperTextTitle;
        this.llBeforeExchange = llBeforeExchange;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDialogTitle = tvDialogTitle;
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
     * Inflates the layout for this binding and returns a new instance of the DialogSaveHyperTextBinding class.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of DialogSaveHyperTextBinding.
     */
    @NonNull
    public static DialogSaveHyperTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML have no container to build
        // layout params from. They take effect once a caller adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding, optionally attaching it to the provided parent.
     *
     * @param inflater    The LayoutInflater to use for inflating the layout.
     * @param parent      Optional parent view to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent immediately.
     * @return A new instance of DialogSaveHyperTextBinding.
     */
    @NonNull
    public static DialogSaveHyperTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params.
        // attachToRoot stays false because attaching here would make inflate return the parent,
        // and bind would then check the wrong view.
        View root = inflater.inflate(R.layout.dialog_save_hyper_text, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the layout for this class and returns a new instance
     * of the DialogSaveHyperTextBinding class.
     *
     * @param rootView The root view to bind to the layout.
     * @return A new instance of DialogSaveHyperTextBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DialogSaveHyperTextBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the first view that was not found.
        int id;
        // A break skips the return and falls through to the throw below. Only a complete set of
        // views reaches the constructor.
        missingId: {
            id = R.id.ev_hyper_text_path;
            // The search stays beneath rootView, so IDs shared with other dialogs, such as
            // tv_confirm, match only this layout's view.
            EditText evHyperTextPath = ViewBindings.findChildViewById(rootView, id);
            if (evHyperTextPath == null) {
                break missingId;
            }

            id = R.id.ev_hyper_text_title;
            EditText evHyperTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (evHyperTextTitle == null) {
                break missingId;
            }

            id = R.id.ll_before_exchange;
            LinearLayout llBeforeExchange = ViewBindings.findChildViewById(rootView, id);
            if (llBeforeExchange == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException even
            // though every child was found.
            return new DialogSaveHyperTextBinding((LinearLayout) rootView, evHyperTextPath, evHyperTextTitle,
                    llBeforeExchange, tvCancel, tvConfirm, tvDialogTitle);
        }
        // The name has the form "package:id/ev_hyper_text_title", so the message shows which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
