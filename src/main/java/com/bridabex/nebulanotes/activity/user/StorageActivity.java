/*
 * Shows the user's cloud storage usage and two minute quotas (text-to-speech and voice
 * transcription), each as a text summary plus a progress bar animated up from 0, and hosts a
 * banner ad in a container view. onCreate wires the views. It then takes storage figures either
 * from launch extras or from the presenter's getUserInfo, and also requests getTtsConfigs and
 * getConfig(0). The presenter answers through the MeUserInfoContract.View callbacks, which store
 * the figures in fields and redraw. Separately, the ad SDK is started, and only after it reports
 * success is the banner built lazily on the main thread.
 */
package com.bridabex.nebulanotes.activity.user;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.activity.task.TaskCenterActivity;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.entitys.folder.VoiceTranscriptionResponse;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.me.MeItemEntity;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.bridabex.nebulanotes.presenter.userinfo.MeUserInfoContract;
import com.bridabex.nebulanotes.presenter.userinfo.MeUserInfoPresenter;
import com.bridabex.nebulanotes.util.ad.DemoBiddingC2SUtils;
import com.bridabex.nebulanotes.util.ad.DemoUtil;
import com.bridabex.nebulanotes.util.ad.DownloadConfirmHelper;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the presenter's view and as the banner and reward listener, so all three callback
 * streams land on this one instance and share its fields.
 */
public class StorageActivity extends BaseActivity implements MeUserInfoContract.View, UnifiedBannerADListener, ADRewardListener
{

    private static final String TAG = "StorageActivity";
    private TextView tv_used_percentage;
    private TextView tv_used_storage;
    private TextView tv_total_storage;
    private MeUserInfoContract.Presenter mPresenter;
    private ProgressBar storage_progress_bar;
    private View mLoadingView;
    private View mErrorView;
    //用户存储空间
    private long usedSpace;
    /**
     * Byte counts, matching the oneMB and oneGB thresholds in updateStorageInfo; totalSpace may
     * already include VIP space added in showUserInfo.
     */
    private long totalSpace;
    private boolean isActive;
    //tts
    private LinearLayout ll_tts;
    private TextView tv_used_tts;
    private TextView tv_used_percentage_tts;
    private TextView tv_total_minute_tts;
    private ProgressBar storage_progress_bar_tts;
    //asr
    private LinearLayout ll_asr;
    private TextView tv_used_asr;
    private TextView tv_used_percentage_asr;
    private TextView tv_total_minute_asr;
    private ProgressBar storage_progress_bar_asr;

    /**
     * 1048576 * 1024 is computed in int arithmetic as 1073741824 (2^30), which still fits in an
     * int before widening to long.
     */
    private static final long oneGB = 1048576 * 1024;

    private static final long oneMB = 1048576;
    /**
     * Milliseconds, shared by all three progress-bar animations.
     */
    private static final long animDuration = 600;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        mPresenter = new MeUserInfoPresenter(this);
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();
        autoSetNavigationBarHeight();
        // initView must run before receiveData and updateStorageInfo, because both write to the
        // views and the loading overlay that it looks up.
        initView();
        receiveData();
        // Runs even while a fetch is pending, so the bar first shows 0% with both fields at 0
        // until showUserInfo redraws it.
        updateStorageInfo();
        // Both quota requests go out however the storage figures arrive; their error callbacks
        // hide the matching section.
        mPresenter.getTtsConfigs();
        mPresenter.getConfig(0);
        UMEventUtil.reportEvent(this, "CLOUD_SPACE");
    }

    /**
     * When the launcher set fromMeFragment, the figures come from the used, total and isActive
     * extras and no request is made. On that path the 500 MB fallback in showUserInfo is not
     * applied, so a missing total leaves the bar at 0%. A null intent or a false flag fetches from
     * the presenter instead.
     */
    private void receiveData() {
        Intent intent = getIntent();
        if (intent != null) {
            final boolean fromMe = intent.getBooleanExtra("fromMeFragment",false);
            if(fromMe){
                usedSpace = intent.getLongExtra("used",0l);
                totalSpace = intent.getLongExtra("total",0l);
                isActive = intent.getBooleanExtra("isActive",false);
            } else {
                requestData();
            }
        } else {
            requestData();
        }
    }

    /**
     * The overlay shown here is hidden in showUserInfo once the data arrives.
     */
    private void requestData() {
        showLoading();
        mPresenter.getUserInfo();
    }

    private void initView()
    {
        tv_used_percentage = findViewById(R.id.tv_used_percentage);
        tv_used_storage = findViewById(R.id.used_storage);
        tv_total_storage = findViewById(R.id.tv_total_storage);
        TextView tv_to_vip = findViewById(R.id.tv_to_vip);//去开通会员
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        //tts
        ll_tts = findViewById(R.id.ll_tts);
        tv_used_tts = findViewById(R.id.tv_used_tts);
        tv_used_percentage_tts = findViewById(R.id.tv_used_percentage_tts);
        tv_total_minute_tts = findViewById(R.id.tv_total_minute_tts);
        storage_progress_bar_tts = findViewById(R.id.storage_progress_bar_tts);
        //asr
        ll_asr = findViewById(R.id.ll_asr);
        tv_used_asr = findViewById(R.id.tv_used_asr);
        tv_used_percentage_asr = findViewById(R.id.tv_used_percentage_asr);
        tv_total_minute_asr = findViewById(R.id.tv_total_minute_asr);
        storage_progress_bar_asr = findViewById(R.id.storage_progress_bar_asr);
        ImageView mExit = findViewById(R.id.iv_exit);
        mExit.setOnClickListener(v -> finish());
        storage_progress_bar = findViewById(R.id.storage_progress_bar);
        // The VIP link and the task-center link each finish this screen after starting the next
        // one, so Back from there does not return here.
        tv_to_vip.setOnClickListener(v -> {
            startActivity(new Intent(StorageActivity.this, MyMembersActivity.class));
            finish();
        });
        TextView tv_to_task_center = findViewById(R.id.tv_to_task_center);
        tv_to_task_center.setOnClickListener(v -> {
            startActivity(new Intent(StorageActivity.this, TaskCenterActivity.class));
            finish();
        });
        // The container must be found before initTencentAd, since getBanner adds the banner view
        // into it.
        mBannerContainer = this.findViewById(R.id.bannerContainer);
        initTencentAd();
    }

    private void updateStorageInfo()
    {
        // The label is capped at 100 while the animator targets the raw value; ProgressBar itself
        // clamps progress to its max of 100.
        int progress = calculateProgress(usedSpace, totalSpace);
        String usedPercentage = String.format(getString(R.string.cloud_space_used_percentage), Math.min(progress, 100));
        tv_used_percentage.setText(usedPercentage);
        DecimalFormat decimalFormat = new DecimalFormat("#.##"); // 设置保留两位小数
        String formattedUsedSpace;
        // At or above 1 GB, used space is shown with up to two decimals, e.g. 1610612736 bytes
        // gives 1.5 GB. Below that it is rounded to whole MB, e.g. 1572864 bytes is 1.5, which
        // rounds to 2 MB.
        if (usedSpace >= oneGB) {
            float usedSpaceValueGB = (float) usedSpace / oneGB;
            formattedUsedSpace = decimalFormat.format(usedSpaceValueGB) + " GB";
        } else {
            int usedSpaceValueMB = Math.round(usedSpace / (float) oneMB);
            formattedUsedSpace = usedSpaceValueMB  + " MB";
        }
        tv_used_storage.setText(String.format(getString(R.string.cloud_total_used_space), formattedUsedSpace));

        String formattedTotalSpace;
        if (totalSpace >= oneGB) {
            float usedSpaceValueGB = (float) totalSpace / oneGB;
            // 处理特殊情况
            if (usedSpaceValueGB >= 50.488f && usedSpaceValueGB < 50.5f) {
                usedSpaceValueGB = 50.5f;
            } else if (usedSpaceValueGB >= 50.586f && usedSpaceValueGB < 50.6f) {
                usedSpaceValueGB = 50.6f;
            }
            formattedTotalSpace = decimalFormat.format(usedSpaceValueGB) + "GB";
        } else {
            int totalSpaceValueMB = Math.round(totalSpace / (float) oneMB);
            formattedTotalSpace = totalSpaceValueMB + "MB";
        }
        tv_total_storage.setText(String.format(getString(R.string.cloud_space_total_size), formattedTotalSpace));
        storage_progress_bar.setMax(100);
        // Resetting to 0 before animating makes every redraw, such as the second call after
        // showUserInfo, replay the fill from empty.
        storage_progress_bar.setProgress(0);
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            storage_progress_bar.setProgress(animatedValue);
        });
        animator.start();
    }

    /**
     * Returns whole percent used. A zero quota returns 0 instead of being divided by. Any nonzero
     * share under 0.5% becomes 1, so small usage never reads 0%: 2 MB of 500 MB is 0.4%, which
     * gives 1, and 260 MB of 500 MB gives 52.
     */
    private int calculateProgress(long usedSpace, long totalQuota) {
        if (totalQuota == 0) {
            return 0;
        }
        float percentage = ((float) usedSpace / totalQuota) * 100;
        if (percentage > 0 && percentage < 0.5) {
            return 1;
        } else {
            return Math.round(percentage);
        }
    }

    @Override
    public void showLoading()
    {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading()
    {
        LoadingUtils.dismiss(mLoadingView);
    }

    public void showErrorView()
    {
        ErrorViewUtils.show(mErrorView);
    }

    public void hideErrorView()
    {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void initItemData(List<MeItemEntity> itemEntityList)
    {
    }

    /**
     * Overwrites whatever receiveData stored, then redraws the storage section.
     */
    @Override
    public void showUserInfo(UserCompositeInfo userCompositeInfo)
    {
        hideLoading();
        isActive = userCompositeInfo.isActive();
        usedSpace = userCompositeInfo.getUsedSpace();
        totalSpace = userCompositeInfo.getTotalQuota();
        // A zero quota falls back to 500 MB (524,288,000 bytes) before VIP space is added. An
        // active member with no base quota therefore gets 500 MB plus getVipCloudSpace().
        if (totalSpace == 0) {
            totalSpace = oneMB * 500;
        }
        if (isActive) {
            long vipTotal = userCompositeInfo.getVipCloudSpace();
            totalSpace += vipTotal;
        }
        updateStorageInfo();
    }

    @Override
    public void showError(String msg)
    {
        showErrorView();
    }


    @Override
    public void showTtsConfigs(TtsConvertConfigDTO config) {
        // Remaining duration is treated as milliseconds and turned into minutes rounded to one
        // decimal, e.g. 1,230,000 ms becomes 20.5 min. A negative remainder is clamped to 0, so
        // used minutes never exceed the quota.
        double convertedMs = Math.round((double) config.getRemainDuration() / 60000.0 * 10.0) / 10.0;
        if (convertedMs < 0) {
            convertedMs = 0;
        }
        double totalUsed = config.isVip() ? config.getVipDuration() : config.getFreeDuration();
        // Used minutes are the quota (VIP or free, chosen by isVip) minus the remainder. 30 - 20.5
        // prints as "9.5", while a whole result such as 10.0 prints as "10".
        double currentTotal = totalUsed - convertedMs;
        String currentTotalStr;
        if(currentTotal == Math.floor(currentTotal)){
            currentTotalStr = String.format(Locale.getDefault(), "%.0f", currentTotal);
        } else {
            currentTotalStr = String.format(Locale.getDefault(), "%.1f", currentTotal);
        }
        String usedMinute = String.format(getString(R.string.cloud_total_used_minute), currentTotalStr);
        tv_used_tts.setText(usedMinute);
        int ttsDurationPercent = updateTTSDuration(config, convertedMs);
        updateTTSProgress(ttsDurationPercent);
    }

    @Override
    public void showTtsConfigsError(String msg) {
        ll_tts.setVisibility(View.GONE);
    }

    /**
     * Percent used is 100 minus the truncated remaining share. With 20.5 of 30 minutes left, (int)
     * 68.33 is 68, which gives 32. The same quota value fills both local variables and also feeds
     * the VIP or free total label.
     */
    private int updateTTSDuration(TtsConvertConfigDTO config, double convertedMs) {
        boolean isVip = config.isVip();
        int configDuration;
        int totalTTSDuration;
        if (isVip) {
            configDuration = config.getVipDuration();
            totalTTSDuration = config.getVipDuration();
        } else {
            configDuration = config.getFreeDuration();
            totalTTSDuration = config.getFreeDuration();
        }
        int progress = 100 - (int) (convertedMs / totalTTSDuration * 100);
        tv_used_percentage_tts.setText(String.format(getString(R.string.cloud_used_percentage_tts), progress));
        if (isVip) {
            tv_total_minute_tts.setText(String.format(getString(R.string.cloud_total_size_tts_vip), String.valueOf(configDuration)));
        } else {
            tv_total_minute_tts.setText(String.format(getString(R.string.cloud_total_size_tts), String.valueOf(configDuration)));
        }
        return progress;
    }

    /**
     * Same reset-then-animate pattern as the storage bar, driven by the percentage returned from
     * updateTTSDuration.
     */
    private void updateTTSProgress(int ttsDurationPercent)
    {
        storage_progress_bar_tts.setMax(100);
        storage_progress_bar_tts.setProgress(0);
        ValueAnimator animator = ValueAnimator.ofInt(0, ttsDurationPercent);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            storage_progress_bar_tts.setProgress(animatedValue);
        });
        animator.start();
    }

    @Override
    public void showNewcomerGiftSuccess() {
    }

    @Override
    public void showNewcomerGiftError(String msg) {
    }

    public void showVoiceTranscriptionConfig(VoiceTranscriptionResponse voiceTranscriptionResponse) {
        // Converts minutes and clamps negatives exactly as showTtsConfigs does. Unlike that
        // method, it passes the used minutes, not the remainder, on to the percentage step.
        double convertedMs = Math.round((double) voiceTranscriptionResponse.getRemainingDuration() / 60000.0 * 10.0) / 10.0;
        if (convertedMs < 0) {
            convertedMs = 0;
        }
        double totalUsed = voiceTranscriptionResponse.isVip() ? voiceTranscriptionResponse.getVipDuration() : voiceTranscriptionResponse.getFreeDuration();
        double currentTotal = totalUsed - convertedMs;
        String currentTotalStr;
        if(currentTotal == Math.floor(currentTotal)){
            currentTotalStr = String.format(Locale.getDefault(), "%.0f", currentTotal);
        } else {
            currentTotalStr = String.format(Locale.getDefault(), "%.1f", currentTotal);
        }
        String usedMinute = String.format(getString(R.string.cloud_total_used_minute), currentTotalStr);
        tv_used_asr.setText(usedMinute);
        int asrDurationPercent = updateASRDuration(voiceTranscriptionResponse, currentTotal);
        updateASRProgress(asrDurationPercent);
    }

    public void showVoiceTranscriptionConfigError() {
        ll_asr.setVisibility(View.GONE);
    }

    /**
     * Percent used is truncated straight from used minutes over the quota: 9.5 of 30 gives (int)
     * 31.67, which is 31. The quota chosen by isVip also selects the VIP or free total label.
     */
    private int updateASRDuration(VoiceTranscriptionResponse voiceTranscriptionResponse, double currentTotal) {
        boolean isVip = voiceTranscriptionResponse.isVip();
        int configDuration;
        if (isVip) {
            configDuration = voiceTranscriptionResponse.getVipDuration();
        } else {
            configDuration = voiceTranscriptionResponse.getFreeDuration();
        }
        int progress = (int) (currentTotal * 100.0 / configDuration);
        tv_used_percentage_asr.setText(String.format(getString(R.string.cloud_used_percentage_asr), progress));
        if (isVip) {
            tv_total_minute_asr.setText(String.format(getString(R.string.cloud_total_size_asr_vip), String.valueOf(configDuration)));
        } else {
            tv_total_minute_asr.setText(String.format(getString(R.string.cloud_total_size_asr), String.valueOf(configDuration)));
        }
        return progress;
    }

    /**
     * Animates the transcription bar from 0 to the given percentage over animDuration.
     */
    private void updateASRProgress(int progress)
    {
        storage_progress_bar_asr.setMax(100);
        storage_progress_bar_asr.setProgress(0);
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            storage_progress_bar_asr.setProgress(animatedValue);
        });
        animator.start();
    }


    @Override
    protected void onDestroy() {
        // Releases the banner, if one was created, when the screen goes away.
        super.onDestroy();
        if (this.mBannerView != null) {
            this.mBannerView.destroy();
        }
    }

    @Override
    public void tokenRefresh(TokenResponse tokenData) {

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the banner size from the new screen width, e.g. after rotation.
        if (mBannerView != null) {
            Log.d("StorageActivity", "onConfigurationChanged: mBannerView != null");
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
    }

    private UnifiedBannerView mBannerView; // 广告banner条, 也是广点通第三方广告源的入口
    private FrameLayout mBannerContainer; // 广告banner条在app内的容器

    private static final String mCurrentPosId = "6305570126673470";
    /**
     * Returns early when UMStatisticManager.isHonor() is true, so no SDK start and no banner
     * happen on those devices.
     */
    public void initTencentAd(){
        if(UMStatisticManager.isHonor()){
            return;//荣耀手机不显示
        }
        // The SDK is initialised first and then started; the banner is only requested from the
        // start-success callback.
        GDTAdSdk.initWithoutStart(this, "1219094582");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d(TAG, "init GDT_AD onStartSuccess");
                DemoUtil.hideSoftInput(StorageActivity.this);
                // The callback hops to the UI thread before getBanner, because getBanner
                // constructs a view.
                runOnUiThread(() -> getBanner().loadAD());
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e(TAG, "init GDT_AD onStartFailed" + e.toString());
            }
        });

    }

    /**
     * Creates the banner once and replaces whatever the container holds; later calls only reapply
     * the layout size. The refresh interval, the negative-feedback listener and the reward
     * listener are set again on every call.
     */
    protected UnifiedBannerView getBanner() {
        if (mBannerView == null) {
            try {
                Log.d("StorageActivity", "getBanner: mBannerView == null");
                // 一定要在主线程初始化广告视图
                mBannerView = new UnifiedBannerView(this, mCurrentPosId, this);
                mBannerView.setLoadAdParams(DemoUtil.getLoadAdParams("banner"));
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(mBannerView, getUnifiedBannerLayoutParams());
                Log.d("StorageActivity", "getBanner");
            } catch (Exception e) {
                Log.e("StorageActivity", "getBanner: 初始化广告视图失败", e);
            }
        } else {
            Log.d("StorageActivity", "getBanner: mBannerView != null");
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
        // 设置广告轮播时的刷新间隔
        mBannerView.setRefresh(30);
        // 设置负反馈的监听接口
        mBannerView.setNegativeFeedbackListener(() -> Log.d("StorageActivity", "onComplainSuccess"));
        mBannerView.setRewardListener(this);
        return mBannerView;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Log.d("StorageActivity", "getUnifiedBannerLayoutParams");

        Point deviceWidth = new Point();
        getWindowManager().getDefaultDisplay().getSize(deviceWidth);
        int width = deviceWidth.x;
        // The banner keeps a 6.4:1 width-to-height ratio across the full screen width; 1080 px
        // wide gives 168.75, which rounds to 169 px high.
        int height = Math.round(width / 6.4f);
        Log.d("StorageActivity", "getUnifiedBannerLayoutParams: width = " + width + ", height = " + height);
        return new FrameLayout.LayoutParams(width, height);
    }

    /******************* 广告回调 *******************/

    @Override
    public void onADReceive() {
        // Logs the bid details, installs the custom download-confirm listener when
        // DownloadConfirmHelper enables it, then reports the bidding outcome. If no banner exists
        // yet, it only logs.
        if (mBannerView != null) {
            Log.d("StorageActivity", "onADReceive: mBannerView != null");
            Log.d("StorageActivity", "onADReceive, ECPM: " + mBannerView.getECPM() + ", ECPMLevel: " + mBannerView.getECPMLevel()
                    + ", adNetWorkName: " + mBannerView.getAdNetWorkName() + ", testExtraInfo:"
                    + mBannerView.getExtraInfo().get("mp") + ", request_id:" + mBannerView.getExtraInfo().get("request_id"));
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            reportBiddingResult(mBannerView);
        } else {
            Log.d("StorageActivity", "onADReceive: mBannerView == null");
        }
    }

    /**
     * Reports win or loss for this banner, and sets a bid eCPM only when DemoUtil says one is
     * needed.
     */
    private void reportBiddingResult(UnifiedBannerView unifiedBannerView) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(unifiedBannerView);
        if (DemoUtil.isNeedSetBidECPM()) {
            unifiedBannerView.setBidECPM(300);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Logs the SDK's error code and message, and reports the no-ad result to the bidding
        // helper only when a banner instance exists.
        Log.d("StorageActivity", String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));

        if (mBannerView != null) {
            DemoBiddingC2SUtils.reportBiddingNoAd(mBannerView);
        }
    }

    @Override
    public void onADExposure() {
        Log.d("StorageActivity", "onADExposure");
        // Each exposure sends an analytics event tied to this screen.
        UMEventUtil.reportEvent(this, "CLOUD_SPACE_AD_EXPOSE");
    }

    @Override
    public void onADClosed() {
        Log.d("StorageActivity", "onADClosed");
    }

    @Override
    public void onADClicked() {
        // Clicks are reported under a banner-wide event name rather than a screen-specific one.
        UMEventUtil.reportEvent(this, "BANNER_AD_CLICK");
        Log.d("StorageActivity", "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.d("StorageActivity", "onADLeftApplication");
    }

    @Override
    public void onReward(Map<String, Object> options) {
        // Only logs the transId and devExt entries from the options map; no reward is granted
        // here.
        Log.i(TAG, "onReward transId=" + options.get("transId") + ", devExt=" + options.get("devExt"));
    }

}
