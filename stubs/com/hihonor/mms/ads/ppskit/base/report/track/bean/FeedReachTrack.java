// Stand-in for the Honor ads kit (荣耀广告): "feed ad reached" tracking event (see TrackEvent).
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

public class FeedReachTrack extends TrackEvent {

    public FeedReachTrack() {
        super("feed reach");
    }
}
