// Stand-in for the Honor ads kit (荣耀广告): download statuses after which nothing more happens
// (-1 none, 2006 failed, 2007 cancelled, 2008 paused, 2012 installed, 2013 removed).
package com.hihonor.mms.ads.ppskit.base.util;

public class DownloadStatusUtils {

    public static boolean isFinalStatus(int status) {
        return status == -1 || status == 2006 || status == 2007 || status == 2008 || status == 2012
                || status == 2013;
    }
}
