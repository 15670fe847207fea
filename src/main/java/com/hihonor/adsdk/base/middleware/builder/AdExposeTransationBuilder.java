/*
 * Collects ad-exposure data such as visible percentage, screen position, view size and win price
 * through chainable setters. build then returns an inner transaction that writes them into an
 * ExposeContract when fillContract runs. The transaction uses the report scheduler, the builder's
 * retry count and the builder's params as baseMap.
 */
package com.hihonor.adsdk.base.middleware.builder;

import android.view.View;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.ExposeContract;
import com.hihonor.mms.ads.ipc.bean.contract.ViewInfo;

/**
 * 广告曝光拼装类
 */
public class AdExposeTransationBuilder extends TransationBuilder {
    /**
     * The ad passed to the constructor. It has no setter, so it can only be replaced by building
     * another builder.
     */
    private BaseAdInfo ad;
    private int showPercent;
    private int screenX;
    private int screenY;
    /**
     * A long rather than an int, and it stays 0 unless setWinPrice is called.
     */
    private long winPrice;
    private int viewWidth;
    private int viewHeight;
    private String viewType;
    private View view;

    /**
     * 广告曝光拼装类
     *
     * @param emitter 上下文
     */
    public AdExposeTransationBuilder(Emitter emitter, BaseAdInfo ad) {
        super(emitter);
        this.ad = ad;
    }

    /**
     * 设置winPrice
     *
     * @param winPrice winPrice
     * @return 此转换器本身
     */
    public AdExposeTransationBuilder setWinPrice(long winPrice) {
        this.winPrice = winPrice;
        return this;
    }

    /**
     * 设置screenX
     *
     * @param screenX screenX
     * @return 此转换器本身
     */
    public AdExposeTransationBuilder setScreenX(int screenX) {
        this.screenX = screenX;
        return this;
    }

    /**
     * 设置screenY
     *
     * @param screenY screenY
     * @return 此转换器本身
     */
    public AdExposeTransationBuilder setScreenY(int screenY) {
        this.screenY = screenY;
        return this;
    }

    /**
     * 设置setShowPercent
     *
     * @param showPercent showPercent
     * @return 此转换器本身
     */
    public AdExposeTransationBuilder setShowPercent(int showPercent) {
        this.showPercent = showPercent;
        return this;
    }

    /**
     * 设置viewHeight
     *
     * @param viewHeight viewHeight
     * @return 此转换器本身
     */
    public AdExposeTransationBuilder setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }

    /**
     * 设置viewWidth
     *
     * @param viewWidth viewWidth
     * @return 此转换器本身
     */
    public AdExposeTransationBuilder setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        return this;
    }


    public AdExposeTransationBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Returns this builder's own type, so exposure setters can still be chained after it.
     */
    @Override
    public AdExposeTransationBuilder setAdPosition(int adPosition) {
        super.setAdPosition(adPosition);
        return this;
    }

    public AdExposeTransationBuilder setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    @Override
    public Transaction build() {
        // The inner instance captures this builder, so later setter calls are still seen when the
        // contract is filled.
        return new AdExposeTransation();
    }

    class AdExposeTransation extends AbsTransation<ExposeContract> {
        private static final String TAG = "AdExposeTransation";

        public AdExposeTransation() {
            super(AdExposeTransationBuilder.this);
        }

        @Override
        public String getCode() {
            // Exposure code. The click builder returns 10015 and the jump builder returns 10016.
            return "10014";
        }

        @Override
        public BaseRemoteContract createContract() {
            return new ExposeContract();
        }

        @Override
        public int getRetryCount() {
            return AdExposeTransationBuilder.this.retryCount;
        }

        @Override
        public Scheduler getProcessor() {
            // Sent on the same report scheduler as clicks.
            return getReportScheduler();
        }

        @Override
        protected void fillContract(ExposeContract contract) {
            // The contract holds the builder's params instance, the same as in the click builder.
            contract.baseMap = AdExposeTransationBuilder.this.params;
            contract.ad = ad;
            // Every fill gets a fresh, empty ViewInfo object.
            contract.viewInfo = new ViewInfo();
            contract.viewType = viewType;
            // Sizes, percentage and coordinates are copied as ints and are 0 unless their setters
            // were called.
            contract.viewWidth = viewWidth;
            contract.viewHeight = viewHeight;
            contract.showPercent = showPercent;
            contract.screenX = screenX;
            contract.screenY = screenY;
            contract.winPrice = winPrice;
        }
    }
}
