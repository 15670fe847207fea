/*
 * Gate screen that asks for a fingerprint as soon as it opens and, on success, opens the page
 * named by the "destination" extra. PrivateDiaryActivity and MainActivity are opened, and a
 * missing or empty value just closes the screen. A failed attempt sets isFailed so the next
 * success also shows a success toast. Back closes the screen when guarding the private diary and
 * otherwise sends the user to the home screen. The re-login row, after a confirm dialog, deletes
 * the database, clears auth state, sets refresh flags and posts a LoginMessage.
 */
package com.bridabex.nebulanotes.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.activity.folder.PrivateDiaryActivity;
import com.bridabex.nebulanotes.database.AppDatabase;
import com.bridabex.nebulanotes.entitys.folder.LoginMessage;
import com.bridabex.nebulanotes.util.callback.OnAuthenticationResultListener;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.security.BiometricUtil;
import com.bridabex.nebulanotes.util.ui.SystemUiManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.LogoutConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class FingerprintVerificationActivity extends BaseActivity {
    private String destination;
    private AuthManager mAuthManager;
    private BiometricUtil mBiometricUtil;
    /**
     * Set by a failed attempt and cleared by the next success, so the success toast appears only
     * after at least one failure.
     */
    private boolean isFailed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_verification);
        updateStatusBar();
        autoSetStatusBarHeight();
        mAuthManager = new AuthManager(this);
        // 获取传递的目标页面
        destination = getIntent().getStringExtra("destination");
        initView();

        mBiometricUtil = new BiometricUtil(this, new OnAuthenticationResultListener() {
            @Override
            public void onAuthenticationSucceeded() {
                // With no destination, success just closes this screen and returns to whatever is
                // beneath it.
                if(destination == null || destination.isEmpty()) {
                    finish();
                    return;
                }
                if(isFailed) {
                    isFailed = false;
                    ToastUtils.showShortToast("验证成功");
                }

                // Any other destination value neither navigates nor finishes, so the screen stays
                // open after success.
                if(destination.equals("PrivateDiaryActivity")) {
                    Intent homeIntent = new Intent(FingerprintVerificationActivity.this, PrivateDiaryActivity.class);
                    startActivity(homeIntent);
                    finish();
                } else if(destination.equals("MainActivity")) {
                    Intent homeIntent = new Intent(FingerprintVerificationActivity.this, MainActivity.class);
                    startActivity(homeIntent);
                    finish();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                isFailed = true;
                ToastUtils.showShortToast("验证失败");
            }
        } );

        // 进入自动验证指纹
        mBiometricUtil.authenticate();

        // 返回键处理
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A null destination takes the else branch and goes to the home screen.
                if("PrivateDiaryActivity".equals(destination)) {
                    // 直接关闭当前页面
                    finish();
                } else {
                    // 回到桌面
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // The home screen is started as a new task, and this activity is left in its
                    // stack, not finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        ImageView ivExit = findViewById(R.id.iv_diary_fingerprint_exit);
        ivExit.setOnClickListener(v -> {
            finish();
        });
        LinearLayout llLoginAgain = findViewById(R.id.ll_login_again);
        // 针对不同的页面执行不同的重新登录操作
        if("PrivateDiaryActivity".equals(destination)) {
            // 私密日记不显示重新登录
            llLoginAgain.setVisibility(View.GONE);
        }
        // The listener is set even when the row is hidden; it only opens a confirm dialog whose
        // button runs logout.
        llLoginAgain.setOnClickListener(v -> {
            // 显示确认对话框
            LogoutConfirmDialog dialog = new LogoutConfirmDialog(this);
            dialog.setOnButtonClickListener(this::logout);
            dialog.show();
        });
        LinearLayout llFingerprint = findViewById(R.id.ll_fingerprint);
        llFingerprint.setOnClickListener(v -> {
            // A tap retries authentication; mBiometricUtil is assigned after initView returns, but
            // before any tap can happen.
            mBiometricUtil.authenticate();
        });
    }

    // 注销登录
    private void logout() {
        // 清除数据库
        deleteAppDatabase();

        // 清除缓存
        deleteCache();

        // 关闭当前页面
        finish();
    }

    // 彻底清除所有缓存
    private void deleteCache() {
        // Auth state is cleared after the database is deleted and before the refresh flags are
        // set.
        mAuthManager.logoutHardly();

        // 标记首页的“我的”页面需要刷新
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);

        // 标记文件夹页面需刷新
        GlobalSetting.getInstance(this).setFolderFragmentNeedRefresh(true);

        // 标记已退出登录
        GlobalSetting.getInstance(this).setLoggedOut(true);

        // Posted after all three flags are set, so subscribers that react to the message read the
        // updated flags.
        EventBus.getDefault().post(new LoginMessage(true));
    }

    // 彻底删除app数据库
    private void deleteAppDatabase() {
        // Any exception is ignored, so logout still clears auth state and closes the screen if
        // deletion fails.
        try {
            AppDatabase.deleteDatabase(this);
        } catch (Exception e) {
        }
    }

    // 设置页面状态栏背景颜色
    private void updateStatusBar() {
        SystemUiManager systemUiManager = new SystemUiManager(this);
        // Unlike BaseActivity.setStatusBar, this sets only the two colours and no layout flags.
        systemUiManager.updateStatusBarColor(
                ContextCompat.getColor(this, R.color.color_fingerprint_top),
                ContextCompat.getColor(this, R.color.color_fingerprint_bottom));
    }
}
