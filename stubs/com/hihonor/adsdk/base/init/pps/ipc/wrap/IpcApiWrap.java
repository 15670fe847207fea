// Stand-in for the Honor ads SDK (荣耀广告): the bound ads service, and whether its context is ready.
package com.hihonor.adsdk.base.init.pps.ipc.wrap;

import com.hihonor.mms.ads.ipc.IPPSServiceApi;

public class IpcApiWrap {

    public boolean contextReady;
    private final IPPSServiceApi api;

    public IpcApiWrap(IPPSServiceApi api) {
        this.api = api;
    }

    public IPPSServiceApi getApi() {
        return api;
    }
}
