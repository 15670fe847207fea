// Stand-in for the Honor ads SDK (荣耀广告): events of a shown ad.
package com.hihonor.adsdk.base.callback;

public interface AdListener {

    void onAdClosed();

    void onAdClicked();

    void onAdImpression();

    void onAdImpressionFailed(int errCode, String msg);

    void onMiniAppStarted();

    default void onAdSkip(int skipType) {
    }
}
