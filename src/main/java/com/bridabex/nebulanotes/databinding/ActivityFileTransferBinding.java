/*
 * Binds the activity_file_transfer layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up twenty child views by id and passes
 * them, with the root, to the private constructor. Two of those children are wrapped in
 * ErrorViewBinding and LoadingViewBinding rather than kept as raw views. Lookups stop at the first
 * id with no view, and bind then throws a NullPointerException naming that id, so a returned
 * instance has every looked-up view filled in.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

/**
 * All fields are final and set once in the constructor, so one instance stays tied to one view
 * tree; binding a different tree needs a new bind call.
 */
public final class ActivityFileTransferBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind fills it by casting the view it was given
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout aboutUsTopView;

    /**
     * Binding for the subtree found under error_view, created by ErrorViewBinding.bind inside this
     * class's bind rather than stored as a plain View.
     */
    @NonNull
    public final ErrorViewBinding errorView;

    @NonNull
    public final ImageView ivFileTransferExit;

    @NonNull
    public final LinearLayout llFilterTag;

    /**
     * Binding for the subtree found under loading_view, built the same way as errorView.
     */
    @NonNull
    public final LoadingViewBinding loadingView;

    @NonNull
    public final RelativeLayout rlCancel;

    @NonNull
    public final RecyclerView rvUploadList;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvFilterAll;

    @NonNull
    public final TextView tvFilterComplete;

    @NonNull
    public final TextView tvFilterFail;

    @NonNull
    public final TextView tvFilterIng;

    @NonNull
    public final TextView tvTabCloud;

    @NonNull
    public final TextView tvTabDownload;

    @NonNull
    public final TextView tvTabTransfer;

    @NonNull
    public final TextView tvTabUpload;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleClear;

    /**
     * Private, so bind is the only way to build an instance. The argument order in bind's final
     * call must match this parameter list exactly, because many parameters share the type TextView
     * and a swapped pair would compile and wire the wrong views to fields.
     */
    private ActivityFileTransferBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout aboutUsTopView, @NonNull ErrorViewBinding errorView,
            @NonNull ImageView ivFileTransferExit, @NonNull LinearLayout llFilterTag,
            @NonNull LoadingViewBinding loadingView, @NonNull RelativeLayout rlCancel,
            @NonNull RecyclerView rvUploadList, @NonNull View statusBar, @NonNull TextView tvCancel,
            @NonNull TextView tvEmpty, @NonNull TextView tvFilterAll,
            @NonNull TextView tvFilterComplete, @NonNull TextView tvFilterFail,
            @NonNull TextView tvFilterIng, @NonNull TextView tvTabCloud,
            @NonNull TextView tvTabDownload, @NonNull TextView tvTabTransfer,
            @NonNull TextView tvTabUpload, @NonNull TextView tvTitle, @NonNull TextView tvTitleClear) {
        this.rootView = rootView;
        this.aboutUsTopView = aboutUsTopView;
        this.errorView = errorView;
        this.ivFileTransferExit = ivFileTransferExit;
        this.llFilterTag = llFilterTag;
        this.loadingView = loadingView;
        this.rlCancel = rlCancel;
        this.rvUploadList = rvUploadList;
        this.statusBar = statusBar;
        this.tvCancel = tvCancel;
        this.tvEmpty = tvEmpty;
        this.tvFilterAll = tvFilterAll;
        this.tvFilterComplete = tvFilterComplete;
        this.tvFilterFail = tvFilterFail;
        this.tvFilterIng = tvFilterIng;
        this.tvTabCloud = tvTabCloud;
        this.tvTabDownload = tvTabDownload;
        this.tvTabTransfer = tvTabTransfer;
        this.tvTabUpload = tvTabUpload;
        this.tvTitle = tvTitle;
        this.tvTitleClear = tvTitleClear;
    }

    /**
     * Returns the same ConstraintLayout on every call; for an instance made by inflate this is the
     * freshly inflated layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the returned root has no parent until a
     * caller adds it somewhere.
     */
    @NonNull
    public static ActivityFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called on it without
     * a check; with false, parent is used only during inflation.
     */
    @NonNull
    public static ActivityFileTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and joining happens only through the addView below, while a
        // non-null parent still lets the inflater build the root's layout parameters for it.
        View root = inflater.inflate(R.layout.activity_file_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids, not only one made by inflate. rootView must be
     * a ConstraintLayout, or the cast in the final call throws ClassCastException, which can only
     * happen after every lookup has succeeded.
     */
    @NonNull
    public static ActivityFileTransferBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so when a break leaves this block id still holds
        // the id that failed. Checks run in the fixed order below, so only the first missing view
        // is reported: if both tv_filter_fail and tv_title are absent, the search stops at
        // tv_filter_fail and tv_title is never checked.
        missingId: {
            id = R.id.about_us_top_view;
            ConstraintLayout aboutUsTopView = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsTopView == null) {
                break missingId;
            }

            id = R.id.error_view;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // ErrorViewBinding.bind runs at once, before the remaining ids are checked, so any
            // exception it throws escapes bind before a later missing id could be reported.
            ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

            id = R.id.iv_file_transfer_exit;
            ImageView ivFileTransferExit = ViewBindings.findChildViewById(rootView, id);
            if (ivFileTransferExit == null) {
                break missingId;
            }

            id = R.id.ll_filter_tag;
            LinearLayout llFilterTag = ViewBindings.findChildViewById(rootView, id);
            if (llFilterTag == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // As with the error view, the included loading view is wrapped immediately after it is
            // found, ahead of the remaining lookups.
            LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

            id = R.id.rl_cancel;
            RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlCancel == null) {
                break missingId;
            }

            id = R.id.rv_upload_list;
            RecyclerView rvUploadList = ViewBindings.findChildViewById(rootView, id);
            if (rvUploadList == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_filter_all;
            TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterAll == null) {
                break missingId;
            }

            id = R.id.tv_filter_complete;
            TextView tvFilterComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterComplete == null) {
                break missingId;
            }

            id = R.id.tv_filter_fail;
            TextView tvFilterFail = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterFail == null) {
                break missingId;
            }

            id = R.id.tv_filter_ing;
            TextView tvFilterIng = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterIng == null) {
                break missingId;
            }

            id = R.id.tv_tab_cloud;
            TextView tvTabCloud = ViewBindings.findChildViewById(rootView, id);
            if (tvTabCloud == null) {
                break missingId;
            }

            id = R.id.tv_tab_download;
            TextView tvTabDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDownload == null) {
                break missingId;
            }

            id = R.id.tv_tab_transfer;
            TextView tvTabTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTransfer == null) {
                break missingId;
            }

            id = R.id.tv_tab_upload;
            TextView tvTabUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvTabUpload == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_clear;
            TextView tvTitleClear = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleClear == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned a view; the cast of rootView is the
            // last step here that can fail.
            return new ActivityFileTransferBinding((ConstraintLayout) rootView, aboutUsTopView,
                    binding_errorView, ivFileTransferExit, llFilterTag, binding_loadingView,
                    rlCancel, rvUploadList, statusBar, tvCancel, tvEmpty, tvFilterAll,
                    tvFilterComplete, tvFilterFail, tvFilterIng, tvTabCloud, tvTabDownload,
                    tvTabTransfer, tvTabUpload, tvTitle, tvTitleClear);
        }
        // Reached only through break. getResourceName returns "package:type/entry", for example
        // "com.bridabex.nebulanotes:id/tv_empty", so the message reads "Missing required view
        // with ID: com.bridabex.nebulanotes:id/tv_empty".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
