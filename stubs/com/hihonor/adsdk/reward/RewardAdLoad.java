// Stand-in for the Honor ads SDK (荣耀广告): reward ad loader. loadAd answers on the main thread
// with an ad that plays on the stand-in's ad page (ads.AdScreen) and grants its reward, or with
// onFailed when a test made the SDKs have none.
package com.hihonor.adsdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.mms.ads.ipc.bean.AdSlot;
import com.hihonor.mms.ads.ipc.bean.RewardItem;

import ads.AdScreen;

public class RewardAdLoad {

    private final RewardAdLoadListener listener;
    private final AdSlot adSlot;

    private RewardAdLoad(Builder builder) {
        this.listener = builder.listener;
        this.adSlot = builder.adSlot;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdScreen.fills()) {
                listener.onLoadSuccess(new Ad());
            } else {
                listener.onFailed("-1", "没有广告");
            }
        });
    }

    /** A loaded reward ad, watched to its end on the ad page. */
    private static class Ad implements RewardExpressAd {
        private AdListener adListener;

        @Override
        public void setAdListener(AdListener listener) {
            this.adListener = listener;
        }

        @Override
        public void show(Activity activity, RewardAdStatusListener listener) {
            AdScreen.show(activity, new AdScreen.Events() {
                @Override
                public void shown() {
                    listener.onRewardAdOpened();
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }

                @Override
                public void watched() {
                    listener.onRewarded(new RewardItem());
                }

                @Override
                public void closed() {
                    listener.onRewardAdClosed(true);
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            });
        }

        @Override
        public void release() {
            adListener = null;
        }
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
