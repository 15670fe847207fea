/*
 * Folder confirmation dialog: it shows a folder name, asks the listener to pick a folder when that
 * row is tapped, and on confirm notifies the listener and closes. The shown name is refreshed
 * through setFolderName once the dialog has been created.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridabex.nebulanotes.R;

public class SelectPdfFolderDialog extends Dialog {

    private OnButtonClickListener listener;

    private TextView tv_folder_name;
    private String folderName;

    /**
     * Before onCreate the label is unset and the call does nothing, and it never updates the
     * folderName field, so it only affects a dialog already created; null or empty names are
     * ignored.
     */
    public void setFolderName(String folderName) {
        if(tv_folder_name!=null && folderName != null && !folderName.isEmpty()){
            this.tv_folder_name.setText(folderName);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm();

        void selectFolder();
    }

    public SelectPdfFolderDialog(@NonNull Context context, String folderName) {
        super(context);
        this.folderName = folderName;
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pdf_folder);

        tv_folder_name = findViewById(R.id.tv_folder_name);
        if (folderName != null && !folderName.isEmpty()) {
            tv_folder_name.setText(folderName);
        }
        ConstraintLayout cl_select_folder = findViewById(R.id.cl_select_folder);
        // Tapping the folder row leaves the dialog open, and a later setFolderName call updates
        // its label.
        cl_select_folder.setOnClickListener(v -> {
            if (listener == null) return;
            listener.selectFolder();
        });

        TextView confirm = findViewById(R.id.tv_confirm);
        TextView cancel = findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(v -> {
            if (listener == null) return;
            // onConfirm takes no arguments, so the folder choice is not passed back through this
            // dialog; the dialog then closes through cancel(). With no listener, nothing happens.
            listener.onConfirm();
            cancel();
        });
        cancel.setOnClickListener(v -> {
            cancel();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the dialog non-cancelable, so the back key does not close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
