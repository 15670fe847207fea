/*
 * Shows a bottom sheet offering recover, delete and cancel for recycle-bin items. The caller
 * registers a RecycleBinBottomSheetListener, and each of the first two actions notifies it before
 * the sheet closes, while cancel only closes. The sheet height is stored in pixels at construction
 * and applied when the dialog is shown. If the system re-creates the sheet, onCreate closes it,
 * since the listener is held only in a field.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹窗
 */
public class RecycleBinBottomDialog extends BottomSheetDialogFragment {
    /**
     * 监听弹出框是否点击操作
     */
    private RecycleBinBottomSheetListener listener;

    /**
     * Sheet height in pixels, applied in the show listener; it keeps its default 0 unless the
     * Context constructor ran.
     */
    private int height;

    public RecycleBinBottomDialog() {
    }

    public RecycleBinBottomDialog(Context context) {
        // 200 dp is converted to pixels with the given context's density.
        height = DensityUtil.dip2px(context, 200);
        setHeight(height);
    }

    /**
     * 设置底部弹出框的点击监听
     * @param cloudBottomSheetListener 点击监听
     */
    public void setBottomSheetListener(RecycleBinBottomSheetListener cloudBottomSheetListener){
        // Kept only in this field, so it is gone after a system re-creation; that is why onCreate
        // closes the sheet in that case.
        this.listener = cloudBottomSheetListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置底部弹窗样式
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost its caller's
        // state and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.recycle_bin_dialog
                , container, false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)
                super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.recycle_bin_dialog, null);
        // 找到 BottomSheetDialog 的容器，即理论上 View 的真正的根布局
        bottomSheetDialog.setContentView(view);
        View parent = (View) view.getParent();
        parent.setTag(parent); // set tag = itself
        parent = (View) parent.getTag(); // i.e., the root layout view we want
        // 设置弹窗底部透明
        if (getContext() != null)
            parent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        // The height can only be set once the dialog shows, because the sheet frame and its layout
        // params exist only then.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            // 获取 BottomSheet 以设置 BottomSheet 的高度
            View bottomSheet = d.findViewById(com.tencent.cos.xml.R.id.design_bottom_sheet);
            if (bottomSheet != null && getContext() != null) {
                // 设置 BottomSheet 的高度
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // 设置自定义高度
                layoutParams.height = height;
                bottomSheet.setLayoutParams(layoutParams);
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // Each view is looked up in the layout from onCreateView; a missing id would make the
            // listener setup below throw.
            TextView reset_tv = view.findViewById(R.id.tv_reset);
            TextView delete_tv = view.findViewById(R.id.tv_delete);
            TextView cancel_tv = view.findViewById(R.id.tv_cancel);
            /**
             * 给恢复和删除设置点击监听
             */
            reset_tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecoveryClick();
                }

                dismiss();
            });
            delete_tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick();
                }

                dismiss();
            });
            // Cancel closes without notifying the listener.
            cancel_tv.setOnClickListener(v -> dismiss());
    }

    /**
     * Writes the same field the show listener reads, so it must run before the dialog shows to
     * take effect.
     */
    private void setHeight(int height){
        this.height = height;
    }
}
