// Stand-in for the Honor ads kit (荣耀广告): a URL for the log, without its query.
package com.hihonor.mms.ads.ppskit.base.util;

public class UrlUtils {

    public static String sanitizeUrl(String url) {
        int query = url == null ? -1 : url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
