// Stand-in for the Tencent GDT (优量汇) ad SDK: SDK start-up. Starting succeeds once
// initWithoutStart was called (the ads themselves: RewardVideoAD, UnifiedInterstitialAD, UnifiedBannerView).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (appId == null) {
            listener.onStartFailed(new IllegalStateException("请先调用 initWithoutStart"));
        } else {
            listener.onStartSuccess();
        }
    }
}
