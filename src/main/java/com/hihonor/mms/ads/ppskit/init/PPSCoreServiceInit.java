/*
 * Runs one-time environment setup, initialising strategy control and then the ads singleton with
 * the same context; a separate setter passes the all-packages flag to that singleton.
 */
package com.hihonor.mms.ads.ppskit.init;

import android.content.Context;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.strategy.StrategyControl;

public class PPSCoreServiceInit {
    private static final String TAG = "EnvInit";

    private static volatile boolean isInit = false;

    public static void initEnv(final Context context) {
        if (!isInit) {
            synchronized (PPSCoreServiceInit.class) {
                if (!isInit) {
                    AdLogger.info(TAG, "doing initEnv");
                    // The flag is set before the init calls, so if one of them throws, later calls
                    // will not retry initialisation.
                    isInit = true;
                    StrategyControl.INSTANCE.init(context);
                    PpsHnAds.get().init(context);
                }
            }
        }
    }

    public static void setIsCanGetAllPackages(boolean isCanGetAllPackages) {
        PpsHnAds.get().isCanGetAllPackages = isCanGetAllPackages;
    }
}
