// Stand-in for the Honor ads SDK (荣耀广告): an ad's tracking URLs, by event.
package com.hihonor.mms.ads.ipc.bean;

import java.util.List;

public class TrackUrl {

    private List<String> commons;
    private List<String> clicks;
    private List<String> impressions;
    private List<String> reservations;
    private List<String> feedBreak;
    private List<String> feedAutoPlay;
    private List<String> feedReach;
    private List<String> downloadStarts;
    private List<String> downloadSuccess;
    private List<String> installSuccess;

    public List<String> getCommons() {
        return commons;
    }

    public List<String> getClicks() {
        return clicks;
    }

    public List<String> getImpressions() {
        return impressions;
    }

    public List<String> getReservations() {
        return reservations;
    }

    public List<String> getFeedBreak() {
        return feedBreak;
    }

    public List<String> getFeedAutoPlay() {
        return feedAutoPlay;
    }

    public List<String> getFeedReach() {
        return feedReach;
    }

    public List<String> getDownloadStarts() {
        return downloadStarts;
    }

    public List<String> getDownloadSuccess() {
        return downloadSuccess;
    }

    public List<String> getInstallSuccess() {
        return installSuccess;
    }
}
