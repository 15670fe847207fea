/*
 * Confirmation dialog in two sizes: the type passed in picks which layout onCreate inflates, and
 * the confirm button closes the dialog and then notifies the listener.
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

import com.bridabex.nebulanotes.R;

public class LockVipConfirmDialog extends Dialog {

    private final OnButtonClickListener listener;
    /**
     * Type values compared in onCreate; callers pass one of these as the type argument.
     */
    public static int LARGE=2;
    public static int SMALL=1;
    private int type;
    public interface OnButtonClickListener {
        void onConfirm();
    }

    public LockVipConfirmDialog(@NonNull Context context,int type, OnButtonClickListener listener) {
        super(context);
        this.listener=listener;
        this.type=type;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only LARGE and SMALL set a layout, and both layouts must supply iv_cancel and tv_confirm
        // as TextViews for the lookups below.
        if (type==LARGE){
            setContentView(R.layout.lock_vip_confirm_dialog);

        }else if (type==SMALL){
            setContentView(R.layout.lock_vip_confirm_dialog_small);

        }


        TextView cancel=findViewById(R.id.iv_cancel);
        TextView confirm=findViewById(R.id.tv_confirm);

        // Cancel only dismisses and does not notify the listener.
        cancel.setOnClickListener(v->dismiss());
        confirm.setOnClickListener(v->{
            if (listener!=null){
                // Dismiss runs before onConfirm, so the dialog is already closing when the
                // callback runs; with a null listener, confirm does nothing.
                dismiss();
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
}
