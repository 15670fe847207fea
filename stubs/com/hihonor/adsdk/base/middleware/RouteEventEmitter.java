// Stand-in for the Honor ads SDK (荣耀广告): sends transactions.
package com.hihonor.adsdk.base.middleware;

import com.hihonor.mms.ads.ipc.Transaction;

public interface RouteEventEmitter {

    void dispatch(Transaction transaction);

    default void emit(Transaction transaction) {
        dispatch(transaction);
    }
}
