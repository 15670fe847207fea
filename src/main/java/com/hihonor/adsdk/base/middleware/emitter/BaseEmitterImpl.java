/*
 * Routes a Transaction to a service API through an interceptor chain and leaves the final send to
 * subclasses. dispatch binds the transaction's callback scheduler, then runs sendTransaction
 * either inline or on the transaction's scheduler. sendTransaction rejects transactions that need
 * PPS while it is switched off. Otherwise it stamps scene and SdkContext on the contract, builds
 * the chain and hands it to sendWithApi. The shared interceptor list can be passed in at
 * construction or created lazily by addInterceptor.
 */
package com.hihonor.adsdk.base.middleware.emitter;

import android.os.RemoteException;

import com.hihonor.adsdk.base.init.pps.RemoteCallBackWrap;
import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.EmitListener;
import com.hihonor.adsdk.common.config.PpsSwitchUtils;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.InterceptorChain;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Transaction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseEmitterImpl implements Emitter {
    private SdkContext sdkContext;
    /**
     * Emitter-wide interceptors, each tagged with a type. sendTransaction reads only types 1 and
     * 2, so entries of any other type are stored but not placed in its chains. The list may be
     * null until the first addInterceptor call.
     */
    private CopyOnWriteArrayList<AbsPPSServiceApiInterceptor.TypedInterceptor> interceptors;
    private static final String TAG = "BaseEmitterImpl";

    public BaseEmitterImpl(SdkContext context) {
        this.sdkContext = context;
    }

    public BaseEmitterImpl(SdkContext context,
        CopyOnWriteArrayList<AbsPPSServiceApiInterceptor.TypedInterceptor> interceptors) {
        this.sdkContext = context;
        this.interceptors = interceptors;
    }

    @Override
    public void addInterceptor(AbsPPSServiceApiInterceptor.TypedInterceptor interceptor) {
        // The lock only guards creating the list. Adds go straight to the CopyOnWriteArrayList,
        // which handles concurrent adds itself, and adding the same interceptor twice puts it into
        // each matching chain twice.
        if (interceptors == null) {
            synchronized (this) {
                if (interceptors == null) {
                    interceptors = new CopyOnWriteArrayList<>();
                }
            }
        }
        interceptors.add(interceptor);
    }

    protected void sendTransaction(Transaction transaction) {
        // 发送
        String cmd = transaction.getCmd();
        Logger.info(TAG, "real send:" + cmd);

        BaseRemoteContract contract = transaction.getContract();
        // Only AbsTransation instances carry an EmitListener. For any other Transaction the
        // listener stays null and every listener call below is skipped.
        EmitListener listener = null;
        if (transaction instanceof AbsTransation) {
            listener = ((AbsTransation) transaction).getEmitListener();
        }

        // Early exit when PPS is required but switched off. The caller's callback gets code
        // "40004", the listener gets onError, and no interceptor or API is reached. A
        // RemoteException from the callback is logged rather than rethrown, so onError still runs.
        if (transaction.isPpsRequired() && !PpsSwitchUtils.isPpsEnabled()) {
            Logger.warn(TAG, "pps service api is not enable");
            RemoteCallResultCallback callback = transaction.getCallback();
            if (callback != null) {
                try {
                    callback.onResult("40004", "remote service is dead", null);
                } catch (RemoteException e) {
                    Logger.warn(TAG, "RemoteCallResultCallback error:" + e.getMessage());
                }
            }
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        // 设置场景和SdkContext
        contract.scene = transaction.getScene();
        contract.sdkContext = sdkContext;

        // 构建拦截器
        InterceptorChain chain = new InterceptorChain(transaction);
        // 添加类型1的拦截器
        addInterceptorsOfType(chain, 1);
        // 添加transaction自带的拦截器
        addTransactionInterceptors(transaction, chain);
        // 添加类型2的拦截器
        addInterceptorsOfType(chain, 2);
        // 发送
        sendWithApi(cmd, transaction, listener, chain);
    }

    /**
     * Called last by sendTransaction, with a chain already holding type 1, transaction-own and
     * type 2 interceptors in that order. Implementations append the interceptor that performs the
     * real send, build the chain and start it. Being package-private, it can only be implemented
     * in this package.
     */
    abstract void sendWithApi(String cmd, Transaction transaction, EmitListener listener, InterceptorChain chain);

    /**
     * 绑定回调调度器
     */
    protected void bindScheduler(Transaction transaction) {
        RemoteCallResultCallback callback = transaction.getCallback();
        Scheduler schedule = transaction.getCallbackScheduler();
        // Only a RemoteCallBackWrap can take a scheduler. Any other callback, or a missing
        // scheduler, leaves the callback unchanged.
        if (schedule != null && callback instanceof RemoteCallBackWrap) {
            ((RemoteCallBackWrap) callback).setScheduler(schedule);
        }
    }

    protected void addTransactionInterceptors(Transaction transaction, InterceptorChain chain) {
        List<AbsPPSServiceApiInterceptor> list = transaction.getInterceptors();
        if (list != null) {
            for (AbsPPSServiceApiInterceptor interceptor : list) {
                chain.addInterceptor((interceptor));
            }
        }
    }

    protected void addInterceptorsOfType(InterceptorChain chain, int type) {
        if (interceptors != null) {
            for (AbsPPSServiceApiInterceptor.TypedInterceptor val : interceptors) {
                if (val.getType() == type) {
                    chain.addInterceptor(val.getInterceptor());
                }
            }
        }
    }

    @Override
    public void dispatch(Transaction transaction) {
        // 绑定回调调度器
        bindScheduler(transaction);
        Scheduler scheduler = transaction.getScheduler();
        // Without a scheduler, the interceptors and the send run on the calling thread. With one,
        // only the callback-scheduler binding happens synchronously.
        if (scheduler == null) {
            sendTransaction(transaction);
        } else {
            scheduler.execute(() -> sendTransaction(transaction));
        }
    }
}
