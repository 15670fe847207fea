/*
 * Loading dialog with three fixed lines of text, all set in the constructor; nothing can change
 * them afterwards. Outside taps do not close it, and its window background is transparent.
 */
package com.bridabex.nebulanotes.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.DialogLoadingLongBinding;

/**
 * 耗时较长的加载弹窗（删除文件夹、清空回收站），提示用户耐心等待。
 */
public class LoadingDialogLong extends Dialog {

    public LoadingDialogLong(@NonNull Context context) {
        super(context);
        // The binding stays local because no method reads the views again after construction.
        DialogLoadingLongBinding binding = DialogLoadingLongBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.loadingText.setText(R.string.loading_delete_folder);
        binding.loadingText2.setText(R.string.loading_delete_folder_2);
        binding.loadingText3.setText(R.string.loading_delete_folder_3);
        // Only outside taps are blocked; back can still cancel, because cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
