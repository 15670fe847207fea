// Stand-in for the Honor ads SDK (荣耀广告): the coupon of an ad.
package com.hihonor.mms.ads.ipc.bean;

public class CouponInfo {

    private int couponType;

    public int getCouponType() {
        return couponType;
    }
}
