// Stand-in for the Honor ads kit (荣耀广告): the connection to the ad server, per SDK type. The
// stand-in keeps no connection, so there is nothing to reset.
package com.hihonor.mms.ads.ppskit.base.net;

public class NetManager {

    private static final NetManager INSTANCE = new NetManager();

    public static NetManager getInstance(int sdkType) {
        return INSTANCE;
    }

    public void reset() {
    }
}
