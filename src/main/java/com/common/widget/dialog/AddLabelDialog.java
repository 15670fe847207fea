/*
 * Dialog fragment that asks for a label name in its own layout and hands the typed text to an
 * AddLabelListener when the positive button is tapped. Set the listener through
 * setAddLabelListener before the user confirms; if none is set, confirm only closes the dialog.
 * Both buttons dismiss the fragment.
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

//添加标签弹窗
public class AddLabelDialog extends DialogFragment {
    private AddLabelListener mAddLabelListener;

    public void setAddLabelListener(AddLabelListener addLabelListener) {
        this.mAddLabelListener = addLabelListener;
    }

    public static AddLabelDialog newInstance() {
        return new AddLabelDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies the container when the view is
        // passed to setView.
        View view = inflater.inflate(R.layout.add_label_dialog, null);
        builder.setView(view);


        EditText labelName = view.findViewById(R.id.ev_label_name);
        TextView positive = view.findViewById(R.id.tv_dialog_positive);
        TextView negative = view.findViewById(R.id.tv_dialog_negative);

        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            // Clears the default dialog window background so only the inflated layout's own
            // background is drawn.
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        positive.setOnClickListener(v -> {
            if (mAddLabelListener != null) {
                // The text goes out exactly as typed, including an empty string; nothing is
                // trimmed or checked here.
                mAddLabelListener.onAddLabel(labelName.getText().toString());
            }
            dismiss();
        });
        negative.setOnClickListener(v -> {
            dismiss();
        });
        return alertDialog;
    }
}
