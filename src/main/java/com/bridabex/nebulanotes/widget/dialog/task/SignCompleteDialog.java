/*
 * Shows the coins earned by signing in and, when ads are enabled, a button for claiming extra
 * coins by watching an ad, plus a banner ad from the GDT SDK. onCreate builds the texts and
 * buttons, then starts the SDK; on start success the banner is created and loaded on the UI
 * thread. onStop destroys the banner and sets mBannerReleased, so the next onStart loads a new
 * one. The banner callbacks log events, report bidding and send analytics events.
 */
package com.bridabex.nebulanotes.widget.dialog.task;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.util.ad.DemoBiddingC2SUtils;
import com.bridabex.nebulanotes.util.ad.DemoUtil;
import com.bridabex.nebulanotes.util.ad.DownloadConfirmHelper;
import com.bridabex.nebulanotes.util.ad.PxUtils;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

public class SignCompleteDialog extends Dialog implements UnifiedBannerADListener, ADRewardListener {
    private final Activity mActivity;
    private final int mReward;
    private final int mRewardAfterAd;
    private final boolean mAdEnabled;
    private OnButtonClickListener listener;
    private static final String TAG = "SignCompleteDialog";
    private FrameLayout mBannerContainer;
    private UnifiedBannerView mBannerView;
    /**
     * True only between an onStop that destroyed a banner and the next onStart, which clears it
     * and loads again.
     */
    private boolean mBannerReleased;
    /**
     * Banner placement id passed to UnifiedBannerView.
     */
    private static final String mCurrentPosId = "YOUR_GDT_POS_ID";

    public SignCompleteDialog(Activity activity, int reward, int rewardAfterAd,
                              boolean adEnabled) {
        super(activity);
        this.mActivity = activity;
        this.mReward = reward;
        this.mRewardAfterAd = rewardAfterAd;
        this.mAdEnabled = adEnabled;
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_complete);
        TextView tv_sign_result_sub_title = findViewById(R.id.tv_sign_result_sub_title);
        tv_sign_result_sub_title.setText(String.format(getContext().getString(
                R.string.task_center_sign_in_result), mReward));

        ImageView iv_play = findViewById(R.id.iv_play);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        ConstraintLayout cl_confirm = findViewById(R.id.cl_confirm);
        ImageView iv_close = findViewById(R.id.iv_close);

        // 取消按钮
        iv_close.setOnClickListener(view -> {
            cancel();
        });

        if (mAdEnabled) {
            String text = String.format(getContext().getString(
                    R.string.task_center_claim_coins_by_watch_add), mRewardAfterAd);
            tv_confirm.setText(text);
            iv_play.setVisibility(View.VISIBLE);

            // With no listener set, a tap here does nothing and the dialog stays open; with one,
            // onConfirm runs and then the dialog is cancelled.
            cl_confirm.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onConfirm();
                    cancel();
                }
            });
        } else {
            String text = getContext().getString(R.string.task_center_sign_in_i_got_it);
            iv_play.setVisibility(View.GONE);
            tv_confirm.setText(text);
            cl_confirm.setOnClickListener(view -> {
                cancel();
            });
        }

        mBannerContainer = findViewById(R.id.bannerContainer);

        // Must follow the container lookup, since initTencentAd hides or fills mBannerContainer.
        initTencentAd();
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
        // The first onStart after onCreate finds the flag false, so the banner is not started
        // twice.
        if (mBannerReleased) {
            mBannerReleased = false;
            initTencentAd();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If no banner was ever created (SDK start failed, or the isHonor branch), the flag stays
        // false and onStart does not retry.
        if (mBannerView != null) {
            mBannerContainer.removeAllViews();
            mBannerView.destroy();
            mBannerView = null;
            mBannerReleased = true;
        }
    }

    /**
     * 初始化广告
     */
    public void initTencentAd() {
        // When UMStatisticManager.isHonor() returns true, the banner area is hidden and the SDK is
        // not started.
        if (UMStatisticManager.isHonor()) {
            mBannerContainer.setVisibility(View.GONE);
            return;
        }

        String currentAppId = "YOUR_GDT_APP_ID";

        // 初始化 SDK，并且开始加载广告
        GDTAdSdk.initWithoutStart(getContext(), currentAppId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d(TAG, "init GDT_AD onStartSuccess");

                if (mActivity != null) {
                    // The start callback may arrive off the main thread, so the banner view is
                    // built and loaded on the activity's UI thread.
                    mActivity.runOnUiThread(() -> getBanner().loadAD());
                }
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e(TAG, "init GDT_AD onStartFailed" + e.toString());
            }
        });
    }

    /**
     * 获取 Banner 广告，UnifiedBannerView 即 Banner 广告的实例
     */
    protected UnifiedBannerView getBanner() {
        String posID = mCurrentPosId;
        // The first call creates the banner with this dialog as its listener and puts it in the
        // container; later calls reuse it and only reset its layout params.
        if (mBannerView == null) {
            try {
                Log.d(TAG, "getBanner: mBannerView == null");
                mBannerView = new UnifiedBannerView(mActivity, posID, this);
                mBannerView.setLoadAdParams(DemoUtil.getLoadAdParams("banner"));
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(mBannerView, getUnifiedBannerLayoutParams());
                Log.d(TAG, "getBanner");
            } catch (Exception e) {
                Log.e(TAG, "getBanner: 初始化广告视图失败", e);
            }
        } else {
            Log.d(TAG, "getBanner: mBannerView != null");
            // Recomputes the layout params so the reused view gets the same size as a new one.
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
        // Refresh interval, feedback listener and reward listener are set on both paths, for a new
        // or a reused banner.
        mBannerView.setRefresh(30);
        mBannerView.setNegativeFeedbackListener(
                () -> Log.d(TAG, "onComplainSuccess"));
        mBannerView.setRewardListener(this);
        return mBannerView;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Log.d(TAG, "getUnifiedBannerLayoutParams");
        // The banner is 50 dp high and 6.4 times as wide, i.e. 320 dp; if 50 dp maps to 150 px,
        // the width is round(960.0) = 960 px.
        int dpHeight = PxUtils.dpToPx(mActivity, 50);
        return new FrameLayout.LayoutParams(Math.round(dpHeight * 6.4f), dpHeight, Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(
                TAG,
                String.format(
                        Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                        adError.getErrorMsg()));
        // The banner may already be destroyed by onStop when this callback arrives, hence the null
        // check.
        if (mBannerView != null) {
            DemoBiddingC2SUtils.reportBiddingNoAd(mBannerView);
        }
    }

    @Override
    public void onADReceive() {
        if (mBannerView != null) {
            Log.d(TAG, "onADReceive: mBannerView != null");
            Log.d(TAG, "onADReceive, ECPM: " + mBannerView.getECPM()
                    + ", ECPMLevel: " + mBannerView.getECPMLevel()
                    + ", adNetWorkName: " + mBannerView.getAdNetWorkName()
                    + ", testExtraInfo:" + mBannerView.getExtraInfo().get("mp")
                    + ", request_id:" + mBannerView.getExtraInfo().get("request_id"));
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            // Win/loss is reported for each received ad, and a bid eCPM of 300 is set only when
            // DemoUtil.isNeedSetBidECPM() returns true.
            reportBiddingResult(mBannerView);
        } else {
            Log.d(TAG, "onADReceive: mBannerView == null");
        }
    }

    private void reportBiddingResult(UnifiedBannerView unifiedBannerView) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(unifiedBannerView);
        if (DemoUtil.isNeedSetBidECPM()) {
            unifiedBannerView.setBidECPM(300);
        }
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure");
        UMEventUtil.reportEvent(mActivity, "SIGN_COMPLETE_AD_EXPOSE");
    }

    @Override
    public void onADClosed() {
        // Only the container is hidden; the banner view stays until onStop destroys it.
        mBannerContainer.setVisibility(View.GONE);
        Log.d(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
        UMEventUtil.reportEvent(mActivity, "BANNER_AD_CLICK");
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward payload is only logged here; no coins are credited in this dialog.
        Log.i(TAG, "onReward transId=" + map.get("transId") + ", devExt=" + map.get("devExt"));
    }

    public interface OnButtonClickListener {
        void onConfirm();
    }
}
