// Stand-in for the Honor ads kit (荣耀广告): the interstitial ad page. The stand-in has no ad to
// show: the ad is closed at once.
package com.hihonor.mms.ads.ppskit.interstitial;

import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;

public class InterstitialActivity {

    public static void start(PpsAdListener listener) {
        listener.onAdClosed();
    }
}
