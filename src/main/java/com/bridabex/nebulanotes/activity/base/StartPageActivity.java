/*
 * Routes the launch screen to one of three paths. A first launch shows the user agreement dialog.
 * An expired refresh token for a logged-in user wipes local data. Otherwise the tokens are checked
 * and the app moves on to fingerprint verification or, after a timed delay, to MainActivity. The
 * class also acts as the view for StatisticPresenter, but only tokenRefresh does any work: it
 * stores the refreshed tokens. The delay timer is shared between delay() and onDestroy, so at most
 * one jump is pending and none fires after the activity is destroyed. On agreement, ad activation
 * reports are sent and third-party SDKs are initialised before navigation.
 */
package com.bridabex.nebulanotes.activity.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.MyApplication;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.VersionCalculator;
import com.bridabex.nebulanotes.activity.MainActivity;
import com.bridabex.nebulanotes.database.AppDatabase;
import com.bridabex.nebulanotes.entitys.diary.DailyNoteStat;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.presenter.statistic.StatisticContract;
import com.bridabex.nebulanotes.presenter.statistic.StatisticPresenter;
import com.bridabex.nebulanotes.util.MiAdPostbackUtil;
import com.bridabex.nebulanotes.util.NetParamUtil;
import com.bridabex.nebulanotes.util.OppoAdPostbackUtil;
import com.bridabex.nebulanotes.util.callback.TokenRefreshCallback;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.util.security.AuthManagerTest;
import com.bridabex.nebulanotes.util.ui.SystemUiManager;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.UserAgreementDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartPageActivity extends BaseActivity implements StatisticContract.View {

    private static final String TAG = "StartPageActivity";
    private static final int DELAY_500 = 500;
    private static final int DELAY_1500 = 1500;
    /**
     * Set to true only when a token refresh was requested. delay() reads it to choose between the
     * short and the long wait.
     */
    private boolean tokenNeedRefresh;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private StatisticContract.Presenter mPresenter;
    private AuthManager authManager;
    private AuthManagerTest authManagerTest;
    /**
     * Holds the single pending navigation timer. It is replaced on each delay() call and cancelled
     * in onDestroy.
     */
    private Timer mDelayTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        mSharedPreferencesUtil = new SharedPreferencesUtil(this);
        // authManager and mPresenter must exist before checkStatus, which calls both.
        authManager = new AuthManager(this);
        mPresenter = new StatisticPresenter(this);
        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText(String.format(getString(R.string.start_page_version), VersionCalculator.generateVersionName()));
        // Must run before updateStatusBar and setStatusBarFullTransparent, because the latter ORs
        // its flags into the visibility set here.
        hideSystemUI();
        checkStatus();
        updateStatusBar();
        autoSetNavigationBarHeight();
    }

    private void checkStatus() {
        // The fingerprint screen is used only when the lock flag is on and the user is VIP. If
        // either is false, the app goes straight to MainActivity.
        boolean isAppLocked = mSharedPreferencesUtil.getBoolean("isAppLocked", false);
        boolean isVip = GlobalSettingSafety.getInstance(this).isVip();
        // On a first launch, navigation waits for the agreement dialog: only its confirm path
        // calls delay(), and cancel closes the app.
        if (GlobalSetting.getInstance(this).firstOpen()) {
            showUserAgreementDialog();
        } else {
            //刷新token、refreshToken
            if (authManager.isRefreshTokenExpired() && authManager.isLoggedIn()) {
                // Local data is deleted before the toast and the delayed jump, so MainActivity
                // opens without stored login data.
                logout();
                CustomToast.show(this, "登录已过期，请重新登录");
                delay();
            } else {
                // Runs before the branch below, so a refresh request made synchronously inside the
                // callback sets tokenNeedRefresh before delay() reads it.
                checkAndRefreshTokens();
                //判断是否跳转到FingerprintVerificationActivity
                if (isAppLocked && isVip) {
                    jumpToFingerprintVerificationActivity();
                } else {
                    delay();
                }
            }
        }
    }

    /**
     * token检查，token刷新
     */
    private void checkAndRefreshTokens() {
        authManager.checkAndRefreshTokens(new TokenRefreshCallback() {
            @Override
            public void onTokenRefreshNeeded(String refreshToken) {
                Log.d(TAG, "StartPage更新token: ");
                // Makes delay() wait 1500 ms instead of 500 ms, which gives the presenter time to
                // return new tokens through tokenRefresh.
                tokenNeedRefresh = true;
                mPresenter.tokenRefresh(refreshToken);
            }

            @Override
            public void onLoginNeeded() {

            }
        });
        Log.d(TAG, "StartPage检查token完毕");
    }

    private void delay() {
        // Cancelling the earlier timer ensures repeated calls leave only one scheduled jump to
        // MainActivity.
        if (mDelayTimer != null) {
            mDelayTimer.cancel();
        }
        mDelayTimer = new Timer();
        // java.util.Timer runs the task on its own background thread, not on the UI thread.
        mDelayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                jumpToMainActivity();
            }
        }, tokenNeedRefresh ? DELAY_1500 : DELAY_500);
    }

    /**
     * 跳转到主页
     */
    private void jumpToMainActivity() {
        Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the start page from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending jump from starting MainActivity after this activity is
        // gone.
        if (mDelayTimer != null) {
            mDelayTimer.cancel();
            mDelayTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 展示用户协议
     */
    private void showUserAgreementDialog() {
        UserAgreementDialog userAgreementDialog = new UserAgreementDialog(this,
                new UserAgreementDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The activation reports are sent only on this confirm path, which runs
                        // once because firstOpen is cleared just below.
                        reportToMiAd();
                        reportToOppo();

                        // Clearing the flag makes every later launch skip the dialog and go
                        // through the token checks in checkStatus.
                        GlobalSetting.getInstance(StartPageActivity.this).setFirstOpen(false);
                        //初始化荣耀/穿山甲/腾讯推送/友盟等SDK
                        if (UMStatisticManager.isHonor()) {
                            ((MyApplication) getApplication()).initHonorSDK();
                            ((MyApplication) getApplication()).initHonorAd();
                        } else {
                            ((MyApplication) getApplication()).initTTAd();
                        }

                        ((MyApplication) getApplication()).initTencentPush();
                        ((MyApplication) getApplication()).initUM();
                        // Navigation starts only after SDK setup, using the same delay path as a
                        // normal launch.
                        delay();
                    }

                    @Override
                    public void userAgreement() {
                        Intent intent = new Intent(StartPageActivity.this, AwardFeedbackActivity.class);
                        intent.putExtra("from", "about_us");
                        intent.putExtra("title", getString(R.string.about_us_agreement));
                        intent.putExtra("url", "https://cdn.notes-app.example/about/user_agreement.html");
                        startActivity(intent);
                    }

                    @Override
                    public void privacyPolicy() {
                        Intent intent = new Intent(StartPageActivity.this, AwardFeedbackActivity.class);
                        intent.putExtra("from", "about_us");
                        intent.putExtra("title", getString(R.string.about_us_privacy));
                        intent.putExtra("url", "https://cdn.notes-app.example/about/privacy.html");
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                        // Declining the agreement closes the start page without going on to
                        // MainActivity.
                        finish();
                    }
                });
        userAgreementDialog.show();
    }

    /**
     * 上报小米广告数据
     */
    private void reportToMiAd() {
        //判断是否是小米设备
        if (UMStatisticManager.isXiaomi()) {
            //获取小米广告OAID
            String oaid = MiAdPostbackUtil.getMiOaid(this);
            // With a non-empty identifier it is reported directly. Otherwise the report waits for
            // the asynchronous IP and user-agent lookup and sends those values instead.
            if (!oaid.isEmpty()) {
                //APP激活上报小米广告
                MiAdPostbackUtil.reportMiAdActive(oaid, "", "", "APP_ACTIVE");
                Log.d(TAG, "---oaid---");
            } else {
                NetParamUtil.getIpAndUaParams(StartPageActivity.this, result -> {
                    String ip = result.get("ip");
                    String ua = result.get("ua");
                    Log.d(TAG, "---ip---");
                    Log.d(TAG, "---ua---");
                    MiAdPostbackUtil.reportMiAdActive("", ip, ua, "APP_ACTIVE");
                });
            }
        }
    }

    /**
     * 上报oppo广告数据
     */
    private void reportToOppo() {
        if (UMStatisticManager.isOppo()) {
            // The identifier arrives through a callback, so the report is sent asynchronously. The
            // result is only logged.
            OppoAdPostbackUtil.getOppoOaid(this, oaid -> {
                Log.d(TAG, "oppo OAID: ");
                //APP激活上报OPPO广告
                OppoAdPostbackUtil.reportActive(oaid, new OppoAdPostbackUtil.OppoPostbackCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "onSuccess: " + response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.d(TAG, "onError: " + errorMessage);
                    }
                });
            });
        }
    }

    /**
     * 跳转到指纹识别页面
     */
    private void jumpToFingerprintVerificationActivity() {
        Intent fv_intent = new Intent(StartPageActivity.this, FingerprintVerificationActivity.class);
        fv_intent.putExtra("destination", "MainActivity");
        startActivity(fv_intent);
        finish();
    }

    /**
     * 退出登录并清除本地数据
     */
    private void logout() {
        // The database is deleted first. A failure there is caught and logged, so the forced
        // logout still runs.
        deleteAppDatabase();
        deleteCache();
    }

    /**
     * 强制退出登录
     */
    private void deleteCache() {
        authManager.logoutHardly();
    }

    /**
     * 删除本地数据库
     */
    private void deleteAppDatabase() {
        try {
            AppDatabase.deleteDatabase(this);
            Log.d(TAG, "Database deleted successfully.");
        } catch (Exception e) {
            Log.e(TAG, "Error deleting database", e);
        }
    }

    /**
     * 隐藏系统UI
     */
    private void hideSystemUI() {
        // 隐藏顶部导航栏和底部导航栏
        View decorView = getWindow().getDecorView();
        // Hides both system bars. The sticky immersive flag lets a swipe show the bars briefly
        // before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // 隐藏底部导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN         // 全屏模式
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;  // 沉浸式模式
        decorView.setSystemUiVisibility(uiOptions);

        // 透明状态栏
        setStatusBarFullTransparent();
    }

    /**
     * 状态栏设为透明色
     */
    public void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消透明状态栏标志
        View decorView = window.getDecorView();
        // Starts from the current visibility so the hide flags set in hideSystemUI are kept, then
        // adds dark status-bar icons and layout under the status bar.
        int option = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);//状态栏字体为深色，内容延伸到状态栏下
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);//设置透明
    }

    private void updateStatusBar() {
        SystemUiManager mSystemUiManager = new SystemUiManager(this);
        mSystemUiManager.updateStatusBarColor(
                ContextCompat.getColor(StartPageActivity.this, R.color.color_start_page_top)
                , ContextCompat.getColor(StartPageActivity.this, R.color.color_start_page_bottom));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorView(String error) {

    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void tokenRefresh(TokenResponse result) {
        // Called by the presenter with the refreshed pair. Both tokens are stored, replacing the
        // ones AuthManager held.
        authManager.setAccessToken(result.getAccessToken());
        authManager.setRefreshToken(result.getRefreshToken());
    }

    @Override
    public void showStatisticResult(List<DailyNoteStat> result) {

    }

    @Override
    public void showError(String message) {

    }

    private void configTestEnvironment() {
    }
}
