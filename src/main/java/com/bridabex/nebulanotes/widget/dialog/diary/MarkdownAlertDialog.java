/*
 * Single-button notice with two fixed text lines; the button only dismisses. It is created from an
 * Activity. The layout is inflated in onCreate, and onStart makes the window transparent, full
 * width and centred.
 */
package com.bridabex.nebulanotes.widget.dialog.diary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.DialogMarkdownAlertBinding;

/**
 * 检测到 Markdown 内容时的一次性提示，告知可用阅读模式查看。
 */
public class MarkdownAlertDialog extends Dialog {

    public MarkdownAlertDialog(@NonNull Activity activity) {
        super(activity);
        // Outside taps do not close the notice; the button or back does.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogMarkdownAlertBinding binding = DialogMarkdownAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvPaymentResult.setText(R.string.markdown_alert);
        binding.tvMarkdownAlert.setText(R.string.markdown_alert_2);
        binding.tvConfirm.setText(R.string.task_center_sign_in_i_got_it);
        // Nothing here records that the notice was shown, so showing it only once is up to the
        // caller.
        binding.tvConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Full width with content height, centred, applied on each show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
