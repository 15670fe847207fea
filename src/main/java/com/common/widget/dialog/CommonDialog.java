/*
 * Confirmation dialog fragment that fills a title, message and two button labels from a
 * DialogEntity and reports which button was tapped to a ConfirmDialogListener. Create it through
 * newInstance, so the entity is in place before onCreateDialog reads it. Without an entity, the
 * layout's own texts stay. Each button calls the listener if one is set, then dismisses.
 */
package com.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.widget.R;

//弹窗
public class CommonDialog extends DialogFragment {

    private DialogEntity mDialogEntity;
    private ConfirmDialogListener mListener;
    public static CommonDialog newInstance(DialogEntity entity) {
        CommonDialog dialog = new CommonDialog();
        // Held in a plain field rather than fragment arguments; onCreateDialog reads it from here
        // when it builds the views.
        dialog.mDialogEntity = entity;
        return dialog;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.common_dialog_confirm, null);
        builder.setView(view);

        TextView title = view.findViewById(R.id.tv_common_title);
        TextView message = view.findViewById(R.id.tv_common_message);
        TextView positive = view.findViewById(R.id.tv_dialog_positive);
        TextView negative = view.findViewById(R.id.tv_dialog_negative);
        if (mDialogEntity != null) {
            title.setText(mDialogEntity.getTitle());
            message.setText(mDialogEntity.getMessage());
            positive.setText(mDialogEntity.getPositiveButtonText());
            negative.setText(mDialogEntity.getNegativeButtonText());
        }

        AlertDialog alertDialog = builder.create();

        if (alertDialog.getWindow() != null) {
            // Clears the default window background so only the inflated layout's own background
            // shows.
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        positive.setOnClickListener(v -> {
            if (mListener != null) {
                // The callback runs before dismiss is called, in both button handlers.
                mListener.onPositiveButtonClick();
            }
            dismiss();
        });
        negative.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNegativeButtonClick();
            }
            dismiss();
        });
        return alertDialog;
    }

}
