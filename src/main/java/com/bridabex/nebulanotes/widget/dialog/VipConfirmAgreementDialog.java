/*
 * Confirms opening a membership once the user has seen the membership service agreement. The
 * confirm button reports onConfirm and dismisses. The close icon cancels without telling the
 * listener. The subtitle links its agreement phrase to membershipAgreement and leaves the dialog
 * open. onStart stretches the window to full width and centers it.
 */
package com.bridabex.nebulanotes.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.widget.ClickableTextView;

public class VipConfirmAgreementDialog extends Dialog {
    /**
     * Checked for null before each call, so confirm still dismisses the dialog when no listener
     * was given.
     */
    private final OnConfirmListener onConfirmListener;

    public VipConfirmAgreementDialog(@NonNull Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_cofirm_agreement);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
        ImageView ivClose = findViewById(R.id.iv_close);
        // Goes through the dialog's cancel path and reports nothing to onConfirmListener, unlike
        // the confirm button.
        ivClose.setOnClickListener(v -> cancel());

        // The linked phrase and its listener share index 0 of their arrays; a tap only reports
        // membershipAgreement and keeps the dialog open.
        ClickableTextView.setupClickableText(findViewById(R.id.tv_result_subtitle),
                "我已阅读并同意《会员服务协议》确认开通该服务。",
                new String[]{"《会员服务协议》"},
                new ClickableTextView.ClickListener[]{
                        v -> {
                            if (onConfirmListener != null) {
                                onConfirmListener.membershipAgreement();
                            }
                        }
                }, ContextCompat.getColor(getContext(), R.color.color_vip_agreement_click));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 设置透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置宽度为屏幕宽度
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();

        void membershipAgreement();

        void renewalAgreement();
    }
}
