/*
 * Sends a Transaction over the service API obtained from PPSServiceManager, using the base class's
 * full chain plus a final interceptor that makes the call. That interceptor records how long
 * obtaining the API took and checks the wrapper, the API and the transaction. It then passes the
 * command on with a callback wrapper that drops results once the transaction is disabled. When
 * scheduleEnabled is set through setScheduleEnabled, dispatch sends unschedulable transactions on
 * the calling thread.
 */
package com.hihonor.adsdk.base.middleware.emitter;

import android.os.Bundle;
import android.os.SystemClock;

import com.hihonor.adsdk.base.init.pps.PPSServiceManager;
import com.hihonor.adsdk.base.init.pps.ipc.wrap.IpcApiWrap;
import com.hihonor.adsdk.base.middleware.EmitListener;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.IPPSServiceApi;
import com.hihonor.mms.ads.ipc.InterceptorChain;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.Transaction;

import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteEmitterImpl extends BaseEmitterImpl {
    /**
     * Off by default, in which case every dispatch takes the base scheduler path. Only
     * setScheduleEnabled changes it.
     */
    private boolean scheduleEnabled = false;

    private static final String TAG = "RemoteEmitterImpl";

    public RemoteEmitterImpl(SdkContext context) {
        super(context);
    }

    public RemoteEmitterImpl(SdkContext context,
        CopyOnWriteArrayList<AbsPPSServiceApiInterceptor.TypedInterceptor> interceptors) {
        super(context, interceptors);
    }

    /**
     * Appends the sending interceptor after everything the base class placed in the chain, then
     * returns what build produces, which sendWithApi starts.
     */
    private AbsPPSServiceApiInterceptor buildApiInterceptor(Transaction transaction, EmitListener listener,
                                                            InterceptorChain chain) {
        return chain.addInterceptor(new AbsPPSServiceApiInterceptor() {
            @Override
            public void sendCmd(String cmd, Bundle params, RemoteCallResultCallback callback) {
                // The timed span covers fetching the wrapper, the context check and getApi, all
                // measured in milliseconds on the monotonic elapsedRealtime clock.
                long start = SystemClock.elapsedRealtime();
                IpcApiWrap ipcApiWrap = PPSServiceManager.getInstance().sendCmd();
                if (ipcApiWrap == null) {
                    Logger.warn(TAG, "ipcApiWrap is null");
                    return;
                }
                // This runs inside the timed span, so a slow onContextUnavailable listener
                // inflates key_time_get_binder.
                if (listener != null && !ipcApiWrap.contextReady) {
                    listener.onContextUnavailable();
                }
                IPPSServiceApi ipcApi = ipcApiWrap.getApi();
                long spend = SystemClock.elapsedRealtime() - start;
                // Only waits over 1 ms are recorded. For example, start 1000 and end 1004 gives
                // spend 4 and key_time_get_binder = 4, while a spend of 0 or 1 leaves the Bundle
                // untouched.
                if (spend > 1) {
                    params.putLong("key_time_get_binder", spend);
                }
                if (ipcApi == null) {
                    Logger.warn(TAG, "ipcApi is null");
                    return;
                }
                // A null or disabled transaction sends nothing and calls neither listener method.
                if (transaction == null || !transaction.isEnabled()) {
                    Logger.warn(TAG, "transation is not enable");
                    return;
                }
                try {
                    ipcApi.sendCmd(cmd,params,
                        callback == null ? null : new RemoteCallResultCallback.Stub() {
                            @Override
                            public void onResult(String code, String msg, Bundle data) {
                                try {
                                    Logger.info(TAG, "onResult  code:" + code + "  msg:" + msg);
                                    // Results that arrive after the transaction is disabled are
                                    // dropped. Exceptions from the caller's callback are logged
                                    // and swallowed.
                                    if (!transaction.isEnabled()) {
                                        Logger.warn(TAG, "transation callback is not enable");
                                        return;
                                    }
                                    callback.onResult(code, msg, data);
                                } catch (Exception e) {
                                    Logger.warn(TAG, "onResult handle error:" + e.getMessage());
                                }
                            }
                        });
                    // onSuccess means the API call returned without throwing, not that a result
                    // arrived. The result may come later through the callback.
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError();
                    }
                    Logger.warn(TAG, "sendCmd error:" + e.getMessage());
                }
            }
        }).build();
    }

    @Override
    void sendWithApi(String cmd, Transaction transaction, EmitListener listener,
                     InterceptorChain chain) {
        buildApiInterceptor(transaction, listener, chain)
            .sendCmd(cmd, new Bundle(), transaction.getCallback());
    }

    @Override
    public void dispatch(Transaction transaction) {
        // With scheduling enabled, a non-schedulable transaction keeps its callback scheduler but
        // skips the transaction scheduler and is sent on the caller's thread. For example,
        // scheduleEnabled true with isSchedulable false sends inline, while scheduleEnabled false
        // always takes the base path.
        if (scheduleEnabled && !transaction.isSchedulable()) {
            // 只绑定回调调度器，直接发送
            bindScheduler(transaction);
            sendTransaction(transaction);
        } else {
            super.dispatch(transaction);
        }
    }

    /**
     * Returns this so the setter can be chained straight after construction.
     */
    public RemoteEmitterImpl setScheduleEnabled(boolean scheduleEnabled) {
        this.scheduleEnabled = scheduleEnabled;
        return this;
    }
}
