// Stand-in for the Honor ads SDK (荣耀广告): the binding to the ads service.
package com.hihonor.adsdk.base.init.pps.connection;

import com.hihonor.mms.ads.ipc.IPPSServiceApi;

public class PPSServiceConnection {

    private final IpcApiWrap wrap;

    PPSServiceConnection(IPPSServiceApi api) {
        this.wrap = new IpcApiWrap(api);
    }

    public boolean isConnected() {
        return wrap.getApi() != null;
    }

    public IpcApiWrap getWrap() {
        return wrap;
    }

    public IpcApiWrap getService() {
        return wrap;
    }

    /** Calls the listener now when the service is bound; the stand-in never binds later. */
    public void onBinderReady(BinderReadyListener listener) {
        if (isConnected()) {
            listener.onBinderReady(this);
        }
    }

    public interface BinderReadyListener {
        void onBinderReady(PPSServiceConnection connection);
    }

    public static class IpcApiWrap extends com.hihonor.adsdk.base.init.pps.ipc.wrap.IpcApiWrap {
        IpcApiWrap(IPPSServiceApi api) {
            super(api);
        }
    }
}
