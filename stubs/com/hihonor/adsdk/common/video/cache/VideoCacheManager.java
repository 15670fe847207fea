// Stand-in for the Honor ads SDK (荣耀广告): the ad video cache. The stand-in caches no video.
package com.hihonor.adsdk.common.video.cache;

import android.content.Context;

public class VideoCacheManager {

    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    public Preloader getPreloader() {
        return (context, url) -> {
        };
    }

    public interface Preloader {
        void preload(Context context, String url);
    }
}
