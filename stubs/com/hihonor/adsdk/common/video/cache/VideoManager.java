// Stand-in for the Honor ads SDK (荣耀广告): the ad video player's cache control. The stand-in
// caches no video, so there is nothing to cancel.
package com.hihonor.adsdk.common.video.cache;

public class VideoManager {

    private static final VideoManager INSTANCE = new VideoManager();

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    public Controller getController() {
        return url -> {
        };
    }

    public interface Controller {
        void cancelCache(String url);
    }
}
