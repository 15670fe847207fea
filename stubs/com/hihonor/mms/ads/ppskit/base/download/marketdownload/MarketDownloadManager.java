// Stand-in for the Honor ads kit (荣耀广告): downloads through Honor's app market. There is no app
// market here.
package com.hihonor.mms.ads.ppskit.base.download.marketdownload;

public class MarketDownloadManager {

    private static final MarketDownloadManager INSTANCE = new MarketDownloadManager();

    public static MarketDownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isMarketDownloadEnabled() {
        return false;
    }

    public boolean isMarketEnabled() {
        return false;
    }
}
