// Stand-in for the Honor ads SDK (荣耀广告): reward ad loader. The stand-in has no ad to serve:
// loadAd reports onFailed on the main thread, so no reward is ever granted.
package com.hihonor.adsdk.reward;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.mms.ads.ipc.bean.AdSlot;

public class RewardAdLoad {

    private final RewardAdLoadListener listener;
    private final AdSlot adSlot;

    private RewardAdLoad(Builder builder) {
        this.listener = builder.listener;
        this.adSlot = builder.adSlot;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("-1", "没有广告"));
    }

    public static class Builder {
        private RewardAdLoadListener listener;
        private AdSlot adSlot;

        public Builder setRewardAdLoadListener(RewardAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public RewardAdLoad build() {
            return new RewardAdLoad(this);
        }
    }
}
