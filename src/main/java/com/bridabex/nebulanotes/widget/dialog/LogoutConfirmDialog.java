/*
 * Confirmation dialog with fixed texts and two buttons. Cancel only dismisses; confirm dismisses
 * and then calls the listener. The listener is read only at click time, so the setter may be
 * called before or after show(). The content is inflated in onCreate, and onStart styles the
 * window each time the dialog is shown.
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
import com.bridabex.nebulanotes.databinding.DialogLogoutConfirmBinding;

/**
 * 退出登录确认弹窗
 */
public class LogoutConfirmDialog extends Dialog {

    /**
     * Not final, so it can be replaced at any time; while it is null, confirm only closes the
     * dialog.
     */
    private OnButtonClickListener listener;

    public LogoutConfirmDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogLogoutConfirmBinding binding = DialogLogoutConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvDialogTitle.setText(R.string.user_logout_confirm);
        binding.tvCancel.setText(R.string.cancel);
        binding.tvConfirm.setText(R.string.user_log_out);

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The dialog is dismissed first and the listener is notified afterwards, so follow-up
            // UI does not sit under this dialog.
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
            // Each show makes the window transparent, full width with content height, and centred.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm();
    }
}
