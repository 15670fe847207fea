/*
 * Mini-program variant of the shared launch path. It only sets its own log tag and ad type, and
 * takes its action type from setActionType.
 */
package com.hihonor.mms.ads.ppskit.base.miniapp;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

/**
 * WeChatMiniHandler
 */
public class WeChatMiniHandler extends BaseWeChatHandler {
    private static final String TAG = "WeChatMiniHandler";

    /**
     * <p> WeChatMiniHandler constructor</p>
     *
     * @param ad BaseAd
     */
    public WeChatMiniHandler(BaseAd ad) {
        super(ad);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected int getAdType() {
        // Ad type used in failure reports raised by the inherited startInternal.
        return 107;
    }
}
