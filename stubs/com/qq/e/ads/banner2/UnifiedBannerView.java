// Stand-in for the Tencent GDT (优量汇) ad SDK: banner ad view. loadAD answers on the main thread:
// the view shows a plain banner (onADReceive, onADExposure), or stays empty with onNoAD (5004,
// no ad) when a test made the SDKs have none.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import ads.AdScreen;

public class UnifiedBannerView extends FrameLayout implements IBidding {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private LoadAdParams loadAdParams;
    private int refreshSeconds;
    private int bidECPM;
    private NegativeFeedbackListener negativeFeedbackListener;
    private ADRewardListener rewardListener;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (!AdScreen.fills()) {
                listener.onNoAD(new AdError(5004, "没有广告"));
                return;
            }
            removeAllViews();
            addView(AdScreen.banner(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        this.negativeFeedbackListener = listener;
    }

    public void setRewardListener(ADRewardListener listener) {
        this.rewardListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    @Override
    public void setBidECPM(int price) {
        this.bidECPM = price;
    }

    /** -1: no price is known. */
    public int getECPM() {
        return -1;
    }

    /** null: no price level is known. */
    public String getECPMLevel() {
        return null;
    }

    /** The stand-in's network. */
    public String getAdNetWorkName() {
        return "stand-in";
    }

    /** Empty: no extra information. */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
