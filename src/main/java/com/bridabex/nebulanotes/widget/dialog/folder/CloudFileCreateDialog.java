/*
 * Shows a bottom sheet for choosing what kind of item to create and reports the choice to a
 * CloudCreateFileListener. Each of the nine rows calls its matching callback if a listener is set
 * and then dismisses, while cancel only dismisses. When shown, the sheet's height is fixed at
 * 345dp and its container is made transparent.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 云文件创建弹窗
 */
public class CloudFileCreateDialog extends BottomSheetDialogFragment {

    /**
     * 接口监听
     */
    private CloudCreateFileListener listener;

    /**
     * Kept in a plain field, so a sheet re-created by the system has no listener and its rows then
     * only dismiss.
     */
    public void setBottomSheetListener(CloudCreateFileListener cloudBottomSheetListener) {
        listener = cloudBottomSheetListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the sheet theme here, because setStyle only takes effect when called before the
        // dialog is created.
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.create_file_dialog, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Puts the layout into the dialog and clears the background of the view that wraps it, so
        // only the layout's own background shows.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.create_file_dialog, null);
        dialog.setContentView(view);
        View vParent = (View) (view.getParent());
        vParent.setTag(vParent);
        View parentOne = (View) vParent.getTag();

        if (getContext() != null) {
            // 透明设置
            parentOne.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        // On show, the sheet height is set to 345dp converted to pixels with the dialog's context.
        // This height does not depend on which rows the layout shows.
        dialog.setOnShowListener(dialogInterface -> {
            View bt = dialog.findViewById(com.bridabex.nebulanotes.R.id.design_bottom_sheet);
            if (bt != null) {
                // 底部显示的方法
                if (getContext() != null) {
                    ViewGroup.LayoutParams layoutParams = bt.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(dialog.getContext(), 345F);
                    bt.setLayoutParams(layoutParams);
                }
            }

        });

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row is a whole ConstraintLayout, so a tap anywhere on it counts.
        ConstraintLayout create_diary = view.findViewById(R.id.cl_create_diary);
        ConstraintLayout create_image = view.findViewById(R.id.cl_create_image);
        ConstraintLayout create_pdf = view.findViewById(R.id.cl_create_pdf);
        ConstraintLayout create_folder = view.findViewById(R.id.cl_create_folder);
        ConstraintLayout create_audio = view.findViewById(R.id.cl_create_audio);
        ConstraintLayout create_txt = view.findViewById(R.id.cl_create_txt);
        ConstraintLayout create_word = view.findViewById(R.id.cl_create_word);
        ConstraintLayout create_ppt = view.findViewById(R.id.cl_create_ppt);
        ConstraintLayout create_exl = view.findViewById(R.id.cl_create_exl);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // Cancel dismisses without any callback, so the listener is not told that the sheet
        // closed.
        tvCancel.setOnClickListener(view16 -> dismiss());

        // The diary row maps to onNoteClick, and the other rows map to the callback of the same
        // kind, with exl going to onExcelClick.
        create_diary.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onNoteClick();
            }
            dismiss();
        });

        create_image.setOnClickListener(view12 -> {
            if (listener != null) {
                listener.onImageClick();
            }
            dismiss();
        });

        create_pdf.setOnClickListener(view13 -> {
            if (listener != null) {
                listener.onPdfClick();
            }
            dismiss();
        });

        create_folder.setOnClickListener(view14 -> {
            if (listener != null) {
                listener.onFolderClick();
            }
            dismiss();
        });

        create_audio.setOnClickListener(view15 -> {
            if (listener != null) {
                listener.onAudioClick();
            }
            dismiss();
        });

        create_txt.setOnClickListener(view14 -> {
            if (listener != null) {
                listener.onTxtClick();
            }
            dismiss();
        });

        create_word.setOnClickListener(view14 -> {
            if (listener != null) {
                listener.onWordClick();
            }
            dismiss();
        });

        create_ppt.setOnClickListener(view14 -> {
            if (listener != null) {
                listener.onPPTClick();
            }
            dismiss();
        });

        create_exl.setOnClickListener(view14 -> {
            if (listener != null) {
                listener.onExcelClick();
            }
            dismiss();
        });
    }

}
