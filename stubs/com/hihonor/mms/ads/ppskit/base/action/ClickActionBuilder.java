// Stand-in for the Honor ads kit (荣耀广告): the action of a click on an ad (open its page, its
// app or its download). The stand-in has no ads, so a click starts nothing.
package com.hihonor.mms.ads.ppskit.base.action;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class ClickActionBuilder {

    private BaseAd ad;
    private int actionType;
    private int triggerScene;
    private int forcePromotionPurpose;
    private boolean reportRewardPoint;

    public static ClickActionBuilder getInstance() {
        return new ClickActionBuilder();
    }

    public ClickActionBuilder ad(BaseAd ad) {
        this.ad = ad;
        return this;
    }

    public ClickActionBuilder actionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public ClickActionBuilder triggerScene(int triggerScene) {
        this.triggerScene = triggerScene;
        return this;
    }

    public ClickActionBuilder forcePromotionPurpose(int forcePromotionPurpose) {
        this.forcePromotionPurpose = forcePromotionPurpose;
        return this;
    }

    public ClickActionBuilder reportRewardPoint(boolean reportRewardPoint) {
        this.reportRewardPoint = reportRewardPoint;
        return this;
    }

    public void start() {
    }
}
