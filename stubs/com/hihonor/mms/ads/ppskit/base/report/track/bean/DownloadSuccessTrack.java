// Stand-in for the Honor ads kit (荣耀广告): "download done" tracking event (see TrackEvent).
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

public class DownloadSuccessTrack extends TrackEvent {

    public DownloadSuccessTrack(int scene, int subScene, int type) {
        super("download success");
    }
}
