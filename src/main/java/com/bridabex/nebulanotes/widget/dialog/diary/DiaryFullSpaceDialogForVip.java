/*
 * Tells a VIP user in a bottom sheet that diary storage is full, showing the used space in
 * megabytes with the VIP wording. It takes only usedSpace, which isn't saved, so the no-argument
 * form shows 0MB. Both the close icon and the tv_upgrade button only close the sheet, and nothing
 * is reported back to the caller. onCreateDialog clears the container background and sets the
 * sheet height when shown.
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

public class DiaryFullSpaceDialogForVip extends BottomSheetDialogFragment {
    private final long usedSpace;

    /**
     * 1048576, the divisor that turns usedSpace bytes into megabytes.
     */
    private final static long oneMB = 1024 * 1024;

    public DiaryFullSpaceDialogForVip() {
        this(0);
    }

    public DiaryFullSpaceDialogForVip(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost the space its
        // caller gave it, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_diary_full_space_for_vip, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.dialog_diary_full_space_for_vip, null);
        dialog.setContentView(view);
        View parent = (View) view.getParent();
        // parent is stored as its own tag and read back, so the background below lands on the
        // sheet container.
        parent.setTag(parent);
        View tag = (View) parent.getTag();
        if (getContext() != null) {
            tag.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null && getContext() != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // The height comes from DensityUtil.dip2px of 373, shorter than the 465 that
                // DiaryFullSpaceDialog uses.
                layoutParams.height = DensityUtil.dip2px(dialog.getContext(), 373);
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

        TextView manage = view.findViewById(R.id.tv_upgrade);
        // This button has no listener to call; it only dismisses.
        manage.setOnClickListener((v) -> {
            this.dismiss();
        });

        final TextView textView2 = view.findViewById(R.id.tv_progress_text_2);
        // Rounds as the non-VIP dialog does: 2621440 bytes prints 2.5MB and 3000000 prints 2.86MB.
        String format = new DecimalFormat("#.##").format((float) usedSpace / oneMB) + "MB";
        textView2.setText(String.format(getString(R.string.diary_remain_space_alert_text_vip), format));
    }
}
