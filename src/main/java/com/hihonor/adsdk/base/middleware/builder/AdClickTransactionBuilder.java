/*
 * Collects click-report options through chainable setters. build then returns an inner transaction
 * that reads those builder fields when fillContract runs, not when build is called. The
 * transaction sends a ClickContract on the report scheduler and takes its retry count from the
 * builder. Builder params become the contract's baseMap.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract;
import com.hihonor.mms.ads.ipc.bean.contract.ViewInfo;

/**
 * 广告点击拼装类
 */
public class AdClickTransactionBuilder extends TransationBuilder {
    private final BaseAdInfo ad;
    private int clickSource;
    /**
     * Defaults to -1, not 0, so an unset value can be told apart from an explicit 0.
     */
    private int forcePromotionPurpose = -1;
    /**
     * Defaults to true, so reward points are reported unless a caller turns this off.
     */
    private boolean isReportRewardPoint = true;
    private ViewInfo viewInfo;
    private int triggerScene;
    private int triggerAdActionType;
    private boolean isStartApp;
    private boolean isOnlyReportRewardPoint;

    /**
     * 广告点击拼装类
     *
     * @param emitter 上下文
     */
    public AdClickTransactionBuilder(Emitter emitter, BaseAdInfo baseAdInfo) {
        super(emitter);
        this.ad = baseAdInfo;
    }

    public AdClickTransactionBuilder setTriggerAdActionType(int triggerAdActionType) {
        this.triggerAdActionType = triggerAdActionType;
        return this;
    }

    /**
     * 设置clickSource
     *
     * @param clickSource clickSource
     * @return 此转换器本身
     */
    public AdClickTransactionBuilder setClickSource(int clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public AdClickTransactionBuilder setForcePromotionPurpose(int forcePromotionPurpose) {
        this.forcePromotionPurpose = forcePromotionPurpose;
        return this;
    }

    public AdClickTransactionBuilder setReportRewardPoint(boolean isReportRewardPoint) {
        this.isReportRewardPoint = isReportRewardPoint;
        return this;
    }

    public AdClickTransactionBuilder setTriggerScene(int triggerScene) {
        this.triggerScene = triggerScene;
        return this;
    }

    public AdClickTransactionBuilder setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        return this;
    }

    public AdClickTransactionBuilder setOnlyReportRewardPoint(boolean isOnlyReportRewardPoint) {
        this.isOnlyReportRewardPoint = isOnlyReportRewardPoint;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so a chain can go on to call click-specific
     * setters.
     */
    @Override
    public AdClickTransactionBuilder setAdPosition(int adPosition) {
        super.setAdPosition(adPosition);
        return this;
    }

    public AdClickTransactionBuilder setStartApp(boolean isStartApp) {
        this.isStartApp = isStartApp;
        return this;
    }

    @Override
    public Transaction build() {
        // The inner transaction is handed the builder itself through super, so it reads this
        // builder's fields and params.
        return new AdClickTransaction((Emitter) manager);
    }

    class AdClickTransaction extends AbsTransation<ClickContract> {

        public AdClickTransaction(Emitter emitter) {
            super(AdClickTransactionBuilder.this);
        }

        @Override
        public String getCode() {
            // Fixed code for this transaction kind. The other builders return 10014, 10016 and
            // 10017.
            return "10015";
        }

        @Override
        public BaseRemoteContract createContract() {
            return new ClickContract();
        }

        @Override
        public int getRetryCount() {
            // Read on each call, so it reflects the builder's retryCount at that moment.
            return AdClickTransactionBuilder.this.retryCount;
        }

        @Override
        public Scheduler getProcessor() {
            return getReportScheduler();
        }

        @Override
        protected void fillContract(ClickContract contract) {
            // The contract shares the builder's params instance rather than a copy.
            contract.baseMap = AdClickTransactionBuilder.this.params;
            // Each field is copied as it stands at fill time, with int fields at 0 and booleans at
            // false unless a setter ran.
            contract.ad = ad;
            contract.viewInfo = viewInfo;
            contract.triggerAdActionType = triggerAdActionType;
            contract.clickSource = clickSource;
            contract.triggerScene = triggerScene;
            contract.forcePromotionPurpose = forcePromotionPurpose;
            contract.isReportRewardPoint = isReportRewardPoint;
            contract.isStartApp = isStartApp;
            contract.isOnlyReportRewardPoint = isOnlyReportRewardPoint;
        }
    }
}
