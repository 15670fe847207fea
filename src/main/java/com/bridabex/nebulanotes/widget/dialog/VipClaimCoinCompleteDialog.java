/*
 * Single-button notice with fixed result texts; its button only dismisses and reports nothing to
 * the caller. The layout is inflated in onCreate. onStart makes the window transparent, full width
 * and centred.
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

import androidx.annotation.NonNull;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.VipClaimCoinCompleteBinding;

/**
 * 会员每月金币领取成功弹窗
 */
public class VipClaimCoinCompleteDialog extends Dialog {

    public VipClaimCoinCompleteDialog(@NonNull Context context) {
        super(context);
        // Outside taps are ignored, so the notice closes through its button or the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VipClaimCoinCompleteBinding binding = VipClaimCoinCompleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvResult.setText(R.string.claim_coin_success);
        binding.tvResultSubtitle.setText(R.string.claim_coin_success_sub_title);
        binding.tvConfirm.setText(R.string.task_center_sign_in_i_got_it);
        // There is no listener; a caller that must react to closing can use Dialog's
        // setOnDismissListener.
        binding.tvConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width with content height, centred on each show.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
