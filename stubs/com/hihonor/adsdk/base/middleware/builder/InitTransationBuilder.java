// Stand-in for the Honor ads SDK (荣耀广告): builds "SDK starts" transactions.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;

public class InitTransationBuilder extends TransationBuilder {

    public InitTransationBuilder(Emitter emitter) {
        super(emitter);
    }

    @Override
    public Transaction build() {
        return new ContractTransation<>(this, "10013", InitContract::new, retryCount, contract -> {
            contract.baseMap = params;
        });
    }
}
