// Stand-in for the Honor ads SDK (荣耀广告): builds "SDK starts" transactions.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;

public class InitTransationBuilder extends TransationBuilder {

    public InitTransationBuilder(Emitter emitter) {
        super(emitter);
    }

    @Override
    public Transaction build() {
        return new AbsTransation<InitContract>(this) {
            @Override
            public String getCode() {
                return "10013";
            }

            @Override
            public BaseRemoteContract createContract() {
                return new InitContract();
            }

            @Override
            public int getRetryCount() {
                return retryCount;
            }

            @Override
            public Scheduler getProcessor() {
                return getRemoteModeC();
            }

            @Override
            protected void fillContract(InitContract contract) {
                contract.baseMap = params;
            }
        };
    }
}
