/*
 * Shows a diary's title, size and time in a bottom sheet, and turns taps on its action rows and
 * two switches into HomeBottomSheetListener calls. The diary state comes only from the constructor
 * and isn't saved, so the no-argument form gives false flags and null texts. onCreateDialog makes
 * the sheet container transparent and fixes its height once shown, while onViewCreated binds the
 * rows and switches. The listener is read at tap time, so it only has to be set before the first
 * tap.
 */
package com.bridabex.nebulanotes.widget.dialog.diary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.bridabex.nebulanotes.util.security.BiometricUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.SwitchButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 日记详情页 bottom sheet dialog
 */
public class DiaryDetailBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * These constructor values are read once in onViewCreated; later changes live only in the
     * switches and reach the caller through the listener.
     */
    private final boolean isStarred;
    private final boolean isLocked;
    private final String title;
    private final String size;
    private final String time;
    /**
     * Lets a lock tap turn the switch on locally; without it the switch only ever turns off, as
     * the lock click handler shows.
     */
    private final boolean isVip;

    public DiaryDetailBottomSheetDialog() {
        this(false, false, null, null, null, false);
    }

    public DiaryDetailBottomSheetDialog(boolean isStarred, boolean isLocked, String title, String size, String time, boolean isVip) {
        this.isStarred = isStarred;
        this.isLocked = isLocked;
        this.title = title;
        this.size = size;
        this.time = time;
        this.isVip = isVip;
    }

    /**
     * When null, taps still flip the favorite switch and delete still closes the sheet, but
     * nothing is reported.
     */
    private HomeBottomSheetListener listener;

    public void setHomeBottomSheetListener(HomeBottomSheetListener listener) {
        this.listener = listener;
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
        return inflater.inflate(R.layout.diary_detail_bottom_sheet_dialog, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.diary_detail_bottom_sheet_dialog, null);
        dialog.setContentView(view);
        View parent = (View) view.getParent();
        // Storing parent as its own tag and reading it back yields parent itself, so the
        // transparent background goes onto the container around the inflated layout.
        parent.setTag(parent);
        View tag = (View) parent.getTag();
        if (getContext() != null) {
            tag.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        // Runs when the dialog is shown; design_bottom_sheet is looked up then and left unchanged
        // if absent or if the fragment has lost its context. Its height becomes DensityUtil.dip2px
        // of 468.
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null && getContext() != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(getContext(), 468);
                bottomSheet.setLayoutParams(layoutParams);
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvSizeAndTime = view.findViewById(R.id.tv_size_and_time);

        // Fills dialog_size_and_time with size, then time; a null value prints as the text null,
        // as with the no-argument constructor.
        tvSizeAndTime.setText(String.format(getString(R.string.dialog_size_and_time), size, time));

        LinearLayout shareRl = view.findViewById(R.id.ll_share);
        // The share, move, copy and sync rows only forward the tap, and the sheet stays open.
        shareRl.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onShareClick();
            }
        });
        LinearLayout moveRl = view.findViewById(R.id.ll_move);
        moveRl.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onMoveClick();
            }
        });
        LinearLayout copyRl = view.findViewById(R.id.ll_copy);
        copyRl.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onCopyClick();
            }
        });
        LinearLayout syncRl = view.findViewById(R.id.ll_sync);
        syncRl.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onSyncClick();
            }
        });

        SwitchButton collectSb = view.findViewById(R.id.switch_button_collect);
        // 设置该日记状态
        collectSb.setChecked(isStarred);
        // Flips the switch first and then reports the new state, so the listener gets true when
        // the diary becomes starred.
        collectSb.setOnClickListener((v) -> {
            collectSb.setChecked(!collectSb.isChecked());
            if (listener != null) {
                listener.onFavoriteClick(collectSb.isChecked());
            }
        });

        SwitchButton lockSb = view.findViewById(R.id.switch_button_lock);
        lockSb.setChecked(isLocked);
        // Checked once when the view is built, not at each tap.
        boolean isBiometricAvailable = BiometricUtil.isBiometricAvailable(lockSb.getContext());
        // The listener gets the requested state before the switch moves, and the switch flips only
        // for a VIP or when it is on. An unlocked non-VIP reports true and stays off, an unlocked
        // VIP reports true and turns on, and a locked switch reports false and turns off.
        lockSb.setOnClickListener((v) -> {
            if (!isBiometricAvailable) {
                CustomToast.showLong(lockSb.getContext(), "该设备不支持生物识别功能");
                return;
            }

            if (listener != null) {
                listener.onLockClick(!lockSb.isChecked());
            }

            if (isVip || lockSb.isChecked()) {
                lockSb.setChecked(!lockSb.isChecked());
            }
        });

        LinearLayout backgroundSettingRl = view.findViewById(R.id.ll_background_setting);
        backgroundSettingRl.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onBackGroundClick();
            }
        });
        LinearLayout readingModeRl = view.findViewById(R.id.ll_reading_mode);
        readingModeRl.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onReadingModeClick();
            }
        });

        ConstraintLayout cancelRl = view.findViewById(R.id.cl_delete);
        // Delete is the only row that also closes the sheet, after the listener has run.
        cancelRl.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onDeleteClick();
            }
            dismiss();
        });
    }
}
