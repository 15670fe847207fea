/*
 * Asks for a start and end page position, prefilled from the constructor, and hands the parsed
 * pair to a listener only after it passes validation. Reading mode reuses the same layout with a
 * different title and button text. Confirm validates, calls onConfirm and then dismisses; cancel
 * closes without calling the listener.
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

public class ExtractTextDialog extends Dialog {

    private final OnConfirmListener mListener;
    /**
     * Initial values written into the two fields; the listener receives the edited values, not
     * these.
     */
    private final int start;
    private final int end;
    private final boolean reading;
    /**
     * Upper bound that the entered end value is checked against.
     */
    private final int max;

    public interface OnConfirmListener {
        void onConfirm(int start, int end);
    }

    public ExtractTextDialog(@NonNull Context context, int start, int end, int max, boolean reading, OnConfirmListener listener) {
        super(context);
        this.max = max;
        this.start = start;
        this.end = end;
        this.reading = reading;
        this.mListener = listener;
        // Tapping outside does not close the dialog, but the back key still cancels it because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extract_text_dialog);

        // 找到控件
        TextView title = findViewById(R.id.tv_title);
        TextView confirm = findViewById(R.id.tv_confirm);

        // In reading mode the title and confirm label are replaced; otherwise the layout's own
        // text stays.
        if(reading){
            title.setText("朗读设置");
            confirm.setText("朗读");
        }

        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> cancel());

        EditText editText_start = findViewById(R.id.et_word_size_start);
        editText_start.setText(String.valueOf(start));

        EditText editText_end = findViewById(R.id.et_word_size_end);
        editText_end.setText(String.valueOf(end));

        confirm.setOnClickListener(v -> {
            // With no listener, tapping confirm does nothing and the dialog stays open.
            if (mListener != null) {
                // 检查字数是否合法
                if (editText_start.getText().toString().isEmpty() || editText_end.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast("字数不能为空");
                    return;
                }
                // 获取输入的字数
                int start;
                int end;
                // Non-integer text, or a number too large for an int such as 3000000000, ends up
                // in the catch and is rejected.
                try {
                    start = Integer.parseInt(editText_start.getText().toString());
                    end = Integer.parseInt(editText_end.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast("字数不合法");
                    return;
                }
                if(start<0){
                    ToastUtils.showShortToast("开始页面位置不能小于0");
                    return;
                }
                // Example: with max 200, an end of 200 passes and 201 is rejected.
                if(end > max){
                    ToastUtils.showShortToast("结束页面位置不能大于" + max);
                    return;
                }
                // The listener runs before dismiss, so the dialog is still showing during the
                // callback.
                mListener.onConfirm(start, end);
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Clears the default window background and makes the dialog full width, content height and
        // centred, each time it starts.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
