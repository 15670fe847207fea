// Stand-in for the Honor ads SDK (荣耀广告): SDK entry point. It keeps the configuration; the
// ads are loaded by RewardAdLoad.
package com.hihonor.adsdk.base;

import android.app.Application;
import android.content.Context;

import com.hihonor.adsdk.base.init.HnAdConfig;

public class HnAds {

    private static final HnAds INSTANCE = new HnAds();

    private HnAdConfig config;
    private Context context;

    public static HnAds get() {
        return INSTANCE;
    }

    /** The stand-in's ad page (ads.AdScreen) reports its own events: no activities to track. */
    public void initActivityLifecycle(Application application) {
    }

    public void init(Context context, HnAdConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public HnAdConfig getCfg() {
        return config;
    }
}
