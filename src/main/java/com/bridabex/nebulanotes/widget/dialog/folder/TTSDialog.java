/*
 * Dialog built entirely in its constructor, with fixed texts, a remaining-time line formatted from
 * the given string, and two controls that only dismiss. setTitle can replace the title text at any
 * time. onStart makes the window transparent, full width and centred each time the dialog is
 * shown.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.TtsDialogBinding;

/**
 * 朗读弹窗：显示本月剩余朗读时长；关闭弹窗后朗读在后台继续。
 * The views are inflated in the constructor, so setTitle works before the dialog is shown.
 */
public class TTSDialog extends Dialog {

    /**
     * Kept so setTitle can reach the title view after construction.
     */
    private final TtsDialogBinding binding;

    public TTSDialog(@NonNull Context context, String remainMinutes) {
        super(context);
        setCanceledOnTouchOutside(false);
        binding = TtsDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        binding.tvTitle.setText(R.string.audio_player_tts_top_prepare);
        binding.tvSubtitle.setText(R.string.audio_player_tts_background);
        binding.tvTip.setText(R.string.audio_player_tts_background_detail);
        binding.tvVoiceRemain.setText(R.string.audio_player_tts_voice_quota);
        // remainMinutes is passed unparsed as the format argument of the remaining-minutes string.
        binding.tvTtsRemainMinute.setText(context.getString(R.string.audio_player_remaining_minutes, remainMinutes));
        binding.tvBack.setText(R.string.audio_player_tts_back);

        binding.tvBack.setOnClickListener(v -> dismiss());
        // The back button and the exit icon both only dismiss; nothing here stops or changes the
        // reading.
        binding.ivExit.setOnClickListener(v -> dismiss());
    }

    /**
     * This overloads Dialog.setTitle rather than overriding it. String arguments land here and
     * change the layout's title view, while CharSequence or resource-id calls still reach Dialog's
     * own title.
     */
    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
