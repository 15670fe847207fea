/*
 * Newcomer reward dialog whose text and close behaviour depend on a type code and the login flag.
 * onCreate picks the title from the login flag and the button label from GlobalSetting, then lets
 * NO_NEWCOMER and CLAIM override that label. Closing from MAIN or ME calls the matching
 * GlobalSetting method before dismissing. Confirm closes the dialog and forwards to a listener set
 * after construction.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.task.ExchangeConfirmDialog;

public class NewcomerDialog extends Dialog {

    private final Context mContext;
    private final int mType;
    private final boolean mIsLogin;
    /**
     * Type codes: MAIN and ME choose which GlobalSetting method the close icon calls; NO_NEWCOMER
     * and CLAIM only change the button label and close without touching GlobalSetting.
     */
    public static final int MAIN = 1;
    public static final int ME = 2;
    public static final int NO_NEWCOMER = 3;

    public static final int CLAIM = 4;
    private ExchangeConfirmDialog.OnButtonClickListener listener;

    public NewcomerDialog(@NonNull Context context, int type, boolean isLogin) {
        super(context);
        mContext = context;
        mType = type;
        mIsLogin = isLogin;
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(ExchangeConfirmDialog.OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newcomer);

        ImageView cancel = findViewById(R.id.iv_cancel);
        TextView confirm = findViewById(R.id.tv_confirm);
        TextView title = findViewById(R.id.tv_newcomer_cloud_title);
        TextView subTitle = findViewById(R.id.tv_newcomer_cloud_sub_title);

        // When the user is not logged in only the title is set, so the subtitle keeps the layout's
        // text.
        if (mIsLogin) {
            title.setText(R.string.newcomer_cloud_title_login);
            subTitle.setText(R.string.newcomer_cloud_sub_title);
        } else {
            title.setText(R.string.newcomer_cloud_title);
        }

        if (GlobalSetting.getInstance(mContext).mainShowNewcomer()) {
            confirm.setText(R.string.me_newcomer_to_login);
        } else {
            confirm.setText(R.string.me_newcomer_claim);
        }

        // Runs after the check above and overrides it: CLAIM shows the claim label even when
        // mainShowNewcomer() returns true, while MAIN and ME keep the label from the first step.
        if (mType == NO_NEWCOMER) {
            confirm.setText(R.string.me_newcomer_claimed);
        } else if (mType == CLAIM) {
            confirm.setText(R.string.me_newcomer_claim);
        }

        cancel.setOnClickListener(v -> {
            if (mType == NO_NEWCOMER || mType == CLAIM) {
                dismiss();
                return;
            } else if (mType == MAIN) {
                GlobalSetting.getInstance(getContext()).cancelMainNewcomerDialogToday();
            } else if (mType == ME) {
                GlobalSetting.getInstance(getContext()).cancelNewcomerDialogToday();
            }
            dismiss();
        });
        // Confirm does nothing until setOnButtonClickListener has been called; once a listener is
        // set, the dialog is dismissed before onConfirm runs.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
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
