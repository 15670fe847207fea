// Stand-in for the Honor ads kit (荣耀广告): the kit's app downloads. The stand-in downloads
// nothing, so there is nothing to pause.
package com.hihonor.mms.ads.ppskit.base.download;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void pauseHostDownloads() {
    }

    public void pausePluginDownloads() {
    }
}
