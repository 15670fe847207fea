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
 * A view binding class for the layout of a dialog used to update the user's nickname.
 * This class holds references to various UI elements such as EditText, TextView, and LinearLayout
 * in the nickname update dialog UI.
 */
public final class DialogUpdateNickNameBinding implements ViewBinding {
    /**
     * The root view of the binding, a LinearLayout containing the entire dialog UI.
     */
    private final LinearLayout rootView;

    /**
     * EditText for entering or editing the user's nickname.
     */
    public final EditText evNickName;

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
     * @param evNickName         EditText for entering the user's nickname.
     * @param llBeforeExchange   LinearLayout container within the dialog.
     * @param tvCancel           TextView for the cancel button or action.
     * @param tvConfirm          TextView for the confirm button or action.
     * @param tvDialogTitle      TextView for the dialog title.
     */
    private DialogUpdateNickNameBinding(@NonNull LinearLayout rootView, @NonNull EditText evNickName,
                                        @NonNull LinearLayout llBeforeExchange, @NonNull TextView tvCancel,
                                        @NonNull TextView tvConfirm, @NonNull TextView tvDialogTitle) {
        // Reached only from bind, after every lookup succeeded, so each final field is non-null.
        this.rootView = rootView;
        this.evNickName = evNickName;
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
     * Inflates the layout for this binding and returns a new instance of the DialogUpdateNickNameBinding class.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of DialogUpdateNickNameBinding.
     */
    @NonNull
    public static DialogUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes have nothing to apply to until a
        // container adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding, optionally attaching it to the provided parent.
     *
     * @param inflater    The LayoutInflater to use for inflating the layout.
     * @param parent      Optional parent view to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent immediately.
     * @return A new instance of DialogUpdateNickNameBinding.
     */
    @NonNull
    public static DialogUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is used only for layout params. Attaching here would make inflate return the
        // parent, and bind would search it instead of the dialog's root.
        View root = inflater.inflate(R.layout.dialog_update_nick_name, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the layout for this class and returns a new instance
     * of the DialogUpdateNickNameBinding class.
     *
     * @param rootView The root view to bind to the layout.
     * @return A new instance of DialogUpdateNickNameBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DialogUpdateNickNameBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so a break leaves the ID of the first missing view here.
        int id;
        // A break exits this labeled block to the throw below. The constructor is reached only
        // when all five views exist.
        missingId: {
            id = R.id.ev_nick_name;
            EditText evNickName = ViewBindings.findChildViewById(rootView, id);
            if (evNickName == null) {
                break missingId;
            }

            id = R.id.ll_before_exchange;
            LinearLayout llBeforeExchange = ViewBindings.findChildViewById(rootView, id);
            if (llBeforeExchange == null) {
                break missingId;
            }

            // IDs such as tv_cancel also appear in other dialogs. The search is confined to this
            // rootView, so only this layout's view matches.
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

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new DialogUpdateNickNameBinding((LinearLayout) rootView, evNickName, llBeforeExchange,
                    tvCancel, tvConfirm, tvDialogTitle);
        }
        // The message shows a name like "package:id/ev_nick_name", naming the view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
