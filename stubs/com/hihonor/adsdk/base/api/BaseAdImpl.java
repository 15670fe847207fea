// Stand-in for the Honor ads SDK (荣耀广告): an ad over the BaseAdInfo the ads service sent.
package com.hihonor.adsdk.base.api;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.CouponInfo;
import com.hihonor.mms.ads.ipc.bean.ExpandAsset;

public class BaseAdImpl implements BaseAd {

    protected final BaseAdInfo adInfo;

    public BaseAdImpl(BaseAdInfo adInfo) {
        this.adInfo = adInfo == null ? new BaseAdInfo() : adInfo;
    }

    @Override
    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public String getAdId() {
        return adInfo.getAdId();
    }

    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @Override
    public String getRequestId() {
        return adInfo.getAdRequestId();
    }

    @Override
    public String getAppPackage() {
        return adInfo.getAppPackage();
    }

    @Override
    public int getPromotionPurpose() {
        return adInfo.getPromotionPurpose();
    }

    /** The stand-in's ads carry no coupon. */
    @Override
    public CouponInfo getCouponInfo() {
        return null;
    }

    /** The stand-in's ads carry no expanded assets. */
    @Override
    public ExpandAsset getExpandAsset() {
        return null;
    }
}
