// Stand-in for the Honor ads SDK (荣耀广告): a transaction sender that takes extra interceptors.
package com.hihonor.adsdk.base.middleware;

import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;

public interface Emitter extends RouteEventEmitter {

    void addInterceptor(AbsPPSServiceApiInterceptor.TypedInterceptor interceptor);
}
