/*
 * Mutable container pairing a list of MembershipPrice options with a vip flag, a VipInfoDTO and a
 * firstOrder flag. All are plain fields with getters and setters.
 */
package com.bridabex.nebulanotes.entitys.membership;

import java.util.List;

public class MembershipPriceResult {
    private boolean vip;
    private VipInfoDTO vipInfo;
    /**
     * Null until setPrices is called. The list is stored by reference, so later changes to it show
     * through the getter.
     */
    private List<MembershipPrice> prices;
    private boolean firstOrder;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public VipInfoDTO getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfoDTO vipInfo) {
        this.vipInfo = vipInfo;
    }

    public List<MembershipPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<MembershipPrice> prices) {
        this.prices = prices;
    }

    public boolean isFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(boolean firstOrder) {
        this.firstOrder = firstOrder;
    }
}
