// Stand-in for the Honor ads kit (荣耀广告): makes starters.
package com.hihonor.mms.ads.ppskit.base.start;

public class StartFactory {

    public static RemoteStartApp createRemoteStarter(StartAppBean startBean, boolean isStartInPicture) {
        return new RemoteStartApp(startBean, isStartInPicture);
    }
}
