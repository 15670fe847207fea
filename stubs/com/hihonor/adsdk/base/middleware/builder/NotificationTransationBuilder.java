// Stand-in for the Honor ads SDK (荣耀广告): builds "notify the ads service" transactions.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Scheduler;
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
        return new AbsTransation<NotificationContract>(this) {
            @Override
            public String getCode() {
                return "10018";
            }

            @Override
            public BaseRemoteContract createContract() {
                return new NotificationContract();
            }

            @Override
            public int getRetryCount() {
                return retryCount;
            }

            @Override
            public Scheduler getProcessor() {
                return getReportScheduler();
            }

            @Override
            protected void fillContract(NotificationContract contract) {
                contract.type = serviceName;
                contract.param = params;
            }
        };
    }
}
