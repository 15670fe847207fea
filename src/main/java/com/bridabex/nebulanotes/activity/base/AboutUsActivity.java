/*
 * Shows the about screen: a white status bar, a status-bar placeholder sized for the device, and
 * the current version name, with each row wired to an action. Four rows (user agreement, privacy,
 * release log, ICP number) open AwardFeedbackActivity with the same "from" value plus their own
 * title and url extras. The feedback row opens that activity with no extras. The app-market row
 * hands off to AppMarketUtils. finish is overridden, so the exit icon and every other close play
 * the same slide-out animation.
 */
package com.bridabex.nebulanotes.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.VersionCalculator;
import com.bridabex.nebulanotes.util.AppMarketUtils;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // 设置状态栏颜色
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(AboutUsActivity.this, R.color.white));
        // 设置状态栏高度
        autoSetStatusBarHeight();
        VersionCalculator.printVersionInfo();
        // init runs after setContentView because every findViewById in it needs the inflated
        // layout.
        init();
    }


    private void init() {
        ImageView mIvExit = findViewById(R.id.iv_exit);
        mIvExit.setOnClickListener(v -> finish());
        TextView tvVersionName = findViewById(R.id.tv_version_name);
        // The string resource must hold one format placeholder, which is filled with the name
        // built by VersionCalculator.generateVersionName.
        tvVersionName.setText(String.format(getString(R.string.about_us_current_version), VersionCalculator.generateVersionName()));
        ConstraintLayout clAppMarket = findViewById(R.id.cl_app_market);
        clAppMarket.setOnClickListener(v -> AppMarketUtils.jumpToAppMarketComment(this));
        ConstraintLayout clUserAgreement = findViewById(R.id.cl_user_agreement);
        clUserAgreement.setOnClickListener(v -> {
            // Each of these rows builds the same three extras: "from" is always "about_us", while
            // "title" and "url" decide what the opened page shows.
            Intent intent = new Intent(this, AwardFeedbackActivity.class);
            intent.putExtra("from", "about_us");
            intent.putExtra("title", getString(R.string.about_us_agreement));
            intent.putExtra("url", "https://cdn.notes-app.example/about/user_agreement.html");
            startActivity(intent);
        });
        ConstraintLayout clPrivacy = findViewById(R.id.cl_privacy);
        clPrivacy.setOnClickListener(v -> {
            Intent intent = new Intent(this, AwardFeedbackActivity.class);
            intent.putExtra("from", "about_us");
            intent.putExtra("title", getString(R.string.about_us_privacy));
            intent.putExtra("url", "https://cdn.notes-app.example/about/privacy.html");
            startActivity(intent);
        });
        ConstraintLayout clReleaseLog = findViewById(R.id.cl_release_log);
        clReleaseLog.setOnClickListener(v -> {
            Intent intent = new Intent(this, AwardFeedbackActivity.class);
            intent.putExtra("from", "about_us");
            intent.putExtra("title", getString(R.string.about_us_release_log));
            intent.putExtra("url", "https://cdn.notes-app.example/about/release_note.html");
            startActivity(intent);
        });
        TextView tvIcpNumber = findViewById(R.id.tv_icp_number);
        // The ICP number text is itself clickable and opens the external registry page, using the
        // same extras as the rows above.
        tvIcpNumber.setOnClickListener(v -> {
            Intent intent = new Intent(this, AwardFeedbackActivity.class);
            intent.putExtra("from", "about_us");
            intent.putExtra("title", getString(R.string.about_us_icp_title));
            intent.putExtra("url", "https://beian.miit.gov.cn/");
            startActivity(intent);
        });
        ConstraintLayout clFeedback = findViewById(R.id.cl_feed_back);
        clFeedback.setOnClickListener(v -> {
            // Feedback gets none of the "from", "title" or "url" extras, so AwardFeedbackActivity
            // sees them as absent on this path.
            Intent intent = new Intent(this, AwardFeedbackActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void finish() {
        super.finish();
        // 自定义退出动画
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
