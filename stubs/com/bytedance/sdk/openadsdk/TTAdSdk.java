// Stand-in for the Pangle (穿山甲 / GroMore) ad SDK: SDK start-up and ad loads. start succeeds once
// init was called; a load answers on the main thread with an ad that shows on the stand-in's ad
// page (ads.AdScreen), or with error 20001 (no ad) when a test made the SDKs have none.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import ads.AdScreen;

public class TTAdSdk {

    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdNative AD_NATIVE = new TTAdNative() {
        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            // The AdSlot, code id included, is ignored, so every load gets the same kind of ad.
            // The real SDK requests the ad unit named by the slot's code id.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!AdScreen.fills()) {
                    listener.onError(20001, "没有广告");
                    return;
                }
                RewardVideoAd ad = new RewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!AdScreen.fills()) {
                    listener.onError(20001, "没有广告");
                    return;
                }
                FullScreenVideoAd ad = new FullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }
    };

    /** A loaded reward video: watched to its end on the ad page, its reward verified. */
    private static class RewardVideoAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public int getRewardVideoAdType() {
            return 0;
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return () -> null;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            AdScreen.show(activity, new AdScreen.Events() {
                @Override
                public void shown() {
                    listener.onAdShow();
                }

                @Override
                public void watched() {
                    listener.onVideoComplete();
                    // The reward amount (0) and reward name (empty) are fixed here. The real SDK
                    // reports the amount and name set up for the ad unit.
                    listener.onRewardVerify(true, 0, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                }

                @Override
                public void closed() {
                    listener.onAdClose();
                }
            });
        }
    }

    /** A loaded full-screen video, watched to its end on the ad page. */
    private static class FullScreenVideoAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public MediationBaseManager getMediationManager() {
            return () -> null;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            AdScreen.show(activity, new AdScreen.Events() {
                @Override
                public void shown() {
                    listener.onAdShow();
                }

                @Override
                public void watched() {
                    listener.onVideoComplete();
                }

                @Override
                public void closed() {
                    listener.onAdClose();
                }
            });
        }
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "请先调用 init");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return context -> AD_NATIVE;
    }
}
