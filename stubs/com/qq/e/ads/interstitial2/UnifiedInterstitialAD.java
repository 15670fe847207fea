// Stand-in for the Tencent GDT (优量汇) ad SDK: full-screen interstitial ad. loadFullScreenAD
// answers on the main thread: onADReceive when there is an ad (showFullScreenAD plays its video
// on the stand-in's ad page, ads.AdScreen, and grants its reward), onNoAD (5004, no ad) when a
// test made the SDKs have none.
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

import ads.AdScreen;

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
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdScreen.fills()) {
                listener.onNoAD(new AdError(5004, "没有广告"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    /** Plays the loaded ad once; without one, the error the SDK reports for an unloaded ad. */
    public void showFullScreenAD(Activity activity) {
        if (!isValid()) {
            listener.onNoAD(new AdError(4014, "请加载广告成功后再进行广告展示"));
            return;
        }
        shown = true;
        AdScreen.show(activity, new AdScreen.Events() {
            @Override
            public void shown() {
                listener.onADOpened();
                listener.onADExposure();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }

            @Override
            public void watched() {
                if (rewardListener != null) {
                    Map<String, Object> reward = new HashMap<>();
                    reward.put("transId", posId + "-" + System.currentTimeMillis());
                    rewardListener.onReward(reward);
                }
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
            }

            @Override
            public void closed() {
                listener.onADClosed();
            }
        });
    }

    public boolean isValid() {
        return loaded && !shown;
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

    /** -1: no price is known. */
    public int getECPM() {
        return -1;
    }

    /** null: no price level is known. */
    public String getECPMLevel() {
        return null;
    }

    /** 0: the ad page plays no video. */
    public int getVideoDuration() {
        return 0;
    }

    /** 0: no pattern is known. */
    public int getAdPatternType() {
        return 0;
    }

    /** Empty: no extra information. */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
