// Stand-in for the Honor ads kit (荣耀广告): the "download over mobile data?" page. The stand-in
// shows no such page and downloads nothing.
package com.hihonor.mms.ads.ppskit.base.dialog;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class DateFlowTipActivity {

    public static void start(BaseAd ad, int scene, int subType) {
    }

    public static void show(BaseAd ad, int scene, int subType) {
    }

    public static void showWithCallback(BaseAd ad, int scene, int subType, Runnable onShown) {
    }
}
