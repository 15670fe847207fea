/*
 * Shows a bottom sheet about cloud space, with the used size formatted into a message, a close
 * icon and an upgrade button. The used size comes in through the constructor and is read in
 * onViewCreated, and only the upgrade tap reaches the listener. The sheet is 465dp tall once
 * shown, and it closes itself when the system re-creates it.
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
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;

/**
 * 云盘空间不足弹窗
 */
public class FullSpaceDialog extends BottomSheetDialogFragment {

    /**
     * The used space is in bytes, as the divisions by oneGB and oneMB show.
     */
    private final long usedSpace;
    /**
     * Binary units: 1 GB is 1,073,741,824 bytes and 1 MB is 1,048,576 bytes.
     */
    private static final long oneGB = 1024 * 1024 * 1024;
    private static final long oneMB = 1024 * 1024;
    private final UpGradeListener mUpgradeListener;

    public FullSpaceDialog() {
        // Gives zero used space and no listener. The system uses this form on re-creation, and
        // onCreate then closes the sheet.
        this(0, null);
    }

    public FullSpaceDialog(long usedSpace, UpGradeListener upGradeListener) {
        this.usedSpace = usedSpace;
        mUpgradeListener = upGradeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost its caller's
        // state and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_full_space, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.dialog_full_space, null);
        dialog.setContentView(view);
        View vParent = (View) (view.getParent());
        vParent.setTag(vParent);
        View parentOne = (View) vParent.getTag();

        if (getContext() != null) {
            // 透明设置
            parentOne.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        dialog.setOnShowListener(dialogInterface -> {
            View bt = dialog.findViewById(com.bridabex.nebulanotes.R.id.design_bottom_sheet);
            if (bt != null && getContext() != null) {
                ViewGroup.LayoutParams layoutParams = bt.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(dialog.getContext(), 465F);
                bt.setLayoutParams(layoutParams);
            }

        });

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        // Close only dismisses, because the listener has no cancel callback.
        ivCancel.setOnClickListener(view1 -> dismiss());

        TextView tvUpGrade = view.findViewById(R.id.tv_upgrade);
        tvUpGrade.setOnClickListener(view12 -> {
            if (mUpgradeListener != null) {
                mUpgradeListener.upGrade();
            }
            dismiss();
        });

        TextView tvProgressText = view.findViewById(R.id.tv_progress_text);
        // At 1 GB and above, the size shows up to two decimals with trailing zeros dropped, so
        // 1,610,612,736 bytes gives "1.5 GB" and 2,147,483,648 gives "2 GB". Below 1 GB it is
        // rounded to whole MB, so 1,572,864 bytes gives "2 MB" and 0 gives "0 MB".
        DecimalFormat df = new DecimalFormat("#.##");
        String sizeTip;
        if (usedSpace >= oneGB) {
            sizeTip = df.format((float) usedSpace / (float) oneGB) + " GB";
        } else {
            sizeTip = Math.round((float) usedSpace / (float) oneMB) + " MB";
        }
        // The resource text's format slot receives sizeTip. getString needs the fragment to be
        // attached, which is the case in onViewCreated.
        String text = String.format(getString(R.string.remain_space_alert_text), sizeTip);
        tvProgressText.setText(text);
    }

    /**
     * 升级按钮点击回调接口
     */
    public interface UpGradeListener {
        /**
         * Called when the upgrade button is tapped, before the sheet closes.
         */
        void upGrade();
    }
}
