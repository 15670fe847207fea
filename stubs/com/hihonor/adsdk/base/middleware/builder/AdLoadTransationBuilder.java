// Stand-in for the Honor ads SDK (荣耀广告): builds "load ads" transactions.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.AdSlotWrap;
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadContract;

public class AdLoadTransationBuilder extends TransationBuilder {

    private final AdSlotWrap adSlotWrap;

    public AdLoadTransationBuilder(Emitter emitter, AdSlotWrap adSlotWrap) {
        super(emitter);
        this.adSlotWrap = adSlotWrap;
    }

    @Override
    public Transaction build() {
        return new AbsTransation<AdLoadContract>(this) {
            @Override
            public String getCode() {
                return "10010";
            }

            @Override
            public BaseRemoteContract createContract() {
                return new AdLoadContract();
            }

            @Override
            public int getRetryCount() {
                return retryCount;
            }

            @Override
            public Scheduler getProcessor() {
                return getRemoteModeA();
            }

            @Override
            protected void fillContract(AdLoadContract contract) {
                contract.baseMap = params;
            }
        };
    }
}
