// Stand-in for the Honor ads kit (荣耀广告): "feed video autoplay" tracking event (see TrackEvent).
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

public class FeedAutoPlayTrack extends TrackEvent {

    public FeedAutoPlayTrack() {
        super("feed auto play");
    }
}
