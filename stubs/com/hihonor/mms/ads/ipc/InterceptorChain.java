// Stand-in for the Honor ads SDK (荣耀广告) IPC: the interceptor chain of one transaction.
package com.hihonor.mms.ads.ipc;

public class InterceptorChain extends InterceptorChainBuilder {

    private final Transaction transaction;

    public InterceptorChain(Transaction transaction) {
        this.transaction = transaction;
    }
}
