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
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout of a dialog used to select a PDF folder.
 * This class holds references to various UI elements such as ImageView for icons,
 * TextViews for titles and actions, and the MaterialCardView root.
 */
public final class DialogSelectPdfFolderBinding implements ViewBinding {
    /**
     * The root view of the binding, a MaterialCardView containing the entire dialog UI.
     */
    private final MaterialCardView rootView;

    /**
     * ConstraintLayout used to select a folder.
     */
    public final ConstraintLayout clSelectFolder;

    /**
     * ImageView representing an arrow icon.
     */
    public final ImageView iconArrow;

    /**
     * ImageView representing the folder icon.
     */
    public final ImageView iconFolder;

    /**
     * TextView used to display the title of the dialog.
     */
    public final TextView title;

    /**
     * TextView representing the cancel button or action within the dialog.
     */
    public final TextView tvCancel;

    /**
     * TextView representing the confirm button or action within the dialog.
     */
    public final TextView tvConfirm;

    /**
     * TextView used to display the name of the selected folder.
     */
    public final TextView tvFolderName;

    /**
     * TextView for prompting the user to select a directory or folder.
     */
    public final TextView tvSelectDir;

    /**
     * Private constructor to initialize the binding with the provided root view and UI elements.
     *
     * @param rootView         The root view of the layout, a MaterialCardView.
     * @param clSelectFolder   ConstraintLayout used for folder selection.
     * @param iconArrow        ImageView for the arrow icon.
     * @param iconFolder       ImageView for the folder icon.
     * @param title            TextView for the dialog title.
     * @param tvCancel         TextView for the cancel button or action.
     * @param tvConfirm        TextView for the confirm button or action.
     * @param tvFolderName     TextView for displaying the folder name.
     * @param tvSelectDir      TextView for prompting directory selection.
     */
    private DialogSelectPdfFolderBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout clSelectFolder,
                                         @NonNull ImageView iconArrow, @NonNull ImageView iconFolder,
                                         @NonNull TextView title, @NonNull TextView tvCancel,
                                         @NonNull TextView tvConfirm, @NonNull TextView tvFolderName,
                                         @NonNull TextView tvSelectDir) {
        // Only bind reaches this private constructor, after all eight lookups succeeded, so none
        // of these final fields is null.
        this.rootView = rootView;
        this.clSelectFolder = clSelectFolder;
        this.iconArrow = iconArrow;
        this.iconFolder = iconFolder;
        this.title = title;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvFolderName = tvFolderName;
        this.tvSelectDir = tvSelectDir;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view as a MaterialCardView.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this binding and returns a new instance of the DialogSelectPdfFolderBinding class.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of DialogSelectPdfFolderBinding.
     */
    @NonNull
    public static DialogSelectPdfFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // The card is inflated without a parent. Its XML layout parameters apply only after some
        // container adds it and supplies its own.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding, optionally attaching it to the provided parent.
     *
     * @param inflater    The LayoutInflater to use for inflating the layout.
     * @param parent      Optional parent view to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent immediately.
     * @return A new instance of DialogSelectPdfFolderBinding.
     */
    @NonNull
    public static DialogSelectPdfFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for it. Attaching here
        // would make inflate return the parent instead of the card, and bind would search the
        // wrong view.
        View root = inflater.inflate(R.layout.dialog_select_pdf_folder, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the layout for this class and returns a new instance
     * of the DialogSelectPdfFolderBinding class.
     *
     * @param rootView The root view to bind to the layout.
     * @return A new instance of DialogSelectPdfFolderBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DialogSelectPdfFolderBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, on failure, it still holds the ID that was not
        // found.
        int id;
        // Any break leaves this labeled block early and lands on the throw after it. The
        // constructor runs only when every view exists.
        missingId: {
            id = R.id.cl_select_folder;
            // The generic lookup returns whatever type the variable declares, so a view of another
            // type under this ID fails with ClassCastException on this line.
            ConstraintLayout clSelectFolder = ViewBindings.findChildViewById(rootView, id);
            if (clSelectFolder == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.icon_folder;
            ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
            if (iconFolder == null) {
                break missingId;
            }

            // The plain ID title is shared across the app's resources. Because the search is
            // limited to this rootView, it finds this dialog's title only.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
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

            id = R.id.tv_folder_name;
            TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_select_dir;
            TextView tvSelectDir = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDir == null) {
                break missingId;
            }

            // rootView must be a MaterialCardView. Any other root type makes this cast throw
            // ClassCastException.
            return new DialogSelectPdfFolderBinding((MaterialCardView) rootView, clSelectFolder, iconArrow,
                    iconFolder, title, tvCancel, tvConfirm, tvFolderName, tvSelectDir);
        }
        // The resource name reads like "package:id/tv_folder_name", which points at the view the
        // layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
