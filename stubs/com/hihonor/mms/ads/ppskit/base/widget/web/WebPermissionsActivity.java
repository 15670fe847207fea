// Stand-in for the Honor ads kit (荣耀广告): the page with an ad app's permissions and privacy
// policy. The stand-in's ads have none, so no page opens.
package com.hihonor.mms.ads.ppskit.base.widget.web;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class WebPermissionsActivity {

    public static void start(BaseAd ad, int clickScene) {
    }
}
