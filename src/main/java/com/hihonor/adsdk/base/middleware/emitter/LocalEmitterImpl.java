/*
 * Sends a Transaction to the service API obtained from PPSServiceManager, bypassing schedulers and
 * the transaction's own interceptors. dispatch calls sendTransaction directly, and the empty
 * addTransactionInterceptors override leaves only the emitter-wide type 1 and type 2 interceptors
 * in the chain. sendWithApi appends a final interceptor that checks the wrapper, the API and the
 * transaction before passing the command to an ILocalService. That interceptor wraps the callback
 * so results are dropped once the transaction is disabled.
 */
package com.hihonor.adsdk.base.middleware.emitter;

import android.os.Bundle;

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
import com.hihonor.mms.ads.ppskit.service.api.ILocalService;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocalEmitterImpl extends BaseEmitterImpl {

    private static final String TAG = "LocalEmitterImpl";

    public LocalEmitterImpl(SdkContext sdkContext) {
        super(sdkContext);
    }

    public LocalEmitterImpl(SdkContext sdkContext,
        CopyOnWriteArrayList<AbsPPSServiceApiInterceptor.TypedInterceptor> interceptors) {
        super(sdkContext, interceptors);
    }

    /**
     * Neither the transaction's scheduler nor its callback scheduler is bound here. Interceptors,
     * the send and the listener calls therefore all run on the caller's thread.
     */
    @Override
    public void dispatch(Transaction transaction) {
        // 直接发送，不经过调度器
        sendTransaction(transaction);
    }

    /**
     * Left empty, so interceptors attached to the transaction itself never join the chain on this
     * path. sendTransaction still calls it between the type 1 and type 2 groups.
     */
    @Override
    protected void addTransactionInterceptors(Transaction transaction, InterceptorChain interceptorChain) {

    }

    @Override
    void sendWithApi(String cmd, Transaction transaction, EmitListener listener,
                     InterceptorChain chain) {
        // Built anew for each send and captures the transaction and listener. It is added after
        // every other interceptor in the chain, and it is the one that calls the service API.
        AbsPPSServiceApiInterceptor serviceApiInterceptor = new AbsPPSServiceApiInterceptor() {
            @Override
            public void sendCmd(String cmd, Bundle params, RemoteCallResultCallback callback) {
                IpcApiWrap ipcApiWrap = PPSServiceManager.getInstance().sendCmd();
                if (ipcApiWrap == null) {
                    Logger.warn(TAG, "ipcApiWrap is null");
                    return;
                }
                IPPSServiceApi ipcApi = ipcApiWrap.getApi();

                // A context that is not ready only raises onContextUnavailable. The send still
                // goes ahead if the API is present.
                if (listener != null && !ipcApiWrap.contextReady) {
                    Logger.warn(TAG, "maybe context is null");
                    listener.onContextUnavailable();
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
                    // Any other api type sends nothing, and the listener is neither told of an
                    // error nor of success. onSuccess is called only once a local service accepts the command.
                    if (ipcApi instanceof ILocalService) {
                        ((ILocalService) ipcApi).sendCmd(cmd, params,
                            mServiceInterceptorChain.getInterceptorChain(),
                            callback == null ? null : new RemoteCallResultCallback.Stub() {
                                @Override
                                public void onResult(String code, String msg, Bundle data) {
                                    try {
                                        Logger.info(TAG, "onResult  code:" + code + "  msg:" + msg);
                                        // Checked again when the result arrives, so disabling the
                                        // transaction after the send drops the result instead of
                                        // passing it on. Any exception thrown by the caller's
                                        // callback is logged and swallowed.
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
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                } catch (Exception e) {
                    // An exception from sendCmd, or from onSuccess itself, is logged and becomes
                    // onError rather than propagating to dispatch's caller.
                    if (listener != null) {
                        listener.onError();
                    }
                    Logger.warn(TAG, "sendCmd error:" + e.getMessage());
                }
            }
        };

        // Each send starts from an empty Bundle. The command and callback come from the
        // transaction through sendTransaction, and addInterceptor returns the chain so build can
        // follow it.
        chain.addInterceptor(serviceApiInterceptor)
            .build()
            .sendCmd(cmd, new Bundle(), transaction.getCallback());
    }
}
