/*
 * Delete confirmation dialog. The title is chosen at construction, while the message and button
 * texts are fixed. The one-argument constructor supplies the default title string. Confirm
 * dismisses and then calls the optional listener, and cancel only dismisses. The content is built
 * in onCreate, and the window is styled in onStart.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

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
import com.bridabex.nebulanotes.databinding.DialogDiaryDeleteConfirmBinding;

/**
 * 删除笔记/文件夹确认弹窗。The title defaults to the note wording; folders pass their own.
 */
public class DiaryDeleteConfirmDialog extends Dialog {

    /**
     * Stored so that onCreate, which runs later when the dialog is first shown, can apply it.
     */
    private final String title;
    /**
     * Read at click time; while it is null, confirm only closes the dialog.
     */
    private OnButtonClickListener listener;

    public DiaryDeleteConfirmDialog(@NonNull Context context) {
        // Delegates with the default title resolved from the context's string resources.
        this(context, context.getString(R.string.diary_delete_confirm));
    }

    public DiaryDeleteConfirmDialog(@NonNull Context context, String title) {
        super(context);
        this.title = title;
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogDiaryDeleteConfirmBinding binding = DialogDiaryDeleteConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A null title leaves the title view empty, because TextView shows null as empty text.
        binding.tvDialogTitle.setText(title);
        // The message stays the same whatever title was passed.
        binding.tvConfirmMessage.setText(R.string.diary_delete_confirm_sub_title_diary);
        binding.tvCancel.setText(R.string.cancel);
        binding.tvConfirm.setText(R.string.content_delete);

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so any deletion work starts with the
            // dialog already gone.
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
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm();
    }
}
