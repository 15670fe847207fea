/*
 * Collects settings for a transaction through chained setters that each return this;
 * AbsTransation's constructor reads manager, enabled, timeout, remoteMode, lifecycleOwner,
 * emitListener and wrapListener from it.
 */
package com.hihonor.adsdk.base.middleware;

import androidx.lifecycle.LifecycleOwner;

import com.hihonor.mms.ads.ipc.Scheduler;

import java.util.Map;

public abstract class TransationBuilder implements TransationBuilderSpec {
    protected RouteEventEmitter manager;
    /**
     * Defaults: retryCount 1, sticky false, timeout 0, enabled and wrapListener true; wrapListener
     * and enabled have package access and are read directly by AbsTransation.
     */
    protected int retryCount = 1;
    protected boolean sticky = false;
    protected Map<String, String> params;
    protected Scheduler remoteMode;
    protected LifecycleOwner lifecycleOwner;
    protected EmitListener emitListener;
    boolean wrapListener = true;
    protected long timeout;
    boolean enabled = true;

    public TransationBuilder(RouteEventEmitter manager) {
        this.manager = manager;
    }

    @Override
    public TransationBuilderSpec setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public TransationBuilderSpec setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    @Override
    public TransationBuilderSpec setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public TransationBuilderSpec setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public TransationBuilderSpec setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        return this;
    }

    /**
     * Replaces the emitter given to the constructor; whatever is set when AbsTransation's
     * constructor runs is the emitter that execute() uses.
     */
    public TransationBuilderSpec setManager(RouteEventEmitter emitter) {
        this.manager = emitter;
        return this;
    }

    @Override
    public TransationBuilderSpec setRemoteMode(Scheduler remoteMode) {
        this.remoteMode = remoteMode;
        return this;
    }

    @Override
    public TransationBuilderSpec setEmitListener(EmitListener emitListener) {
        this.emitListener = emitListener;
        return this;
    }

    /**
     * Passing false hands the listener to AbsTransation unwrapped, skipping its logging and the
     * ConnectRecord timeout record.
     */
    @Override
    public TransationBuilderSpec setWrapListener(boolean flag) {
        this.wrapListener = flag;
        return this;
    }
}
