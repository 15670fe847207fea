/*
 * Asks the user to confirm spending coins and then shows the outcome. The layout has a
 * before-exchange panel and an after-exchange panel. onCreate writes the cost into the title and
 * jumps straight to the after panel with a not-enough message when myCoin is below costs. Confirm
 * swaps the panels and notifies the listener, which can fill the after panel through setMessage.
 * The result button closes the dialog.
 */
package com.bridabex.nebulanotes.widget.dialog.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridabex.nebulanotes.R;

public class ExchangeConfirmDialog extends Dialog {
    private TextView tv_confirm_message;
    private TextView tv_result;
    private TextView tv_dialog_top_title;
    private LinearLayout ll_before_exchange;
    private LinearLayout ll_after_exchange;
    /**
     * Coin cost of the exchange and the user's balance, both fixed at construction and compared
     * once in onCreate.
     */
    private final int costs;
    private final int myCoin;
    private OnButtonClickListener listener;

    /**
     * The views exist only after onCreate, so a call made before the dialog is shown returns
     * without doing anything.
     */
    public void setMessage(String message, String topTitle, String buttonText) {
        if (tv_confirm_message == null || tv_result == null || tv_dialog_top_title == null)
            return;

        tv_confirm_message.setText(message);
        tv_dialog_top_title.setText(topTitle);
        tv_result.setText(buttonText);
    }

    public ExchangeConfirmDialog(int costs, int myCoin, Context context) {
        super(context);
        this.costs = costs;
        this.myCoin = myCoin;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_confirm);
        TextView tv_dialog_title = findViewById(R.id.tv_dialog_title);
        ll_before_exchange = findViewById(R.id.ll_before_exchange);
        ll_after_exchange = findViewById(R.id.ll_after_exchange);
        tv_confirm_message = findViewById(R.id.tv_confirm_message);
        tv_result = findViewById(R.id.tv_result);
        tv_dialog_title.setText(String.format(getContext().getString(R.string.exchange_dialog_title),
                costs));

        tv_dialog_top_title = findViewById(R.id.tv_dialog_top_title);

        TextView tv_cancel = findViewById(R.id.tv_cancel);

        TextView tv_confirm = findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });

        // Only a strictly smaller balance counts as not enough: costs 100 with 80 coins switches
        // panels, while 100 with 100 keeps the confirm panel.
        if (myCoin < costs) {
            setCoinNotEnough();
        }

        // The panels swap before the listener runs, so the after panel is already visible when the
        // listener fills it through setMessage.
        tv_confirm.setOnClickListener(v->{
            ll_before_exchange.setVisibility(View.GONE);
            ll_after_exchange.setVisibility(View.VISIBLE);
            if (listener != null)
                listener.onConfirm();
        });

        tv_result.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The two panels are used before the null check, so calling this before onCreate throws
     * instead of returning.
     */
    public void setCoinNotEnough() {
        ll_before_exchange.setVisibility(View.GONE);
        ll_after_exchange.setVisibility(View.VISIBLE);
        if (tv_result == null || tv_dialog_top_title == null)
            return;

        tv_dialog_top_title.setText("您的金币不足");
        tv_result.setText("我知道了");
        // Opaque white, written as an ARGB int.
        tv_result.setTextColor(0xFFFFFFFF);
        tv_result.setBackgroundResource(R.drawable.ripple_white_50percent_corner_8);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface OnButtonClickListener {
        void onConfirm();
    }
}
