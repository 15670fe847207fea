// Stand-in for the Honor ads SDK (荣耀广告): builds "report an event" transactions.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.EventContract;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventReportTransationBuilder extends TransationBuilder {

    private final String eventId;
    private BaseAdInfo adInfo;

    public EventReportTransationBuilder(Emitter emitter, String eventId) {
        super(emitter);
        this.eventId = eventId;
    }

    /** Values of any type; each is sent as its text. */
    @Override
    public EventReportTransationBuilder setParams(Map params) {
        Map<String, String> texts = new LinkedHashMap<>();
        for (Object entry : params.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            texts.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        super.setParams(texts);
        return this;
    }

    public EventReportTransationBuilder setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    @Override
    public Transaction build() {
        return new ContractTransation<>(this, "10011", EventContract::new, retryCount, contract -> {
            contract.baseMap = params;
            contract.eventId = eventId;
            contract.ad = adInfo;
        });
    }
}
