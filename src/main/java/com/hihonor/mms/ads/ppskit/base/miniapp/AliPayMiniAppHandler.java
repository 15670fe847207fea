/*
 * Supplies the shared mini-app handler with the label, target package and ad type for one host
 * app. The package comes from the ad when the ad carries a non-empty one, and otherwise from a
 * hard-coded default.
 */
package com.hihonor.mms.ads.ppskit.base.miniapp;

import android.text.TextUtils;

import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

/**
 * <p>AliPay mini app Handler.</p>
 */
public class AliPayMiniAppHandler extends BaseMiniAppHandler {
    private static final String TAG = "AliPayMiniAppHandler";

    /**
     * <p> AliPay mini app Handler constructor</p>
     * @param ad BaseAd
     */
    public AliPayMiniAppHandler(BaseAd ad) {
        super(ad);
    }

    @Override
    protected String getAppName() {
        // The label is read from the SDK's string resources through the global PpsHnAds context,
        // so it follows the device language.
        return PpsHnAds.get().getContext().getString(R.string.ads_app_name_zhi_fu_bao);
    }

    @Override
    protected String getPackageName() {
        // A missing ad and an ad with a null or empty package both fall back to the same default,
        // so this method never returns null or empty.
        if (!hasAd()) {
            return "com.eg.android.AlipayGphone";
        }
        if (TextUtils.isEmpty(ad.getAppPackage())) {
            return "com.eg.android.AlipayGphone";
        }
        return ad.getAppPackage();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected int getAdType() {
        // Fixed ad type code passed on by this handler; each handler subclass returns its own
        // constant.
        return 109;
    }
}
