// Stand-in for the Honor ads kit (荣耀广告): the key of an ad (request, ad unit and ad ids).
package com.hihonor.mms.ads.ppskit.base.util;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class AdIdentityUtils {

    public static String getAdKey(BaseAd ad) {
        return BaseAdInfoUtils.getAdKey(ad);
    }
}
