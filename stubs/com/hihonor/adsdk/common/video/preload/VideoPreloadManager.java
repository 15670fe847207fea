// Stand-in for the Honor ads SDK (荣耀广告): the app side's ad video preloader. The stand-in
// preloads no video.
package com.hihonor.adsdk.common.video.preload;

import com.hihonor.adsdk.common.video.cache.VideoCacheManager;

public class VideoPreloadManager {

    private static final VideoPreloadManager INSTANCE = new VideoPreloadManager();

    public static VideoPreloadManager getInstance() {
        return INSTANCE;
    }

    public VideoCacheManager.Preloader getPreloader() {
        return VideoCacheManager.getInstance().getPreloader();
    }
}
