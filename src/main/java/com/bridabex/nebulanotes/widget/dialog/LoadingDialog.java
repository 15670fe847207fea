/*
 * Loading dialog that outside taps cannot close, with a message that updateMessage can replace at
 * any time. The one-argument constructor uses the loading string resource as the message.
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
import com.bridabex.nebulanotes.databinding.DialogLoadingBinding;

/**
 * 加载中弹窗。The views are inflated in the constructor, so updateMessage works before show().
 */
public class LoadingDialog extends Dialog {

    /**
     * Kept as a field so updateMessage can reach the text view after construction.
     */
    private final DialogLoadingBinding binding;

    public LoadingDialog(@NonNull Context context) {
        this(context, context.getString(R.string.loading));
    }

    public LoadingDialog(@NonNull Context context, String message) {
        super(context);
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.loadingText.setText(message);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Transparent background so only the layout's own shape shows around the spinner and
            // text.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Changes only the text and does not show or hide the dialog.
     */
    public void updateMessage(String message) {
        binding.loadingText.setText(message);
    }
}
