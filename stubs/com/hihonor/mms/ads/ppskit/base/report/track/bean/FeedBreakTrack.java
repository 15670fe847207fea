// Stand-in for the Honor ads kit (荣耀广告): "feed video stopped" tracking event (see TrackEvent).
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

public class FeedBreakTrack extends TrackEvent {

    public FeedBreakTrack(String playTime, String breakType) {
        super("feed break " + playTime + " " + breakType);
    }
}
