/*
 * Shows a transparent, non-cancelable bottom sheet with a seven-cell sign-in grid, a subtitle and
 * an optional banner ad. The caller passes the sign status through initData and a listener through
 * setOnSignListener before the view is created. onViewCreated then pads the reward config to seven
 * entries, builds the grid items and the subtitle from the consecutive-day count, and wires the
 * close and sign buttons. The banner is requested only after the ad SDK starts; getBanner creates
 * it lazily inside mBannerContainer, and onDestroyView releases it. The class itself receives the
 * banner and reward callbacks.
 */
package com.bridabex.nebulanotes.widget.dialog.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.adapter.task.SignAdapter;
import com.bridabex.nebulanotes.entitys.item.SignDialogItem;
import com.bridabex.nebulanotes.entitys.taskCenter.SignConfig;
import com.bridabex.nebulanotes.entitys.taskCenter.SignStatusResult;
import com.bridabex.nebulanotes.util.ad.DemoBiddingC2SUtils;
import com.bridabex.nebulanotes.util.ad.DemoUtil;
import com.bridabex.nebulanotes.util.ad.DownloadConfirmHelper;
import com.bridabex.nebulanotes.util.ad.PxUtils;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.ui.GridSpacingItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignDialog extends BottomSheetDialogFragment implements UnifiedBannerADListener, ADRewardListener {
    private static final String TAG = "SignDialog";
    private static final String mCurrentPosId = "YOUR_GDT_BANNER_POS_ID"; // Banner Ad ID

    /**
     * Number of grid cells built on every show. The config list is padded up to this size, and the
     * subtitle index is capped at one below it.
     */
    private final static int DAY_ITEM_SIZE = 7;
    /**
     * Filled by initAdapterData and handed directly to SignAdapter as its backing list.
     */
    private final List<SignDialogItem> signItems = new ArrayList<>();

    private OnSignListener mOnSignListener;
    private SignStatusResult mSignStatusResult;

    // Add Banner Ad related members
    private UnifiedBannerView mBannerView;
    private FrameLayout mBannerContainer;

    /**
     * Only the sign button uses this listener, so with a null listener that button does nothing.
     */
    public void setOnSignListener(OnSignListener onSignListener) {
        this.mOnSignListener = onSignListener;
    }

    /**
     * Must be called before the view is created, because onViewCreated reads the config and
     * consecutive-day count from this result without a null check.
     */
    public void initData(SignStatusResult signStatusResult) {
        this.mSignStatusResult = signStatusResult;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable false, a back press or an outside touch does not close the sheet, so it
        // closes only through dismiss calls such as the close icon's.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost its sign status
        // and listener (initData is not called again), so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_sign, container, false);
        return dialogView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View dialogView = View.inflate(getContext(), R.layout.dialog_sign, null);
        dialog.setContentView(dialogView);

        // parent is the view that directly holds the inflated layout; tagging it with itself and
        // reading the tag back yields that same view, which is then made transparent.
        View parent = (View) dialogView.getParent();
        parent.setTag(parent);
        View bottomSheet = (View) parent.getTag();

        if (getContext() != null)
            bottomSheet.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        // On show, the sheet container's height is set to WRAP_CONTENT so it takes the layout's
        // own height.
        dialog.setOnShowListener(dialogInterface -> {
            View bs = dialog.findViewById(com.tencent.cos.xml.R.id.design_bottom_sheet);
            if (bs != null && getContext() != null) {
                ViewGroup.LayoutParams lp = bs.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bs.setLayoutParams(lp);
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView iv_sheet_close = view.findViewById(R.id.iv_sheet_close);
        TextView tv_sign_in_sub_title = view.findViewById(R.id.tv_sign_in_sub_title);
        iv_sheet_close.setOnClickListener(v -> dismiss());

        // 初始化数据
        List<SignConfig> signConfig = mSignStatusResult.getSignConfig();
        // initAdapterData must run first: it pads signConfig to seven entries, and updateSubtitle
        // relies on that when it reads up to index 6.
        initAdapterData(signConfig);
        updateSubtitle(tv_sign_in_sub_title, signConfig);

        RecyclerView rvSignIn = view.findViewById(R.id.rv_sign_in);
        // 设置 GridLayoutManager，每行 4 个 Item
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvSignIn.setLayoutManager(gridLayoutManager);

        // 设置 SpanSizeLookup 以处理最后一个 Item
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Positions 0–3 fill the first row of four columns. In the second row, positions 4 and
            // 5 take one column each and position 6 takes two, so the seven cells fill exactly two
            // rows.
            @Override
            public int getSpanSize(int position) {
                // 第七个 Item 的索引是 6
                return (position >= 0 && position <= 3) ? 1 : ((position == 6) ? 2 : 1);
            }
        });

        // 添加 ItemDecoration
        int spacing = getResources().getDimensionPixelSize(R.dimen.select_bg_grid_spacing);
        rvSignIn.addItemDecoration(new GridSpacingItemDecoration(4, spacing, true));

        rvSignIn.setAdapter(new SignAdapter(signItems));

        TextView tvSignIn = view.findViewById(R.id.tv_sign_in);
        // The button only notifies the listener; the dialog neither dismisses itself nor refreshes
        // its items afterwards.
        tvSignIn.setOnClickListener(v -> {
            if (mOnSignListener != null) {
                mOnSignListener.onSign();
            }
        });

        // Initialize the banner container
        mBannerContainer = view.findViewById(R.id.bannerContainer);
        // mBannerContainer must be set before this call, because getBanner adds the banner view to
        // it.
        initTencentAd();
    }

    /**
     * 初始化适配器数据
     */
    private void initAdapterData(List<SignConfig> signConfig) {
        int signDays = DAY_ITEM_SIZE;
        int configSize = signConfig.size();
        
        // When the config has fewer than seven entries, its last entry is repeated: with five
        // entries, cells 6 and 7 reuse entry 4's reward. The list is appended to in place, so
        // signConfig here also holds seven entries afterwards.
        for (int i = 0; i < signDays; i++) {
            if (i >= configSize) {
                signConfig.add(signConfig.get(configSize - 1));
            }
            
            // With getContinueDays() = 3, items 0–2 get the second flag true, item 3 gets the
            // first flag true, and items 4–6 get neither. The third argument is the 1-based
            // position.
            SignDialogItem item = new SignDialogItem(
                    i == mSignStatusResult.getContinueDays(),
                    i < mSignStatusResult.getContinueDays(),
                    i + 1,
                    signConfig.get(i).getRewardAmount()
            );
            signItems.add(item);
        }
    }

    /**
     * 根据连续签到天数更新副标题文案
     */
    private void updateSubtitle(TextView tv_sign_in_sub_title, List<SignConfig> signConfig) {
        int continueDays = mSignStatusResult.getContinueDays();
        int signDays = DAY_ITEM_SIZE - 1;
        // Counts beyond the grid are capped at the last cell: 9 consecutive days reads index 6,
        // while 2 reads index 2.
        int index = (continueDays > signDays) ? signDays : continueDays;

        if (index > signItems.size()) {
            tv_sign_in_sub_title.setVisibility(View.GONE);
            return;
        }
        
        int rewardMultiple = signConfig.get(index).getRewardMultiple();
        int rewardAmount = signConfig.get(index).getRewardAmount();
        boolean isAdEnabled = signConfig.get(index).isAdEnabled();
        // The shown reward is amount times multiple; for example, amount 10 with multiple 2 gives
        // 20.
        int reward = rewardAmount * rewardMultiple;
        
        if (isAdEnabled) {
            // Index 0 (a continueDays of 0 or less) uses a format that takes only the reward.
            // Otherwise the format takes the uncapped consecutive-day count and the reward.
            if (index == 0) {
                tv_sign_in_sub_title.setText(String.format(getString(R.string.task_center_sign_in_sub_title_not_continue), reward));
            } else {
                tv_sign_in_sub_title.setText(String.format(getString(R.string.task_center_sign_in_sub_title), continueDays, reward));
            }
        } else {
            // When the chosen entry has ads disabled, a fixed text is shown with no values filled
            // in.
            tv_sign_in_sub_title.setText(String.format(getString(R.string.task_center_sign_in_sub_title_default)));
        }
    }

    @Override
    public void onDestroyView() {
        // Destroying and clearing the banner here lets getBanner build a fresh one for a new view,
        // instead of reusing one attached to the old container.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        super.onDestroyView();
    }

    public void initTencentAd() {
        // No ad is loaded when UMStatisticManager.isHonor() returns true, and the banner container
        // then stays empty.
        if (UMStatisticManager.isHonor()) {
            // 如果是荣耀机型, 不加载广告
            return;
        }
        // Initialize the Tencent Ad SDK
        GDTAdSdk.initWithoutStart(getContext(), "YOUR_GDT_APP_ID");
        // The banner is requested only after the SDK reports a successful start. On failure only a
        // log line is written and no banner appears.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d(TAG, "init GDT_AD onStartSuccess");
                Activity activity = getActivity();
                // getActivity() is null once the fragment has detached, and then the load is
                // skipped. Otherwise banner creation and loading run on the main thread, since
                // they touch views.
                if (activity != null) {
                    activity.runOnUiThread(() -> getBanner().loadAD());
                }
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e(TAG, "init GDT_AD onStartFailed" + e.toString());
            }
        });
    }

    protected UnifiedBannerView getBanner() {
        // The first call creates the banner, clears the container and adds the banner to it; later
        // calls only reapply the layout size. Either way, the refresh, feedback and reward
        // listeners are set again before returning.
        if (mBannerView == null) {
            try {
                Log.d(TAG, "getBanner: mBannerView == null");
                mBannerView = new UnifiedBannerView(getActivity(), mCurrentPosId, this);
                mBannerView.setLoadAdParams(DemoUtil.getLoadAdParams("banner"));
                mBannerContainer.removeAllViews();
                FrameLayout.LayoutParams layoutParams = getUnifiedBannerLayoutParams();
                mBannerContainer.addView(mBannerView, layoutParams);
                Log.d(TAG, "getBanner");
            } catch (Exception e) {
                Log.e(TAG, "getBanner: 初始化广告视图失败", e);
            }
        } else {
            Log.d(TAG, "getBanner: mBannerView != null");
            mBannerView.setLayoutParams(getUnifiedBannerLayoutParams());
        }
        mBannerView.setRefresh(30);
        mBannerView.setNegativeFeedbackListener(() -> Log.d(TAG, "onComplainSuccess"));
        // 设置激励激活回调监听器
        mBannerView.setRewardListener(this);
        return mBannerView;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Log.d(TAG, "getUnifiedBannerLayoutParams");
        // Height is 50dp in pixels and width is 6.4 times that, centered horizontally: if the
        // height converts to 150px, the width is round(960.0) = 960px.
        int dpH = PxUtils.dpToPx(getActivity(), 50);
        // 宽高比 6.4:1
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.round(dpH * 6.4F),
                dpH, Gravity.CENTER_HORIZONTAL);
        return layoutParams;
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg()));
        // The no-ad bidding result is reported only when a banner object exists.
        if (mBannerView != null) {
            DemoBiddingC2SUtils.reportBiddingNoAd(mBannerView);
        }
    }

    @Override
    public void onADReceive() {
        if (mBannerView != null) {
            Log.d(TAG, "onADReceive: mBannerView != null");
            Log.d(TAG, "onADReceive, ECPM: " + mBannerView.getECPM() + ", ECPMLevel: " + mBannerView.getECPMLevel()
                    + ", " + "adNetWorkName: " + mBannerView.getAdNetWorkName() + ","
                    + " testExtraInfo:" + mBannerView.getExtraInfo().get("mp") + ", request_id:"
                    + mBannerView.getExtraInfo().get("request_id"));
            // The custom download-confirm listener is attached only when
            // DownloadConfirmHelper.USE_CUSTOM_DIALOG is true.
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                mBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            // 上报竞价结果
            reportBiddingResult(mBannerView);
        } else {
            Log.d(TAG, "onADReceive: mBannerView == null");
        }
    }

    private void reportBiddingResult(UnifiedBannerView unifiedBannerView) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(unifiedBannerView);
        // After the win/loss report, a bid eCPM of 300 is set on the banner, but only when
        // DemoUtil.isNeedSetBidECPM() returns true.
        if (DemoUtil.isNeedSetBidECPM()) {
            unifiedBannerView.setBidECPM(300);
        }
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure");
        // Exposure and click are sent as separate analytics events, each with the current context.
        UMEventUtil.reportEvent(getContext(), "SIGN_DIALOG_AD_EXPOSE");
    }

    @Override
    public void onADClosed() {
        // Closing the ad hides the whole container, and nothing in this class shows it again for
        // the rest of this view's life.
        mBannerContainer.setVisibility(View.GONE);
        Log.d(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
        UMEventUtil.reportEvent(getContext(), "BANNER_AD_CLICK");
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication");
    }

    /**
     * 激励激活回调，记录服务器传回的 transId 和 devExt。
     *
     * @param map 激活广告后服务器传回的数据
     */
    @Override
    public void onReward(Map<String, Object> map) {
        // Only logs the transId and devExt values; nothing is credited to the user here.
        Log.i(TAG, "onReward transId=" + map.get("transId") + ", devExt=" + map.get("devExt"));
    }

    /**
     * Callback for the sign button; the dialog does not perform the sign-in itself.
     */
    public interface OnSignListener {
        void onSign();
    }
}
