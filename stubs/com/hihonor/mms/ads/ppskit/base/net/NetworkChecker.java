// Stand-in for the Honor ads kit (荣耀广告): whether the device has a network.
package com.hihonor.mms.ads.ppskit.base.net;

import com.hihonor.adsdk.common.util.NetworkUtils;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;

public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(PpsHnAds.get().getContext());
    }
}
