// Stand-in for the Honor ads SDK (荣耀广告): an ad as the app side sees it.
package com.hihonor.adsdk.base.api;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.CouponInfo;
import com.hihonor.mms.ads.ipc.bean.ExpandAsset;

public interface BaseAd {

    BaseAdInfo getAdInfo();

    String getAdId();

    String getAdUnitId();

    String getRequestId();

    String getAppPackage();

    int getPromotionPurpose();

    CouponInfo getCouponInfo();

    ExpandAsset getExpandAsset();
}
