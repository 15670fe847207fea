/*
 * Plain Dialog with the bottom_dialog layout and BottomDialogWithAnimation style, shown at the
 * screen bottom at full width. The constructor does all the setup in order: it drops the title,
 * sets the content, wires the buttons in initView, then sizes and anchors the window. Cancel,
 * confirm and a tap on the window's root view all dismiss it.
 */
package com.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.common.widget.R;

public class BottomDialog extends Dialog {

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogWithAnimation);

        // The title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_dialog);

        initView();

        // 设置 Dialog 的宽度和高度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // A display 2000 pixels tall gives a dialog height of 1800; the cast truncates any
        // fraction.
        int height = (int) (size.y * 0.9); // 设置为屏幕高度的90%

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

        // 设置 Dialog 在底部显示
        getWindow().setGravity(Gravity.BOTTOM);

        // 点击外部区域关闭 Dialog
        Window window = getWindow();
        if (window != null) {
            View rootView = window.getDecorView().getRootView();
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    private void initView() {
        TextView cancelTextView = findViewById(R.id.tv_bottom_dialog_cancel);
        TextView confirmTextView = findViewById(R.id.tv_bottom_dialog_confirm);

        cancelTextView.setOnClickListener(v -> dismiss());

        confirmTextView.setOnClickListener(v -> {
            Toast.makeText(getContext(), "确认", Toast.LENGTH_SHORT).show();
            // 处理确认按钮点击事件
            dismiss();
        });
    }
}
