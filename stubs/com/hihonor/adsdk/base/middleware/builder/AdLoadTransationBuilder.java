// Stand-in for the Honor ads SDK (荣耀广告): builds "load ads" transactions.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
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
        return new ContractTransation<>(this, "10010", AdLoadContract::new, retryCount, contract -> {
            contract.baseMap = params;
        });
    }
}
