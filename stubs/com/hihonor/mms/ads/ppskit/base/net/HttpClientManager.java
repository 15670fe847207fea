// Stand-in for the Honor ads kit (荣耀广告): its shared HTTP client.
package com.hihonor.mms.ads.ppskit.base.net;

import okhttp3.OkHttpClient;

public class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();

    private final OkHttpClient client = new OkHttpClient();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
