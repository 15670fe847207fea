// Stand-in for the Honor ads SDK (荣耀广告): the transaction that the stand-in builders make: one
// command code, its contract and the values a builder fills in.
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Scheduler;

import java.util.function.Consumer;
import java.util.function.Supplier;

final class ContractTransation<T extends BaseRemoteContract> extends AbsTransation<T> {

    private final String code;
    private final Supplier<T> contract;
    private final int retryCount;
    private final Consumer<T> fill;

    ContractTransation(TransationBuilder builder, String code, Supplier<T> contract, int retryCount, Consumer<T> fill) {
        super(builder);
        this.code = code;
        this.contract = contract;
        this.retryCount = retryCount;
        this.fill = fill;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public BaseRemoteContract createContract() {
        return contract.get();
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
    protected void fillContract(T t) {
        fill.accept(t);
    }
}
