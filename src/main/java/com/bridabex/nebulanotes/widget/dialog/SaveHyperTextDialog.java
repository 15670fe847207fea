/*
 * Collects a title and a path and hands both to the listener. Confirm refuses while either field
 * is empty, showing a message and leaving the dialog open; cancel closes without calling the
 * listener.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.CustomToast;

public class SaveHyperTextDialog extends Dialog {

    private final OnResultListener listener;

    public interface OnResultListener {
        void onResult(String title, String path);
    }

    /**
     * Bound in onCreate and read on each confirm tap.
     */
    private EditText et_title;
    private EditText et_path;

    public SaveHyperTextDialog(@NonNull Context context, OnResultListener listener) {
        super(context);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_hyper_text);

        // 找到控件
        et_title = findViewById(R.id.ev_hyper_text_title);
        et_path = findViewById(R.id.ev_hyper_text_path);

        TextView confirm = findViewById(R.id.tv_confirm);
        TextView cancel = findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(v -> {
            // The title is checked first, so with both fields empty only the title message
            // appears. The title message is a long CustomToast, while the path check uses a short
            // ToastUtils toast with the same string resource.
            if (et_title.getText().toString().isEmpty()) {
                CustomToast.showLong(getContext(), getContext().getString(R.string.user_nickname_alert));
                return;
            }
            if (et_path.getText().toString().isEmpty()) {
                ToastUtils.showShortToast(getContext().getString(R.string.user_nickname_alert));
                return;
            }
            // When both fields are filled but there is no listener, the dialog stays open.
            if (listener != null) {
                listener.onResult(et_title.getText().toString(), et_path.getText().toString());
                cancel();
            }
        });
        cancel.setOnClickListener(v -> cancel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Transparent background, full width, content height, centred.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
