// Stand-in for the Honor ads kit (荣耀广告): its server's URLs. The quick-app report URL is a
// setting (system property hnads.quickAppAddUrl), on this machine by default.
package com.hihonor.mms.ads.ppskit.config;

public class UrlConstants {

    public static final String QUICK_APP_ADD_URL =
            System.getProperty("hnads.quickAppAddUrl", "http://localhost/quickapp/add");
}
