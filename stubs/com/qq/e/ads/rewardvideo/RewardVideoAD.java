// Stand-in for the Tencent GDT (优量汇) ad SDK: reward video ad. The stand-in has no ad to show:
// loadAD reports onError (5004, no ad) on the main thread, so no reward is ever granted.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements IBidding {

    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private NegativeFeedbackListener negativeFeedbackListener;
    private DownloadConfirmListener downloadConfirmListener;
    private LoadAdParams loadAdParams;
    private int bidECPM;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(5004, "没有广告")));
    }

    /** No ad is ever loaded, so showing reports the same error as the real SDK does for an unloaded ad. */
    public void showAD() {
        listener.onError(new AdError(4014, "请加载广告成功后再进行广告展示"));
    }

    public boolean isValid() {
        return false;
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

    @Override
    public void setBidECPM(int price) {
        this.bidECPM = price;
    }

    /** 0: no ad is loaded. */
    public int getRewardAdType() {
        return 0;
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

    /** Empty: no ad is loaded. */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
