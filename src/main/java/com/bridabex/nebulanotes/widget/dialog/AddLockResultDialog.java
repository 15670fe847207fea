/*
 * Shows a result dialog with fixed texts and two buttons. Both buttons dismiss it, and confirm
 * then calls the listener given to the constructor, if there is one. The layout is inflated in
 * onCreate. onStart then makes the window transparent, full width, content height and centred.
 */
package com.bridabex.nebulanotes.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.AddLockResultDialogBinding;

/**
 * 笔记加锁成功弹窗：确认后前往私密空间，取消只关闭弹窗。
 */
public class AddLockResultDialog extends Dialog {

    /**
     * Set once at construction and may be null, in which case confirm only closes the dialog.
     */
    private final OnButtonClickListener listener;

    public AddLockResultDialog(@NonNull Context context, OnButtonClickListener listener) {
        super(context);
        this.listener = listener;
        // Only outside taps are ignored; back can still cancel, because cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddLockResultDialogBinding binding = AddLockResultDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTitle.setText(R.string.add_lock_title);
        binding.tvSubtitle.setText(R.string.add_lock_sub_title);
        binding.tvDescription.setText(R.string.add_lock_sub_title_2);
        binding.tvDescription2.setText(R.string.add_lock_sub_title_3);
        binding.ivCancel.setText(R.string.cancel);
        binding.tvConfirm.setText(R.string.add_lock_result_confirm);

        binding.ivCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so whatever the listener opens
            // does not appear behind a still-showing dialog.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The transparent background leaves only the layout's own shape visible. Setting the
            // size and gravity in onStart applies them each time the dialog is shown.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm();
    }
}
