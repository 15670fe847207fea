// Stand-in for the Honor ads SDK (荣耀广告): builds "notify the ads service" transactions.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.contract.NotificationContract;

import java.util.Map;

public class NotificationTransationBuilder extends TransationBuilder {

    private final String serviceName;

    public NotificationTransationBuilder(String serviceName, Emitter emitter) {
        super(emitter);
        this.serviceName = serviceName;
    }

    @Override
    public NotificationTransationBuilder setParams(Map<String, String> params) {
        super.setParams(params);
        return this;
    }

    @Override
    public Transaction build() {
        return new ContractTransation<>(this, "10018", NotificationContract::new, retryCount, contract -> {
            contract.type = serviceName;
            contract.param = params;
        });
    }
}
