/*
 * Loads ads for a slot and, when a result arrives, passes it to the listener and to the inherited
 * result handling, then pre-caches the first ad's video in states 4 or 5. The load state, loaded
 * flag, slot and pre-cache support are set from outside through setters and read back through the
 * overridden getters. Pre-caching goes through the shared video cache preloader with the
 * application context from PpsHnAds.
 */
package com.hihonor.mms.ads.ppskit.adload;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.adsdk.common.video.cache.VideoCacheManager;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.Video;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.bean.BaseAdInfoResp;

final class AdLoadImpl extends AdLoader {

    private static final String TAG = "AdLoadImpl";

    /**
     * Raw state code that getState returns; isTerminalState checks it against 4 and 5.
     */
    private int state;

    private boolean loaded;

    private boolean supportPreCache;

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @Override
    protected boolean isSupportPreCache() {
        AdLogger.log(TAG, "isSupportPreCache: " + false);
        return supportPreCache;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSupportPreCache(boolean supportPreCache) {
        this.supportPreCache = supportPreCache;
    }

    @Override
    protected void onLoadResult(int code, String msg, BaseAdInfoResp baseAdInfoResp) {
        // The listener is optional, so the result is still handled when none is set.
        if (listener != null) {
            listener.onAdLoaded(code, msg, baseAdInfoResp);
        }
        handleResult(baseAdInfoResp);
        // With state 3 nothing is pre-cached; with state 5 the first ad in the response list is
        // tried.
        if (isTerminalState()) {
            preCacheVideo(CollectionUtils.getFirst(baseAdInfoResp.getList()));
        }
    }

    @Override
    protected int getState() {
        return state;
    }

    // States 4 and 5 are the ones after which the first ad's video is pre-cached.
    private boolean isTerminalState() {
        return getState() == 4 || getState() == 5;
    }

    private void preCacheVideo(BaseAdInfo adInfo) {
        // Returns without preloading when there is no ad or the ad carries no video.
        if (adInfo == null) {
            return;
        }
        Video video = adInfo.getVideo();
        if (video == null) {
            return;
        }
        String url = video.getVideoUrl();
        boolean isPreCacheVideo = isPreCacheVideo();
        AdLogger.log(TAG, "preCacheVideo,isPreCacheVideo:" + isPreCacheVideo);
        // The inherited isPreCacheVideo decision gates the preload, and the video URL is passed on
        // as given.
        if (isPreCacheVideo) {
            VideoCacheManager.getInstance().getPreloader().preload(PpsHnAds.get().getContext(), url);
        }
    }
}
