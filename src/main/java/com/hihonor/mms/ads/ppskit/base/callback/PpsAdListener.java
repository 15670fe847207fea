package com.hihonor.mms.ads.ppskit.base.callback;

/**
 * @description Listener (Base class), The developer is responsible for inheriting the listener
 *     according to the advertising type.
 */
public class PpsAdListener {
    /** Invoke when ad click from app. */
    public void onAdClicked() {}

    /** Invoke when ad closed by app users. */
    public void onAdClosed() {}

    /** Invoke when ad show impression report success. */
    public void onAdImpression() {}

    /**
     * Invoke when ad show impression report failed.
     *
     * @param errType ad impression fail error type
     * @param errMsg ad impression fail err msg
     */
    public void onAdImpressionFailed(int errType, String errMsg) {}

    /** Invoke when ad skip from app. */
    public void onAdSkip(int finishCode) {}

    /** Mini-program startup successful callback. */
    public void onMiniAppStarted() {}
}
