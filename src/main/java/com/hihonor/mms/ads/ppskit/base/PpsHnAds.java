/*
 * A singleton entry point that stores the application context and runs SDK setup in a fixed order:
 * AdSdkCommon first, then the Initializer, then ConfigManager. isInitialized reports only whether
 * a context has been stored. initActivityLifecycle passes an Application to the same Initializer
 * separately from init.
 */
package com.hihonor.mms.ads.ppskit.base;

import android.app.Application;
import android.content.Context;

import com.hihonor.adsdk.common.AdSdkCommon;
import com.hihonor.mms.ads.ppskit.base.init.DefaultInitializer;
import com.hihonor.mms.ads.ppskit.base.init.Initializer;
import com.hihonor.mms.ads.ppskit.base.util.ConfigManager;

public class PpsHnAds {
    
    private static final String LOG_TAG = "PpsHnAds";
    /**
     * Volatile, so a context stored by init on one thread is seen by getContext and isInitialized
     * on other threads.
     */
    private volatile Context mContext;
    public boolean isCanGetAllPackages = false;
    private Initializer initializer = new DefaultInitializer();
    private PpsHnAds() {
    }

    public static PpsHnAds get() {
        return PpsHnAdsHolder.INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("SDK init context must not be null");
        }
        // Storing the application context rather than the given one keeps the singleton from
        // holding an Activity.
        mContext = context.getApplicationContext();
        AdSdkCommon.getInstance().init(context.getApplicationContext());
        initializer.initialize(mContext);
        ConfigManager.getInstance().init();
    }

    public void initActivityLifecycle(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("initActivityLifecycle application must not be null");
        }
        // Uses the same DefaultInitializer instance that init uses, this time given the
        // Application.
        initializer.initialize(application);
    }

    /**
     * Returns true as soon as init has stored the context, even if a later step in init threw.
     */
    public boolean isInitialized() {
        return mContext != null;
    }
    private static final class PpsHnAdsHolder {
        private static final PpsHnAds INSTANCE = new PpsHnAds();
    }
}
