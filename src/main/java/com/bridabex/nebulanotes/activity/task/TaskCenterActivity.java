/*
 * Runs the task center screen: it lists the user's tasks, drives the daily sign-in flow and plays
 * reward ads for task bonuses. onCreate sets up the ad SDKs, the presenter, EventBus, permissions
 * and the views, then asks the presenter for tasks. The presenter answers through the
 * TaskCenterContract.View methods. Sign-in runs showUserTask, then checkSignInToday,
 * getSignStatus, showSignStatusResult, the sign dialog, sign and showSignSuccess, which stores
 * today's date and opens a completion dialog whose button posts an AdEvent. onAdEvent loads a
 * Honor reward ad and onRewarded posts HonorAdEvents, while the toolbar fades in as the list
 * scrolls.
 */
package com.bridabex.nebulanotes.activity.task;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.MyApplication;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.activity.base.AwardFeedbackActivity;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.adapter.task.TaskCenterAdapter;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.entitys.taskCenter.AdEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.HonorAdEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.MessageEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.SignConfig;
import com.bridabex.nebulanotes.entitys.taskCenter.SignRequest;
import com.bridabex.nebulanotes.entitys.taskCenter.SignStatusResult;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskComplete;
import com.bridabex.nebulanotes.entitys.taskCenter.UpdateCoinsEvent;
import com.bridabex.nebulanotes.presenter.taskcenter.TaskCenterContract;
import com.bridabex.nebulanotes.presenter.taskcenter.TaskCenterPresenter;
import com.bridabex.nebulanotes.util.ad.AdCoolDownManager;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.bridabex.nebulanotes.widget.dialog.task.SignCompleteDialog;
import com.bridabex.nebulanotes.widget.dialog.task.SignDialog;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.reward.RewardAdLoad;
import com.hihonor.mms.ads.ipc.bean.AdSlot;
import com.hihonor.mms.ads.ipc.bean.RewardItem;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of TaskCenterContract; the presenter built in onCreate calls the show methods back and
 * is detached in onDestroy.
 */
public class TaskCenterActivity extends BaseActivity implements TaskCenterContract.View {

    private static final int TOTAL_ITEM_SIZE = 1;
    private static final String TAG = "TaskCenterActivity";

    /**
     * Shared with TaskCenterAdapter; showUserTask keeps it at a single response, and the coin
     * update event edits entries in place, so a notifyDataSetChanged call follows each change.
     */
    private final List<TaskCenterResponse> mTasksList = new ArrayList<>();

    private TaskCenterContract.Presenter mPresenter;
    private TaskCenterAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private View mErrorView;
    private SignDialog mSignDialog;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Last sign status from the presenter, null until showSignStatusResult runs;
     * showSignCompleteDialog and the OPEN_SIGN_DIALOG event fall back to a toast while it is null
     * or has no configs.
     */
    private SignStatusResult mSignStatusResult;
    private ConstraintLayout top_view;
    private ImageView iv_exit;
    private TextView tv_title;
    /**
     * Running sum of scroll deltas since creation, relative to where scrolling began, which is why
     * handleToolbarTransition takes its absolute value.
     */
    private int scrollDistance;
    /**
     * Records which status bar appearance was last applied, so updateStatusBar runs once per
     * crossing of the 0.6 threshold rather than on every scroll callback.
     */
    private boolean statusBarDark;
    private LoadingDialog loadingDialog;
    // 激励广告
    private RewardExpressAd mRewardExpressAd;
    /**
     * Task name and day of the latest AdEvent, held so the reward callback, which arrives later,
     * can tag its HonorAdEvents and analytics event.
     */
    private String mTaskName = "";
    private String mDayNumber = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        // Ad SDKs are set up first; initTTAD acts only on the Oppo channel and initTencentAd skips
        // the Honor channel.
        initTTAD();
        initTencentAd();
        mPresenter = new TaskCenterPresenter(this);
        mSharedPreferencesUtil = new SharedPreferencesUtil(this);
        loadingDialog = new LoadingDialog(this);
        // Registered here and unregistered in onDestroy; the @Subscribe handlers receive events
        // only in between.
        EventBus.getDefault().register(this);
        checkAndRequestPermission();
        initStatusBarAndNavigationBar();
        // initRecyclerView must run before initToolbar, because the toolbar setup attaches its
        // scroll listener to mRecyclerView.
        initRecyclerView();
        initToolbar();

        // mLoadingView has to be found before showLoading below uses it.
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        // The request goes out first; showUserTask hides the loading view once a response with a
        // task list arrives.
        mPresenter.getUserTask();
        showLoading();
        UMEventUtil.reportEvent(this, "TASK_CENTER");
        autoSetNavigationBarHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TaskCenter", "Task child onResume: ");
    }


    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss(mLoadingView);
    }

    @Override
    public void showErrorView() {
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void showUserTask(TaskCenterResponse taskCenterResponse) {
        // A response whose task list is null is ignored, so the loading view stays on screen.
        if (taskCenterResponse.getTaskList() != null) {
            hideLoading();
            // 这里判断用户今天是否已签到 若今天没有签到则弹出签到弹窗
            checkSignInToday();
            // Cleared and then refilled with the one response, so repeated callbacks never
            // duplicate rows.
            mTasksList.clear();
            mTasksList.add(taskCenterResponse);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void checkSignInToday() {
        if (!isSignInToday()) {
            mPresenter.getSignStatus();
        }
    }

    /**
     * True only when the date saved by showSignSuccess equals today's DateUtil string; otherwise
     * checkSignInToday fetches the server status.
     */
    private boolean isSignInToday() {
        String lastSignInDate = mSharedPreferencesUtil.getString("last_sign_day", "");
        String currentDate = DateUtil.getCurrentYearMonthDay();
        return lastSignInDate.equals(currentDate);
    }

    /**
     * Each call creates a fresh SignDialog and overwrites mSignDialog, which showSignSuccess later
     * dismisses; the listener builds its request from the same status object that filled the
     * dialog.
     */
    private void showSignDialog(SignStatusResult signStatusResult) {
        mSignDialog = new SignDialog();
        mSignDialog.initData(signStatusResult);
        mSignDialog.show(getSupportFragmentManager(), mSignDialog.getTag());
        mSignDialog.setOnSignListener(() -> {
            SignRequest signRequest = buildSignRequest(signStatusResult);
            if (signRequest != null) {
                mPresenter.sign(signRequest);
            } else {
                showError("签到失败");
            }
        });
    }

    @Nullable
    private SignRequest buildSignRequest(SignStatusResult signStatusResult) {
        // Returns null when there is no status or no sign configs; the dialog listener turns that
        // into a failure toast.
        if (signStatusResult != null && signStatusResult.getSignConfig() != null && !signStatusResult.getSignConfig().isEmpty()) {

            int continueDays = signStatusResult.getContinueDays();
            // The streak indexes the config list from 0 and is capped at 6, so every day past the
            // seventh reuses the last reward; continueDays 9 reads config 6, continueDays 2 reads
            // config 2.
            if (continueDays > 6) {
                continueDays = 6;
            }

            // 根据签到天数获取到对应的签到配置
            int rewardAmount = signStatusResult.getSignConfig().get(continueDays).getRewardAmount();
            String rewardType = signStatusResult.getSignConfig().get(continueDays).getRewardType();
            SignRequest signRequest = new SignRequest();
            signRequest.setReward(rewardAmount);
            signRequest.setRewardType(rewardType);
            return signRequest;
        }
        return null;
    }

    private void initTTAD() {
        // Only the Oppo channel initializes the TT ad SDK, through the application object.
        if (UMStatisticManager.isOppo()) {
            MyApplication application = (MyApplication) getApplication();
            application.initTTAdForOppo();
        }
    }

    public void initTencentAd() {
        // The Honor channel skips GDT setup; its reward ads come from obtainRewardAd. Elsewhere
        // GDT starts asynchronously and its callbacks only log.
        if (UMStatisticManager.isHonor()) {
            return;
        }
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d(TAG, "init GDT_AD onStartSuccess");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e(TAG, "init GDT_AD onStartFailed" + e.toString());
            }
        });
    }

    @Override
    public void showSignSuccess() {
        // 触发签到任务完成
        mPresenter.completeTask("SIGN");
        // mSignDialog is the dialog opened by the most recent showSignDialog call.
        mSignDialog.dismiss();
        // The completion dialog reads mSignStatusResult, which showSignStatusResult cached before
        // the sign dialog opened.
        showSignCompleteDialog();
        // 记录签到时间(本地文件存储)
        String currentDate = DateUtil.getCurrentYearMonthDay();
        // 记录最近签到时间
        mSharedPreferencesUtil.putString("last_sign_day", currentDate);

    }

    private void showSignCompleteDialog() {
        // Shows a plain success toast when the status or its configs are missing.
        if (mSignStatusResult == null || mSignStatusResult.getSignConfig() == null || mSignStatusResult.getSignConfig().isEmpty()) {
            ToastUtils.showShortToast("签到成功");
            return;
        }
        int continueDays = mSignStatusResult.getContinueDays();
        // Same cap of 6 as buildSignRequest, so the dialog shows the reward that was requested.
        int finalContinueDays = Math.min(continueDays, 6);
        List<SignConfig> signConfig = mSignStatusResult.getSignConfig();
        // The index is bounds-checked: with 5 configs and finalContinueDays 5 the toast is shown
        // instead of the dialog.
        if (signConfig.size() > finalContinueDays) {
            createSignCompleteDialog(signConfig, finalContinueDays).show();
        } else {
            ToastUtils.showShortToast("签到成功");
        }
    }

    private SignCompleteDialog createSignCompleteDialog(List<SignConfig> signConfigs, int finalContinueDays) {
        SignConfig signConfig = signConfigs.get(finalContinueDays);
        int rewardMultiple = signConfig.getRewardMultiple();
        int rewardAmount = signConfig.getRewardAmount();
        boolean adEnabled = signConfig.isAdEnabled();
        // The second amount is the multiplied reward; amount 10 with multiple 3 passes 10 and 30.
        SignCompleteDialog dialog = new SignCompleteDialog(this, rewardAmount, rewardAmount * rewardMultiple, adEnabled);
        // The button posts a SIGN AdEvent with the 1-based day (index 2 becomes "3") and the
        // config's two ad position ids; onAdEvent in this activity receives it on the main thread.
        dialog.setOnButtonClickListener(() -> EventBus.getDefault().post(new AdEvent("SIGN", String.valueOf(finalContinueDays + 1), signConfig.getAdPositionId(), signConfig.getCsjAdPositionId(), 50, 50, true)));
        return dialog;
    }

    @Override
    public void showSignStatusResult(SignStatusResult signStatusResult) {
        // The streak is capped at 6 as in buildSignRequest, and the adapter's reward coin changes
        // only when that config exists.
        int continueDays = signStatusResult.getContinueDays();
        List<SignConfig> signConfig = signStatusResult.getSignConfig();
        if (continueDays > 6) {
            continueDays = 6;
        }
        if (signConfig.size() > continueDays) {
            int rewardAmount = signConfig.get(continueDays).getRewardAmount();
            mAdapter.updateRewardCoin(rewardAmount);
            mAdapter.notifyDataSetChanged();
        }
        // Cached before the dialog opens so OPEN_SIGN_DIALOG can reopen it and
        // showSignCompleteDialog can read the reward.
        mSignStatusResult = signStatusResult;
        showSignDialog(signStatusResult);
    }

    @Override
    public void showCompleteTaskSuccess() {
        // 标记我的页面需要刷新并展示金币动画
        GlobalSetting.getInstance(this).setMeNeedRefresh(true);
        // The flags are stored in GlobalSetting so another screen can pick them up; TaskComplete
        // is then posted on the bus.
        GlobalSetting.getInstance(this).showCoinAnimation(true);
        // 发送完成任务通知
        EventBus.getDefault().post(new TaskComplete(true));
    }

    @Override
    public void showClaimTaskRewardSuccess() {
        ToastUtils.showShortToast("领取成功");
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShortToast(message);
        Log.d("xy-diary", "失败:" + message);
    }


    // 任务完成后，更新剩余金币
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCoinsEvent event) {
        // 使用 forEach 遍历列表并修改每个对象
        mTasksList.forEach(task -> task.setGoldCoins(event.getRemainCoins()));
        // 通知适配器数据已更改
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Handles string commands posted by other components; any other message matches no case and
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "WRITE":
                // 跳转到写日记界面 并关闭当前页面
                Intent intent = new Intent(this, DiaryDetailActivity.class);
                intent.putExtra("pageType", PageType.ADD.getValue());
                startActivity(intent);
                // finish follows startActivity, so this screen is closed once the diary editor
                // opens.
                finish();
                break;

            case "FEED_BACK":
                // 点击去反馈后 领取奖励并通知任务完成
                mPresenter.claimTaskReward("FEED_BACK");
                mPresenter.completeTask("FEED_BACK");
                Intent intentFeedback = new Intent(this, AwardFeedbackActivity.class);
                // Marks the launch source as TaskCenter for the feedback screen.
                intentFeedback.putExtra("from", "TaskCenter");
                startActivity(intentFeedback);
                break;

            case "OPEN_SIGN_DIALOG":
                // Reopening needs a status cached by showSignStatusResult; without one a
                // retry-later toast is shown.
                if (mSignStatusResult == null || mSignStatusResult.getSignConfig() == null || mSignStatusResult.getSignConfig().isEmpty()) {
                    ToastUtils.showShortToast("服务器开小差了，请稍后再试");
                    return;
                }
                showSignDialog(mSignStatusResult);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered first so no more events arrive, then the ad is released, the
        // loading dialog dismissed and the presenter detached from this view.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseAd();
        hideLoadingDialog();
        mPresenter.detachView();
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.recyclerView_task_center);
        // The adapter is given mTasksList; each update in this activity changes that list and then
        // calls notifyDataSetChanged.
        mAdapter = new TaskCenterAdapter(mTasksList, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initToolbar() {
        top_view = findViewById(R.id.top_view);
        iv_exit = findViewById(R.id.iv_exit);
        tv_title = findViewById(R.id.tv_title);

        // The exit icon finishes the activity; handleToolbarTransition toggles its visibility.
        iv_exit.setOnClickListener(v -> finish());

        // The toolbar starts transparent, matching progress 0 in handleToolbarTransition.
        top_view.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        setupRecyclerViewScrollListener();
    }

    private void initStatusBarAndNavigationBar() {
        // Content is laid out under the transparent status bar, so the fading toolbar background
        // is what shows behind it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
    }

    private void setupRecyclerViewScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is summed rather than read from a view offset, so the total counts from where
                // scrolling began.
                scrollDistance += dy;
                handleToolbarTransition();
            }
        });
    }

    private void handleToolbarTransition() {
        // Progress is the share of 300 px scrolled, capped at 1; 150 px gives 0.5 and 450 px gives
        // 1.
        float progress = Math.min(1f, Math.abs(scrollDistance) / 300f);

        // Each ARGB channel is interpolated linearly from transparent at progress 0 to a white
        // background and black title at progress 1.
        int backgroundColor = (Integer) new ArgbEvaluator().evaluate(progress, Color.TRANSPARENT, ContextCompat.getColor(this, android.R.color.white));
        top_view.setBackgroundColor(backgroundColor);

        int titleColor = (Integer) new ArgbEvaluator().evaluate(progress, Color.TRANSPARENT, ContextCompat.getColor(this, android.R.color.black));
        tv_title.setTextColor(titleColor);

        // Past 0.6 (180 px) the status bar switches to dark icons and the exit icon appears; going
        // back under it reverses both.
        if (progress > 0.6f && !statusBarDark) {
            updateStatusBar(true);
            statusBarDark = true;
            iv_exit.setVisibility(View.VISIBLE);
        } else if (progress <= 0.6f && statusBarDark) {
            updateStatusBar(false);
            statusBarDark = false;
            iv_exit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * isDark true sets the light status bar appearance, which gives dark icons over the white
     * toolbar.
     */
    private void updateStatusBar(boolean isDark) {
        Window window = getWindow();

        // On API 30 and later the mask limits the change to the light-status-bar bit; older
        // versions toggle the same bit in the system UI flags and keep the others, such as
        // LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        isDark ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }
        } else {
            int flags = window.getDecorView().getSystemUiVisibility();

            if (isDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Collects only permissions not yet granted and sends one request with code 1024; location is
     * not requested on the Xiaomi channel.
     */
    private void checkAndRequestPermission() {
        List<String> permissionsToRequest = new ArrayList<>();

        if (!checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!UMStatisticManager.isXiaomi()) {
            if (!checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[0]), 1024);
        }
    }

    private boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty result array counts as all granted, since the loop finds no denial.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The outcome is only logged; nothing else in this activity depends on it.
        if (requestCode == 1024) {
            if (!hasAllPermissionsGranted(grantResults)) {
                Log.d("xy-diary", "权限申请失败");
            } else {
                Log.d("xy-diary", "权限申请成功");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent adEvent) {
        // Task and day are stored before the channel check, so they change even when no ad plays.
        mTaskName = adEvent.getTaskName();
        mDayNumber = adEvent.getDayNumber();
        Log.d(TAG, "兑换金币页面收到消息: " + adEvent.getTaskName());
        // Only the Honor channel plays reward ads here.
        if (!UMStatisticManager.isHonor()) {
            Log.d(TAG, "非荣耀渠道不展示荣耀广告: " + adEvent.getTaskName());
            return;
        }
        // AdCoolDownManager gates playback; onRewarded records the watch for tasks other than
        // SIGN.
        if (AdCoolDownManager.getInstance(this).canWatchAd()) {
            if (adEvent.isShowAd()) {
                obtainRewardAd();
                // The loading dialog stays up until showAd or a failure callback hides it.
                showLoadingDialog();
            }
        } else {
            // 显示冷却时间提示
            String coolDownStatus = AdCoolDownManager.getInstance(this).getCoolDownStatus();
            CustomToast.showLong(this,coolDownStatus);
        }
    }

    private void showLoadingDialog() {
        // Rebuilt if missing, although onCreate already created one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void obtainRewardAd() {
        // The slot asks for a reward of 20 coins and pre-caches the video.
        AdSlot adSlot = new AdSlot.Builder()
                .setSlotId("YOUR_HONOR_REWARD_SLOT_ID") // 设置广告位ID
                .setRewardAmount(20D) // 设置要获得的金币（或其他虚拟道具）数量
                .setRewardName("金币") // 设置虚拟道具类型，比如金币
                .setPreCacheVideo(true)
                .build();
        // Results arrive in mAdLoadListener; on success the ad is kept and handed to showAd on the
        // UI thread.
        RewardAdLoad adLoad = new RewardAdLoad.Builder()
                .setRewardAdLoadListener(mAdLoadListener)
                .setAdSlot(adSlot)
                .build();
        adLoad.loadAd();
    }

    /**
     * 激励广告加载回调。
     */
    private final RewardAdLoadListener mAdLoadListener = new RewardAdLoadListener() {
        @Override
        public void onLoadSuccess(RewardExpressAd rewardExpressAd) {
            // Stored so that showAd and releaseAd can reach it.
            mRewardExpressAd = rewardExpressAd;
            Log.d(TAG, "onLoadSuccess, ad load success");
            rewardExpressAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d(TAG, "AdListener#onAdClosed");
                    // Closing releases the ad, so each AdEvent loads a new one.
                    releaseAd();
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "AdListener#onAdClicked");
                }

                @Override
                public void onAdImpression() {
                    Log.d(TAG, "AdListener#onAdImpression");
                }

                @Override
                public void onAdImpressionFailed(int errCode, String msg) {
                    // The dialog is dismissed through runOnUiThread, followed by the no-ad toast.
                    runOnUiThread(() -> hideLoadingDialog());
                    Toast.makeText(TaskCenterActivity.this, "暂无可用广告、您可完成其他任务哦！", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "AdListener#onAdImpressionFailed#msg:" + msg);
                }

                @Override
                public void onMiniAppStarted() {
                    Log.d(TAG, "AdListener#onMiniAppStarted");
                }
            });
            // The listener is attached before showing, so close and impression failures are
            // caught.
            runOnUiThread(() -> showAd());
        }

        @Override
        public void onFailed(String code, String errorMsg) {
            // A load failure hides the dialog and shows the same no-ad toast as the other failure
            // paths.
            hideLoadingDialog();
            Toast.makeText(TaskCenterActivity.this, "暂无可用广告、您可完成其他任务哦！", Toast.LENGTH_LONG).show();
            Log.d(TAG, "onFailed: code: " + code + ", errorMsg: " + errorMsg);
        }
    };

    /**
     * 展示激励广告。
     */
    private void showAd() {
        // The loading dialog is hidden before the ad covers the screen.
        hideLoadingDialog();
        mRewardExpressAd.show(TaskCenterActivity.this, new RewardExpressAd.RewardAdStatusListener() {
            /**
             * 关闭广告时触发。
             * @param isVideoEnd true，视频播放到最后，false，视频未播放到最后
             */
            @Override
            public void onRewardAdClosed(boolean isVideoEnd) {
                Log.d(TAG, "onRewardAdClosed, isVideoEnd: " + isVideoEnd);
            }

            /**
             * 视频播放失败时回调。
             * @param errorCode 视频播放失败错误码
             */
            @Override
            public void onVideoError(int errorCode) {
                // A playback error ends like a load failure: dialog hidden and the no-ad toast
                // shown.
                hideLoadingDialog();
                Toast.makeText(TaskCenterActivity.this, "暂无可用广告、您可完成其他任务哦！", Toast.LENGTH_LONG).show();
                Log.d(TAG, "onRewardAdFailedToShow," + "errorCode: " + errorCode);
            }

            /**
             * 广告被曝光时调用。
             */
            @Override
            public void onRewardAdOpened() {
                Log.d(TAG, "onRewardAdOpened");
            }

            /**
             * 需要给用户发放奖励时触发。
             * @param reward 广告激励的内容，包括奖励类型、数量
             */
            @Override
            public void onRewarded(RewardItem reward) {
                Log.d(TAG, "荣耀激励视频触发激励");
                //成功完成广告播放，发放金币
                if (!mTaskName.equals("SIGN")) {
                    // For tasks other than SIGN, a type 1 HonorAdEvent is posted and the watch
                    // counts toward the cooldown.
                    EventBus.getDefault().post(new HonorAdEvent(1, mTaskName, mDayNumber));
                    // 记录广告观看
                    AdCoolDownManager.getInstance(TaskCenterActivity.this).recordAdWatched();
                }
                // Every reward posts a type 2 HonorAdEvent and logs a Umeng event named after the
                // stored task.
                EventBus.getDefault().post(new HonorAdEvent(2, mTaskName, mDayNumber));
                MobclickAgent.onEvent(TaskCenterActivity.this, mTaskName);
            }
        });
    }

    /**
     * 释放广告相关资源。
     */
    private void releaseAd() {
        // Both onAdClosed and onDestroy call this; the check covers the case where no ad was ever
        // loaded.
        if (mRewardExpressAd != null) {
            Log.d(TAG, "releaseAd...");
            mRewardExpressAd.release();
        }
    }
}
