// Stand-in for the Honor ads kit (荣耀广告): "app installed" tracking event (see TrackEvent).
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

public class InstallSuccessTrack extends TrackEvent {

    public InstallSuccessTrack(int scene, int subScene, int type) {
        super("install success");
    }
}
