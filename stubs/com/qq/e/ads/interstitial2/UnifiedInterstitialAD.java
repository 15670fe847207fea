// Stand-in for the Tencent GDT (优量汇) ad SDK: full-screen interstitial ad. The stand-in has no
// ad to show: loadFullScreenAD reports onNoAD (5004, no ad) on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD implements IBidding {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private ADRewardListener rewardListener;
    private NegativeFeedbackListener negativeFeedbackListener;
    private DownloadConfirmListener downloadConfirmListener;
    private LoadAdParams loadAdParams;
    private VideoOption videoOption;
    private int bidECPM;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "没有广告")));
    }

    /** No ad is ever loaded, so showing reports the same error as the real SDK does for an unloaded ad. */
    public void showFullScreenAD(Activity activity) {
        listener.onNoAD(new AdError(4014, "请加载广告成功后再进行广告展示"));
    }

    public boolean isValid() {
        return false;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setRewardListener(ADRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        this.negativeFeedbackListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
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

    /** 0: no ad is loaded. */
    public int getVideoDuration() {
        return 0;
    }

    /** 0: no ad is loaded. */
    public int getAdPatternType() {
        return 0;
    }

    /** Empty: no ad is loaded. */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
