// Stand-in for the Pangle (穿山甲 / GroMore) ad SDK: SDK start-up. start succeeds once init was
// called; the stand-in never serves ads: every load reports error 20001 (no ad) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdNative NO_AD_NATIVE = new TTAdNative() {
        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "没有广告"));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "没有广告"));
        }
    };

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
        return context -> NO_AD_NATIVE;
    }
}
