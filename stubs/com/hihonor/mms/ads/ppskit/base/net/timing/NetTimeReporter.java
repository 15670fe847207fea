// Stand-in for the Honor ads kit (荣耀广告): timings of ad loads for the ad server's analytics. The
// stand-in has no analytics: timings are logged.
package com.hihonor.mms.ads.ppskit.base.net.timing;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.SdkContext;

public class NetTimeReporter {

    private static final String TAG = "NetTimeReporter";
    private static final NetTimeReporter INSTANCE = new NetTimeReporter();

    public static NetTimeReporter getInstance() {
        return INSTANCE;
    }

    public void reportTime(String clientRequestId, int timeType, long time) {
        AdLogger.d(TAG, clientRequestId + " time " + timeType + ": " + time);
    }

    public void reportFlag(String clientRequestId, boolean connected) {
        AdLogger.d(TAG, clientRequestId + " ipc connected: " + connected);
    }

    public void reportAdLoad(String adUnitId, String mediaRequestId, String requestId, int adType,
            int dataType, int loadType, SdkContext sdkContext) {
        AdLogger.d(TAG, "ad load " + adUnitId + " " + requestId + " type " + adType + "/" + dataType + "/" + loadType);
    }
}
