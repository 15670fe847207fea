// Stand-in for the Tencent GDT (优量汇) ad SDK: reward video ad. loadAD answers on the main thread:
// onADLoad when there is an ad (showAD plays it on the stand-in's ad page, ads.AdScreen, and
// grants its reward), onError (5004, no ad) when a test made the SDKs have none.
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

import ads.AdScreen;

public class RewardVideoAD implements IBidding {

    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private NegativeFeedbackListener negativeFeedbackListener;
    private DownloadConfirmListener downloadConfirmListener;
    private LoadAdParams loadAdParams;
    private int bidECPM;
    private final Context context;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
        this.context = context;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdScreen.fills()) {
                listener.onError(new AdError(5004, "没有广告"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Plays the loaded ad once; without one, the error the SDK reports for an unloaded ad. */
    public void showAD() {
        if (!isValid()) {
            listener.onError(new AdError(4014, "请加载广告成功后再进行广告展示"));
            return;
        }
        shown = true;
        AdScreen.show(context, new AdScreen.Events() {
            @Override
            public void shown() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void watched() {
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId + "-" + System.currentTimeMillis());
                listener.onReward(reward);
                listener.onVideoComplete();
            }

            @Override
            public void closed() {
                listener.onADClose();
            }
        });
    }

    public boolean isValid() {
        return loaded && !shown;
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

    /** 0: a plain reward video. */
    public int getRewardAdType() {
        return 0;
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

    /** Empty: no extra information. */
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
