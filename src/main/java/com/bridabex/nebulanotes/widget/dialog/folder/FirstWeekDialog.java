/*
 * Shows a bottom sheet with a close icon and an upgrade button, and reports either tap to an
 * optional UpGradeListener before dismissing. When shown, the sheet wraps its content height and
 * sits on a transparent container.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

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

import com.bridabex.nebulanotes.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 首周引导弹窗
 */
public class FirstWeekDialog extends BottomSheetDialogFragment {

    /**
     * May be null, and both buttons then only dismiss. It is held only in memory, so a sheet
     * re-created by the system has no listener.
     */
    private final UpGradeListener mUpgradeListener;

    public FirstWeekDialog() {
        // The no-arg form, which the system uses when re-creating the fragment, gives a null
        // listener.
        this(null);
    }

    public FirstWeekDialog(UpGradeListener upGradeListener) {
        mUpgradeListener = upGradeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_first_week, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.dialog_first_week, null);
        dialog.setContentView(view);
        View vParent = (View) (view.getParent());
        vParent.setTag(vParent);
        View parentOne = (View) vParent.getTag();

        if (getContext() != null) {
            // 透明设置
            parentOne.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        // Sets the height to WRAP_CONTENT on show, so the sheet fits its layout rather than the
        // fixed dp heights the other sheets use.
        dialog.setOnShowListener(dialogInterface -> {
            View bt = dialog.findViewById(com.bridabex.nebulanotes.R.id.design_bottom_sheet);
            if (bt != null && getContext() != null) {
                ViewGroup.LayoutParams layoutParams = bt.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bt.setLayoutParams(layoutParams);
            }
        });

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        // Close reports cancel() and then dismisses, so unlike the full space sheet, closing here
        // notifies the listener.
        ivCancel.setOnClickListener(view1 -> {
            if (mUpgradeListener != null) mUpgradeListener.cancel();
            dismiss();
        });

        TextView tvUpGrade = view.findViewById(R.id.tv_upgrade);
        // The upgrade callback runs before the sheet is dismissed.
        tvUpGrade.setOnClickListener(view1 -> {
            if (mUpgradeListener != null) mUpgradeListener.upGrade();
            dismiss();
        });
    }

    /**
     * 弹窗按钮点击回调接口
     */
    public interface UpGradeListener {
        /**
         * Called when the close icon is tapped, before the sheet closes.
         */
        void cancel();

        /**
         * Called when the upgrade button is tapped, before the sheet closes.
         */
        void upGrade();
    }
}
