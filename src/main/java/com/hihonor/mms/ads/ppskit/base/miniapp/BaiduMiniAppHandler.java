/*
 * Gives the shared mini-app handler this host app's label, target package and ad type. The ad's
 * own package wins only when it is non-empty; otherwise a hard-coded default is used.
 */
package com.hihonor.mms.ads.ppskit.base.miniapp;

import android.text.TextUtils;

import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

/**
 * <p> BaiduMiniAppHandler</p>
 */
public class BaiduMiniAppHandler extends BaseMiniAppHandler {
    private static final String TAG = "BaiduMiniAppHandler";

    /**
     * <p> BaiduMiniAppHandler constructor</p>
     *
     * @param ad BaseAd
     */
    public BaiduMiniAppHandler(BaseAd ad) {
        super(ad);
    }

    @Override
    protected String getAppName() {
        // The label comes from string resources through the global PpsHnAds context, so it is
        // localized.
        return PpsHnAds.get().getContext().getString(R.string.ads_app_name_bai_du);
    }

    @Override
    protected String getPackageName() {
        // Both the no-ad case and an empty ad package return the default, so the result is never
        // null or empty.
        if (!hasAd()) {
            return "com.baidu.searchbox";
        }
        if (TextUtils.isEmpty(ad.getAppPackage())) {
            return "com.baidu.searchbox";
        }
        return ad.getAppPackage();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected int getAdType() {
        // Fixed ad type code reported by this handler.
        return 108;
    }
}
