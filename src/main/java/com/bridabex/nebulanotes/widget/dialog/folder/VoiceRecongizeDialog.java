/*
 * Shows a centred dialog while speech is being recognized; a touch outside does not close it. The
 * caller calls recognizeSuccess when recognition ends, which changes the title, hides the hint
 * lines and turns the bottom button into a result button. Pressing that button opens
 * OcrResultActivity with the recognized text when a result was flagged, then closes the dialog.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;

public class VoiceRecongizeDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tv_subtitle;
    private TextView tv_tip;
    private String content;
    private boolean hasResult;

    public VoiceRecongizeDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The views are assigned in onCreate, so this must be called after the dialog has been shown;
     * before that tvTitle is null and this throws.
     */
    public void recognizeSuccess(boolean hasResult, String result) {
        this.hasResult = hasResult;
        this.content = result;

        tvTitle.setText(getContext().getString(R.string.audio_player_recognize_finished));

        tv_subtitle.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);

        tvCancel.setText(getContext().getString(R.string.audio_player_recognize_result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_recognize_dialog);
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_back);
        tv_subtitle = findViewById(R.id.tv_subtitle);
        tv_tip = findViewById(R.id.tv_tip);

        tvCancel.setOnClickListener(v -> {
            // Until recognizeSuccess runs, hasResult is false and the button only closes the
            // dialog.
            if (hasResult) {
                OcrResultActivity.startOcrResultActivity(v.getContext(), content);
            }

            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is stretched to full width with content height and centred; this runs in
            // onStart because the window layout is applied when the dialog shows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm();
    }
}
