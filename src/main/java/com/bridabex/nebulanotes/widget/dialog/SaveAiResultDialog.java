/*
 * Dialog for saving AI output. It prefills an editable title, shows a folder name and asks the
 * listener to choose a folder when that row is tapped. On confirm it passes the edited text to the
 * listener and closes. The shown folder can be changed later through setFolderName once the dialog
 * exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridabex.nebulanotes.R;

public class SaveAiResultDialog extends Dialog {

    private OnButtonClickListener listener;
    private String defaultContent;

    private TextView tv_folder_name;
    private String folderName;

    /**
     * Only updates the label once onCreate has bound it, and it never writes the folderName field.
     * A call before the dialog is created therefore has no effect, and onCreate shows the
     * constructor's value. Null or empty names are ignored.
     */
    public void setFolderName(String folderName) {
        if(tv_folder_name!=null && folderName != null && !folderName.isEmpty()){
            this.tv_folder_name.setText(folderName);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm(String content);

        void selectFolder();
    }

    public SaveAiResultDialog(@NonNull Context context, String defaultContent, String folderName) {
        super(context);
        this.defaultContent = defaultContent;
        this.folderName = folderName;
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_ai_result);

        // 找到控件
        EditText editText = findViewById(R.id.ev_title);
        editText.setText(defaultContent);
        tv_folder_name = findViewById(R.id.tv_folder_name);
        // A null or empty name leaves the layout's default label.
        if (folderName != null && !folderName.isEmpty()) {
            tv_folder_name.setText(folderName);
        }
        ConstraintLayout cl_select_folder = findViewById(R.id.cl_select_folder);
        cl_select_folder.setOnClickListener(v -> {
            if (listener == null) return;
            // The dialog stays open while a folder is chosen.
            listener.selectFolder();
        });

        TextView confirm = findViewById(R.id.tv_confirm);
        TextView cancel = findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(v -> {
            if (listener == null) return;
            // An empty title is reported as "" rather than blocked, and the dialog closes either
            // way; with no listener, confirm does nothing.
            if (editText.getText().toString().isEmpty()) {
                listener.onConfirm("");
                cancel();
                return;
            }
            listener.onConfirm(editText.getText().toString());
            cancel();
        });
        cancel.setOnClickListener(v -> {
            cancel();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also stops the back key from closing the dialog, so the user can close it only with its
        // buttons; this is re-applied on every start.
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
