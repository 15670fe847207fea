// Stand-in for the Honor ads SDK (荣耀广告): the settings of a transaction builder. The stand-in
// keeps no transaction cache and never retries, so setCache and setRetry change nothing.
package com.hihonor.adsdk.base.middleware;

import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Transaction;

import java.util.Map;

public interface TransationBuilderSpec {

    TransationBuilderSpec setParams(Map<String, String> params);

    TransationBuilderSpec setSticky(boolean sticky);

    TransationBuilderSpec setEnabled(boolean enabled);

    TransationBuilderSpec setTimeout(long timeout);

    TransationBuilderSpec setRemoteMode(Scheduler remoteMode);

    TransationBuilderSpec setEmitListener(EmitListener emitListener);

    TransationBuilderSpec setWrapListener(boolean flag);

    default TransationBuilderSpec setAdPosition(int adPosition) {
        return this;
    }

    default TransationBuilderSpec setCache(boolean cache) {
        return this;
    }

    default TransationBuilderSpec setRetry(boolean retry) {
        return this;
    }

    Transaction build();
}
