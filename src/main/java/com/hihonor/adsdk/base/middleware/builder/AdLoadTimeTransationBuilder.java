/*
 * Builds a report of ad-load timing. The constructor takes a request id and a time type and turns
 * off listener wrapping. Setters add a timestamp and an event map. The inner transaction sends an
 * AdLoadTimeContract on the default scheduler with the builder's retry count.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Schedulers;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadTimeContract;

import java.util.LinkedHashMap;

/**
 * 广告请求时间数据上报拼装类
 */
public class AdLoadTimeTransationBuilder extends TransationBuilder {
    private long timestamp;
    private int timeType;
    private String clientReqId;
    /**
     * Public and mutable, and stored by reference. Changes the caller makes to the map after
     * setEventMap are still present at fill time.
     */
    public LinkedHashMap<String, String> eventMap;

    /**
     * 广告请求 时间数据上报的 类拼装类
     *
     * @param emitter 上下文
     */
    public AdLoadTimeTransationBuilder(Emitter emitter, String clientReqId, int timeType) {
        // AdsTransationService.loadTimeBuilder passes its adUnitId argument in as clientReqId.
        super(emitter);
        this.clientReqId = clientReqId;
        this.timeType = timeType;
        // Passes false to setWrapListener in the constructor, before any setter can run.
        setWrapListener(false);
    }

    /**
     * 设置eventMap
     *
     * @return 此转换器本身
     */
    public AdLoadTimeTransationBuilder setEventMap(LinkedHashMap eventMap) {
        // Accepts a raw LinkedHashMap and keeps the caller's instance without copying it.
        this.eventMap = eventMap;
        return this;
    }


    public AdLoadTimeTransationBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }


    @Override
    public Transaction build() {
        return new AdTimeTransation();
    }

    public class AdTimeTransation extends AbsTransation<AdLoadTimeContract> {
        private static final String TAG = "AdTimeTransation";

        public AdTimeTransation() {
            super(AdLoadTimeTransationBuilder.this);
        }

        @Override
        public String getCode() {
            return "10017";
        }

        @Override
        public BaseRemoteContract createContract() {
            return new AdLoadTimeContract();
        }

        @Override
        public int getRetryCount() {
            return AdLoadTimeTransationBuilder.this.retryCount;
        }

        @Override
        public Scheduler getProcessor() {
            // Uses the default scheduler, unlike the click and exposure reports.
            return Schedulers.getDefault();
        }

        @Override
        protected void fillContract(AdLoadTimeContract contract) {
            // Unlike the click and exposure contracts, no baseMap is assigned here. Only these
            // four fields are filled, and the timestamp is 0 unless setTimestamp was called.
            contract.clientReqId = clientReqId;
            contract.timeType = timeType;
            contract.timestamp = timestamp;
            contract.eventMap = eventMap;
        }
    }
}
