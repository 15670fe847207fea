/*
 * Presents a bottom-sheet action menu for one diary entry, offering move, favorite, delete and
 * cancel. The caller builds it with the entry's starred state and sets a HomeBottomSheetListener.
 * onCreateDialog makes the sheet's container transparent and fixes the sheet height once it shows.
 * onViewCreated renders the favorite row from isStarred and wires the four actions; each calls the
 * listener if one is set and then dismisses the sheet. When the system re-creates the fragment,
 * onCreate closes it.
 */
package com.bridabex.nebulanotes.widget.dialog.diary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragmentDialog extends BottomSheetDialogFragment {
    /**
     * Not saved with the fragment state; it exists only on the instance the caller configured.
     */
    private HomeBottomSheetListener listener;
    private final boolean isStarred;

    /**
     * No-argument form, as fragments need for re-creation; it defaults to not starred.
     */
    public BottomSheetFragmentDialog() {
        this(false);
    }

    public BottomSheetFragmentDialog(boolean isStarred) {
        this.isStarred = isStarred;
    }

    public void setHomeBottomSheetListener(HomeBottomSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost its caller's
        // state and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // This inflated view is the one onViewCreated receives and wires up.
        return inflater.inflate(R.layout.bottom_sheet_dialog, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A separate copy of the layout, set as content so that its parent, the sheet's container,
        // can be reached and made transparent, leaving the layout's own background as what shows.
        View view = View.inflate(getContext(), R.layout.bottom_sheet_dialog, null);
        dialog.setContentView(view);
        View parent = (View) view.getParent();
        // The tag holds the parent itself and is read straight back on the next line.
        parent.setTag(parent);
        if (getContext() != null) {
            ((View) parent.getTag()).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        // The height can only be set once the sheet view exists at show time; 254 dp is converted
        // to pixels for the current screen.
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(com.tencent.cos.xml.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                if (getContext() != null) {
                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = DensityUtil.dip2px(getContext(), 254.0f);
                    bottomSheet.setLayoutParams(params);
                }
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvMoveFolder = view.findViewById(R.id.tv_move);
        ConstraintLayout clFavoriteLayout = view.findViewById(R.id.cl_favorite);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvFavorite = view.findViewById(R.id.tv_favorite);
        ImageView ivFavorite = view.findViewById(R.id.iv_favorite);
        // The starred state selects the label, the star icon's visibility and the text color
        // together; an unstarred entry hides the icon.
        tvFavorite.setText(isStarred ? "已收藏" : "收藏");
        ivFavorite.setVisibility(isStarred ? View.VISIBLE : View.GONE);
        tvFavorite.setTextColor(ContextCompat.getColor(view.getContext(),
                this.isStarred ? R.color.color_stared_diary : R.color.member_card_line));
        tvMoveFolder.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoveClick();
            }
            dismiss();
        });
        clFavoriteLayout.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the requested new state: an unstarred entry reports true, a starred one
                // false.
                listener.onFavoriteClick(!isStarred);
            }
            dismiss();
        });
        tvDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick();
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick();
            }
            dismiss();
        });
    }
}
