/*
 * Base for one call sent to a remote service through a RouteEventEmitter. The constructor copies
 * settings from a TransationBuilder, creates the request contract and picks the emit listener.
 * execute() then asks the getResultCallback hook for a callback, lets the subclass fill the
 * contract through fillContract, and hands itself to the emitter, exposing timeout, interceptors,
 * scheduler, callback and listener through its getters. When a LifecycleOwner is given, lifecycle
 * events flip the shared active flag that isActive reports.
 */
package com.hihonor.adsdk.base.middleware;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.adsdk.base.init.pps.ConnectRecord;
import com.hihonor.adsdk.base.init.pps.PPSServiceManager;
import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.adsdk.common.config.PpsSwitchUtils;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.CompressInterceptor;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.RemoteModes;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Transaction;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class AbsTransation<T extends BaseRemoteContract> implements
        Transaction, DefaultLifecycleObserver {
    private static final String TAG = "AbsTransation";
    private boolean enabled;
    private long timeout;
    private RouteEventEmitter emitter;
    private RemoteCallResultCallback callback;
    private T remoteContract;
    /**
     * Volatile so a clear() made on one thread is seen by isActive() on another; starts true so a
     * transaction built without a lifecycle owner is active at once.
     */
    private volatile boolean active = true;
    protected Scheduler remoteMode;
    private LifecycleOwner lifecycleOwner;
    private EmitListener emitListener;

    public AbsTransation(TransationBuilder builder) {
        this.emitter = builder.manager;
        // Only the direct superclass is checked: a subclass declared as extends
        // AbsTransation<SomeContract> yields SomeContract, built through its public no-argument
        // constructor. A deeper subclass, a type-variable argument (the cast fails) or a
        // constructor error all leave remoteContract null and fall through to createContract().
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] targetTypes = ((ParameterizedType) superclass)
                    .getActualTypeArguments();
            try {
                remoteContract = ((Class<T>) targetTypes[0])
                        .getConstructor().newInstance();

            } catch (Exception e) {
                AdLogger.info(TAG, "AbsTransation init error:" + e.getMessage());
            }
        }

        if (remoteContract == null) {
            remoteContract = (T) createContract();
        }
        enabled = builder.enabled;
        timeout = builder.timeout;
        remoteMode = builder.remoteMode;
        lifecycleOwner = builder.lifecycleOwner;
        EmitListener listener = builder.emitListener;
        if (builder.wrapListener) {
            // The wrapper logs each outcome with the transaction id, records timeouts with
            // ConnectRecord, then forwards to the builder's listener if one was set, so a null
            // listener still gets logging.
            emitListener = new EmitListener() {
                @Override
                public void onConnectFail() {
                    AdLogger.warn(TAG, "onEmitConnectFail:" + getTransactionId());
                    if (listener != null) {
                        listener.onConnectFail();
                    }
                }

                @Override
                public void onTimeout() {
                    AdLogger.warn(TAG, "onEmitTimeout:" + getTransactionId());
                    ConnectRecord.onIpcTimeout(getTransactionId());
                    if (listener != null) {
                        listener.onTimeout();
                    }
                }

                @Override
                public void onSuccess() {
                    AdLogger.warn(TAG, "onEmitSuccess:" + getTransactionId());
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFail() {
                    AdLogger.warn(TAG, "onEmitFail" + getTransactionId());
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            };
        } else {
            // Without wrapping, the builder's listener is used as is, so getEmitListener() may
            // return null.
            emitListener = listener;
        }
        // addObserver replays events up to the owner's current state, so an owner already created
        // calls onCreate right away, and its later destroy runs clear().
        if (lifecycleOwner != null) {
            // 如果传入生命周期处理函数，生命周期变化会改变激活状态，对应生效和失效
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * True only when the PPS switch is on and PPSServiceManager reports no connection;
     * getRemoteModeA and getRemoteModeB depend on it.
     */
    private boolean isRemoteUsable() {
        return PpsSwitchUtils.isPpsEnabled() &&
                !PPSServiceManager.getInstance().isConnected();
    }

    protected abstract void fillContract(T t);

    @Override
    public void clear() {
        active = false;
        AdLogger.info(TAG, "onClear");
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public RemoteCallResultCallback getResultCallback() {
        return null;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public ArrayList<AbsPPSServiceApiInterceptor> getInterceptors() {
        // A new list holding one CompressInterceptor is built on each call, so a caller may change
        // it without affecting later calls.
        ArrayList<AbsPPSServiceApiInterceptor> interceptors = new ArrayList(
                Arrays.asList(new CompressInterceptor(JsonUtils2.getJsonHelper()))
        );
        return interceptors;
    }

    @Override
    public Scheduler getRemoteMode() {
        return remoteMode;
    }

    @Override
    public RemoteCallResultCallback getCallback() {
        return callback;
    }

    @Override
    public void execute() {
        // Callback and contract are set before emit so both are in place when the emitter receives
        // this transaction; getCallback() returns null until execute() runs.
        callback = getResultCallback();
        fillContract(remoteContract);
        emitter.emit(this);
    }

    @Override
    public BaseRemoteContract getRemoteContract() {
        return remoteContract;
    }

    public EmitListener getEmitListener() {
        return emitListener;
    }

    /**
     * getRemoteModeA and getRemoteModeB fall back to MODE_DEFAULT unless isRemoteUsable();
     * getRemoteModeC needs only the PPS switch and then returns MODE_A.
     */
    public Scheduler getRemoteModeB() {
        return isRemoteUsable() ? RemoteModes.MODE_B : RemoteModes.MODE_DEFAULT;
    }

    public Scheduler getRemoteModeA() {
        return isRemoteUsable() ? RemoteModes.MODE_A : RemoteModes.MODE_DEFAULT;
    }

    public Scheduler getRemoteModeC() {
        return PpsSwitchUtils.isPpsEnabled() ? RemoteModes.MODE_A : RemoteModes.MODE_DEFAULT;

    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        active = true;
        AdLogger.info(TAG, "onCreate: " + owner.getLifecycle().getCurrentState().name());
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        clear();
        AdLogger.info(TAG, "onDestroy: " + owner.getLifecycle().getCurrentState().name());
    }

    /**
     * 设置启用或者禁用
     * @param enabled 启用标志
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
