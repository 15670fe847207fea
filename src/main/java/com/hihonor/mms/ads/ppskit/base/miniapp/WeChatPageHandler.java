/*
 * Page variant of the shared launch path. It pins both the action type and the ad type to 5, so
 * setActionType has no effect on what startInternal sends.
 */
package com.hihonor.mms.ads.ppskit.base.miniapp;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

/**
 * WeChatPageHandler
 */
public class WeChatPageHandler extends BaseWeChatHandler {
    private static final String TAG = "WeChatPageHandler";

    /**
     * <p> WeChatPageHandler constructor</p>
     *
     * @param ad BaseAd
     */
    public WeChatPageHandler(BaseAd ad) {
        super(ad);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected int getActionType() {
        // Overrides the base getter, so startInternal always puts 5 in the bundle, whatever value
        // the field holds.
        return 5;
    }

    @Override
    protected int getAdType() {
        return 5;
    }
}
