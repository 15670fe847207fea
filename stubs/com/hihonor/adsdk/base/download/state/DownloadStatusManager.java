// Stand-in for the Honor ads SDK (荣耀广告): download states of ads' apps for the SDK's download
// buttons. The stand-in shows no download buttons, so it keeps no states.
package com.hihonor.adsdk.base.download.state;

public class DownloadStatusManager {

    public static void updateStatus(String appPackage, int status, String adKey) {
    }
}
