// Stand-in for the Honor ads kit (荣耀广告): "download started" tracking event (see TrackEvent).
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

public class DownloadStartTrack extends TrackEvent {

    public DownloadStartTrack(int scene, int subScene, int type) {
        super("download start");
    }
}
