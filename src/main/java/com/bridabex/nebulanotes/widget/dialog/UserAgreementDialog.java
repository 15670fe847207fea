/*
 * Asks the user to accept the user agreement and privacy policy, and routes every outcome to one
 * OnConfirmListener. Confirm reports onConfirm, while the close button and the back key both
 * report cancel, and each of these three paths dismisses the dialog. Two text lines each carry one
 * linked phrase; tapping it calls userAgreement or privacyPolicy and leaves the dialog open, so
 * the user can read a document and return. On tablets the scrolling body gets a fixed height
 * before onStart sizes the window.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.ClickableTextView;

public class UserAgreementDialog extends Dialog {
    /**
     * May be null; every callback site checks it, so confirm and close still dismiss the dialog
     * when no listener was given.
     */
    private final OnConfirmListener onConfirmListener;

    public UserAgreementDialog(@NonNull Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        setupScrollViewHeight();
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
        TextView tvCancelExit = findViewById(R.id.tv_close);
        tvCancelExit.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.cancel();
            }
            dismiss();
        });
        // The linked phrase and its listener share index 0 of their arrays; a tap reports
        // userAgreement and does not dismiss the dialog.
        ClickableTextView.setupClickableText(findViewById(R.id.tv_user_agreement),
                "我已阅读并同意《用户协议》", new String[]{"《用户协议》"},
                new ClickableTextView.ClickListener[]{
                        v -> {
                            if (onConfirmListener != null) {
                                onConfirmListener.userAgreement();
                            }
                        }
                }, ContextCompat.getColor(getContext(), R.color.color_vip_lock_start));
        // Same pattern as the line above, with privacyPolicy as the callback.
        ClickableTextView.setupClickableText(findViewById(R.id.tv_privacy_policy),
                "我已阅读并同意《隐私政策》", new String[]{"《隐私政策》"},
                new ClickableTextView.ClickListener[]{
                        v -> {
                            if (onConfirmListener != null) {
                                onConfirmListener.privacyPolicy();
                            }
                        }
                }, ContextCompat.getColor(getContext(), R.color.color_vip_lock_start));
    }

    /**
     * On a tablet the scroll area is fixed at 140 dp, converted to pixels; on other devices the
     * layout's own height stays. The null check covers a layout without that scroll view.
     */
    private void setupScrollViewHeight() {
        if (DeviceUtil.isPad(getContext())) {
            ScrollView scrollView = findViewById(R.id.detail_ScrollView);
            if (scrollView != null) {
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = DensityUtil.dip2px(getContext(), 140);
                scrollView.setLayoutParams(params);
            }
        }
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

    /**
     * The back key is handled like the close button. The base call cancels the dialog when it is
     * cancelable, and then the listener is told of the cancellation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (onConfirmListener != null) {
            onConfirmListener.cancel();
        }
        dismiss();
    }

    /**
     * cancel serves both the close button and the back key, so an implementation cannot tell the
     * two apart.
     */
    public interface OnConfirmListener {
        void cancel();

        void onConfirm();

        void userAgreement();

        void privacyPolicy();
    }
}
