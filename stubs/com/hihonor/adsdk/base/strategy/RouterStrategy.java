// Stand-in for the Honor ads SDK (荣耀广告): how transactions, service requests and ad pages go
// out. Transactions go through a remote emitter; service requests need the ads service, which this
// machine lacks; ad pages are started directly (-1 means started).
package com.hihonor.adsdk.base.strategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.adsdk.base.init.pps.connection.PPSServiceConnection;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.emitter.RemoteEmitterImpl;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.SdkContext;

import java.util.concurrent.CopyOnWriteArrayList;

public class RouterStrategy {

    private static final RouterStrategy INSTANCE = new RouterStrategy();

    public static RouterStrategy getInstance() {
        return INSTANCE;
    }

    public Emitter getEmitter(SdkContext sdkContext,
            CopyOnWriteArrayList<AbsPPSServiceApiInterceptor.Interceptor> interceptors) {
        RemoteEmitterImpl emitter = new RemoteEmitterImpl(sdkContext);
        for (AbsPPSServiceApiInterceptor.Interceptor interceptor : interceptors) {
            emitter.addInterceptor(new AbsPPSServiceApiInterceptor.TypedInterceptor(
                    interceptor.getType(), interceptor.getInterceptor()));
        }
        return emitter;
    }

    public Bundle route(PPSServiceConnection connection, String strategy, Bundle params) {
        return null;
    }

    public int route(Activity activity, Intent intent, Bundle bundle) {
        activity.startActivity(intent);
        return -1;
    }
}
