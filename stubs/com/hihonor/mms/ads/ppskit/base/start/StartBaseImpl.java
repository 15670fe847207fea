// Stand-in for the Honor ads kit (荣耀广告): base of the starters that try a deep link first;
// what is left to them is starting the ad's app.
package com.hihonor.mms.ads.ppskit.base.start;

public abstract class StartBaseImpl extends RemoteStartApp {

    public StartBaseImpl(StartAppBean startAppBean, boolean isStartInPicture) {
        super(startAppBean, isStartInPicture);
    }
}
