// Stand-in for the Honor ads kit (荣耀广告): an event reported to an ad's tracking URLs. The
// stand-in calls no tracking URL: the event is logged.
package com.hihonor.mms.ads.ppskit.base.report.track.bean;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.List;

public class TrackEvent {

    private final String name;

    public TrackEvent(int appStatus, String type, String code, String content) {
        this("status " + appStatus + " " + type + " " + code + " " + content);
    }

    TrackEvent(String name) {
        this.name = name;
    }

    public void report(BaseAdInfo adInfo, List<String> urls) {
        track(adInfo, urls);
    }

    public void track(BaseAdInfo adInfo, List<String> urls) {
        AdLogger.i("TrackEvent", name + ": " + (urls == null ? 0 : urls.size()) + " tracking URLs not called");
    }

    public void trackByIds(String adId, String adUnitId, String requestId, List<String> urls, SdkContext sdkContext) {
        AdLogger.i("TrackEvent", name + " of ad " + adId + ": " + (urls == null ? 0 : urls.size()) + " tracking URLs not called");
    }
}
