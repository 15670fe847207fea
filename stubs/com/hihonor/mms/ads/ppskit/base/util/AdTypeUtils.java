// Stand-in for the Honor ads kit (荣耀广告): whether an ad downloads an app (promotion purpose 0).
package com.hihonor.mms.ads.ppskit.base.util;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class AdTypeUtils {

    public static boolean isDownloadAd(BaseAd ad) {
        return ad.getPromotionPurpose() == 0;
    }
}
