// Stand-in for the Tencent GDT (优量汇) ad SDK: banner ad view. The stand-in has no ad to show:
// loadAD reports onNoAD (5004, no ad) on the main thread and the view stays empty.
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
            if (!destroyed) {
                listener.onNoAD(new AdError(5004, "没有广告"));
            }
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

    /** -1: no ad is loaded. */
    public int getECPM() {
        return -1;
    }

    /** null: no ad is loaded. */
    public String getECPMLevel() {
        return null;
    }

    /** null: no ad is loaded. */
    public String getAdNetWorkName() {
        return null;
    }

    /** Empty: no ad is loaded. */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
