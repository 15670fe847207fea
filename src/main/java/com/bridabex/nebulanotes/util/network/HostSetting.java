package com.bridabex.nebulanotes.util.network;

/**
 * Where an outside host named in the code is reached. The code's own URL is the default; the
 * system property "host.&lt;host name&gt;" names another origin (scheme, host and port) for that host,
 * which keeps the URL's path and query. The start command and the tests point them at the
 * stand-in server.
 */
public final class HostSetting {

    private HostSetting() {
    }

    public static String url(String url) {
        int start = url.indexOf("://") + 3;
        if (start < 3) {
            return url;
        }
        int end = url.indexOf('/', start);
        end = end < 0 ? url.length() : end;
        String origin = System.getProperty("host." + url.substring(start, end));
        return origin == null ? url : origin + url.substring(end);
    }
}
