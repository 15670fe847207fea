/*
 * Warns in a bottom sheet that diary storage is full, showing the used space in megabytes, and
 * offers close and upgrade actions. usedSpace and the upgrade listener come only from the
 * constructor and aren't saved, so the no-argument form shows 0MB and upgrade just closes the
 * sheet. onCreateDialog clears the container background and sets the sheet height when shown,
 * while onViewCreated wires the buttons and the text.
 */
package com.bridabex.nebulanotes.widget.dialog.diary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;

public class DiaryFullSpaceDialog extends BottomSheetDialogFragment {
    private final long usedSpace;
    private final DiaryFullSpaceDialog.UpGradeListener mUpgradeListener;
    /**
     * 1024 * 1024 = 1048576, computed in int without overflow and widened to long.
     */
    private final static long oneMB = 1024 * 1024;

    public interface UpGradeListener {
        void upGrade();
    }

    public DiaryFullSpaceDialog() {
        this(0, null);
    }

    public DiaryFullSpaceDialog(long usedSpace, UpGradeListener upGradeListener) {
        this.usedSpace = usedSpace;
        mUpgradeListener = upGradeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost its caller's
        // state and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_diary_full_space, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.dialog_diary_full_space, null);
        dialog.setContentView(view);
        View parent = (View) view.getParent();
        // The tag round trip returns parent itself, so the transparent background goes onto the
        // container around the layout.
        parent.setTag(parent);
        View tag = (View) parent.getTag();
        if (getContext() != null) {
            tag.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null && getContext() != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // The sheet height is DensityUtil.dip2px of 465; it is applied on show because
                // design_bottom_sheet is looked up then.
                layoutParams.height = DensityUtil.dip2px(dialog.getContext(), 465);
                bottomSheet.setLayoutParams(layoutParams);
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView cancel = view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener((v) -> {
            this.dismiss();
        });

        TextView upgrade = view.findViewById(R.id.tv_upgrade);
        // The listener runs before the sheet closes; with a null listener the tap only closes it.
        upgrade.setOnClickListener((v) -> {
            if (this.mUpgradeListener != null) {
                this.mUpgradeListener.upGrade();
            }
            this.dismiss();
        });

        final TextView textView2 = view.findViewById(R.id.tv_progress_text_2);
        // usedSpace is divided as a float by 1048576 and printed with at most two decimals and no
        // trailing zeros: 1572864 gives 1.5MB, 5242880 gives 5MB and 1000000 gives 0.95MB.
        String format = new DecimalFormat("#.##").format((float) usedSpace / oneMB) + "MB";
        // The text built above is the one format argument of diary_remain_space_alert_text.
        textView2.setText(String.format(getString(R.string.diary_remain_space_alert_text), format));
    }
}
