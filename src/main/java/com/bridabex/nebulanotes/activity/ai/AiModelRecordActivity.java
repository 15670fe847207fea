/*
 * Shows the model record screen, tinting the status bar with the ai_model_end colour and closing
 * on the exit icon.
 */
package com.bridabex.nebulanotes.activity.ai;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;

/**
 * 模型备案界面
 */
public class AiModelRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_model_record);
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.ai_model_end));
        // Follows the colour change, adjusting layout for the status bar height.
        autoSetStatusBarHeight();
        ImageView iv_exit = findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(v -> {
            finish();
        });
    }
}
