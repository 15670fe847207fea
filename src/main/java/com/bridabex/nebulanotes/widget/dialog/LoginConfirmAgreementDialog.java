/*
 * Agreement prompt for login. The confirm and cancel buttons each report to the listener and then
 * dismiss, and the close icon cancels without calling the listener. Two linked phrases in the
 * subtitle forward to the listener's user agreement and privacy methods and leave the dialog open.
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
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.ClickableTextView;

public class LoginConfirmAgreementDialog extends Dialog {

    private final OnConfirmListener onConfirmListener;

    /**
     * Four callbacks: onConfirm and onCancel come from the buttons, and the other two come from
     * the subtitle links.
     */
    public interface OnConfirmListener {
        void onConfirm();
        void onCancel();
        void userAreaAgreement();
        void privacy();
    }

    public LoginConfirmAgreementDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.onConfirmListener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_cofirm_agreement);

        // 找到控件
        TextView confirm = findViewById(R.id.tv_confirm);
        // The listener is optional; the dialog closes on confirm either way.
        confirm.setOnClickListener(v->{
            if(onConfirmListener!=null){
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
        ImageView close = findViewById(R.id.iv_close);
        // cancel() goes through the Dialog cancel path, so onCancel of this interface is not
        // called; only an OnCancelListener set on the Dialog itself would see it.
        close.setOnClickListener(v->cancel());
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v->{
            if(onConfirmListener!=null){
                onConfirmListener.onCancel();
            }
            dismiss();
        });

        // The phrase array and the listener array are given in the same order, and each phrase
        // appears verbatim in the full sentence; the link colour comes from a colour resource.
        ClickableTextView.setupClickableText(findViewById(R.id.tv_result_subtitle), "我已阅读并同意《用户协议》、《隐私政策》",
                new String[]{"《用户协议》", "《隐私政策》"},
                new ClickableTextView.ClickListener[]{
                        (v)->{
                            if (onConfirmListener != null) {
                                onConfirmListener.userAreaAgreement();
                            }
                        },
                        (v)->{
                            if (onConfirmListener != null) {
                                onConfirmListener.privacy();
                            }
                        }
                }, ContextCompat.getColor(getContext(), R.color.color_vip_agreement_click));


    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Transparent background, full width, content height, centred on each start.
            window.setGravity(Gravity.CENTER);
        }
    }
}
