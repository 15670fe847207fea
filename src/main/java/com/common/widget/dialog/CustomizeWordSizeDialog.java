/*
 * Dialog fragment that reads a word count from an input field and passes it to a WordLimitListener
 * when the user confirms. The positive handler rejects empty text and values under 10 with a toast
 * through ToastUtils and keeps the dialog open, so ToastUtils.init must already have run. Accepted
 * values go to the listener before the dialog dismisses. With no listener set, confirm just
 * dismisses.
 */
package com.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.widget.R;
import com.common.widget.ToastUtils;

//自定义生成字数
public class CustomizeWordSizeDialog extends DialogFragment {
    private final boolean isVip;
    private WordLimitListener mListener;

    public CustomizeWordSizeDialog() {
        isVip = true;
    }

    public void setWordLimitListener(WordLimitListener wordLimitListener) {
        this.mListener = wordLimitListener;
    }

    public static CustomizeWordSizeDialog newInstance() {
        return new CustomizeWordSizeDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.word_size_dialog, null);
        builder.setView(view);


        EditText editText = view.findViewById(R.id.et_word_size);
        TextView positive = view.findViewById(R.id.tv_dialog_positive);
        TextView negative = view.findViewById(R.id.tv_dialog_negative);

        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        positive.setOnClickListener(v -> {
            if (mListener != null) {
                // The return skips dismiss, so the user can correct the empty field in the same
                // dialog.
                if (editText.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast("字数不能为空");
                    return;
                }
                // Integer.parseInt throws NumberFormatException on text it cannot parse, such as a
                // number above 2147483647. Input "9" shows the toast and leaves the dialog open,
                // while "10" passes this check.
                if (Integer.parseInt(editText.getText().toString()) < 10) {
                    ToastUtils.showShortToast("字数不能小于10");
                    return;
                }
                // Both branches pass the same parsed value, so any number from 10 up, such as
                // 5000, reaches the listener unchanged.
                if (Integer.parseInt(editText.getText().toString()) > 3000) {
                    mListener.onWordLimit(Integer.parseInt(editText.getText().toString()));
                } else {
                    mListener.onWordLimit(Integer.parseInt(editText.getText().toString()));
                }
            }
            dismiss();
        });
        negative.setOnClickListener(v -> {
            dismiss();
        });
        return alertDialog;
    }
}
