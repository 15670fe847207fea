/*
 * Asks for a single word count and passes it to the listener only when it lies between 10 and 3000
 * inclusive. An empty field, an out-of-range value or unparseable text each show a toast and leave
 * the dialog open. Cancel closes without calling the listener.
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

public class InputWordSizeDialog extends Dialog {

    private final OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm(int fontSize);
    }

    public InputWordSizeDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.mListener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_size_dialog);

        // 找到控件
        TextView confirm = findViewById(R.id.tv_confirm);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> cancel());

        EditText editText = findViewById(R.id.et_word_size);

        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                // 检查字数是否合法
                if (editText.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast("字数不能为空");
                    return;
                }
                // 获取输入的字数
                String text = editText.getText().toString();
                int fontSize;
                try {
                    fontSize = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // Unparseable text becomes an out-of-range sentinel so the range checks below
                    // reject it: "-99999999999" becomes MIN_VALUE and fails the lower bound, while
                    // "abc" or "99999999999" become MAX_VALUE and fail the upper bound.
                    fontSize = text.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
                }
                // Example: 10 and 3000 are accepted, 9 and 3001 are rejected.
                if (fontSize < 10) {
                    ToastUtils.showShortToast("字数不能小于10");
                    return;
                }
                if (fontSize > 3000) {
                    ToastUtils.showShortToast("字数不能大于3000");
                    return;
                }
                // The callback runs before dismiss; with no listener, confirm does nothing.
                mListener.onConfirm(fontSize);
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Transparent window background, full width, content height, centred.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
