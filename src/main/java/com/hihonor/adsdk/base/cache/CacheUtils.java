/*
 * Warms caches for the ads in a response before they are shown. For each non-null ad it starts
 * image loads through the Glide-based loader, then the video cover load, then the video stream
 * load through the shared video preloader. The three paths are independent, so an ad with no video
 * still gets its images preloaded, and a blank image URL skips only that URL. All loads use the
 * context returned by HnAds.get().
 */
package com.hihonor.adsdk.base.cache;

import android.text.TextUtils;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.net.glide.GlideLoadBuild;
import com.hihonor.adsdk.base.report.event.bean.EventBeanFactory;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.adsdk.common.video.preload.VideoPreloadManager;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.Video;

import java.util.List;

/**
 * 广告缓存工具类
 *
 */
public final class CacheUtils {
    private static final String TAG = "CacheUtils";

    private CacheUtils() {
    }

    /**
     * 广告预加载
     */
    public static void preloadAdResources(BaseAdInfoResp adInfoResp) {
        // A null response, a null or empty ad list and null entries are all skipped without error.
        // Each ad's images, cover and video are requested before the next ad is touched.
        if (adInfoResp == null) {
            return;
        }

        List<BaseAdInfo> adList = adInfoResp.getList();
        if (CollectionUtils.isEmpty(adList)) {
            return;
        }

        for (BaseAdInfo adInfo : adList) {
            if (adInfo == null) {
                continue;
            }

            // 加载图片
            preloadImages(adInfo);
            // 加载视频封面
            preloadVideoCover(adInfo);
            // 加载视频源流
            preloadVideo(adInfo);
        }
    }

    /**
     * Needs only a non-null Video object; its URL is passed directly to the preloader singleton
     * together with the SDK context.
     */
    private static void preloadVideo(BaseAdInfo adInfo) {
        AdLogger.info(TAG, "preload video.");
        Video video = adInfo.getVideo();
        if (video == null) {
            AdLogger.info(TAG, "preload video fail. cause by video is null.");
            return;
        }
        AdLogger.info(TAG, "preloadVideo");
        VideoPreloadManager.getInstance().getPreloader().preload(HnAds.get().getContext(), video.getVideoUrl());
    }

    private static void preloadVideoCover(BaseAdInfo adInfo) {
        AdLogger.info(TAG, "preload video cover.");
        Video video = adInfo.getVideo();
        if (video == null) {
            AdLogger.info(TAG, "preload video cover fail. cause by video is null.");
            return;
        }

        // The cover loader is set up exactly like the image loaders, with the same event bean, ad
        // unit id and ad info, so cover and image preloads are configured alike.
        new GlideLoadBuild.Builder()
                .setContext(HnAds.get().getContext())
                .setUrl(video.getCoverUrl())
                .setBaseEventBean(EventBeanFactory.createBaseEventBean(adInfo))
                .setAdUnitId(adInfo.getAdUnitId())
                .setBaseAdInfo(adInfo)
                .build()
                .preload();
    }

    private static void preloadImages(BaseAdInfo adInfo) {
        AdLogger.info(TAG, "preload image.");
        List<String> imgUrls = adInfo.getImgUrls();
        if (CollectionUtils.isEmpty(imgUrls)) {
            AdLogger.debug(TAG, (Object) "preloadImg fail cause by: ad imgUrls is empty.");
            return;
        }

        // Each non-blank URL gets its own loader and a fresh event bean. For a list like [a, "",
        // b], two preloads start and the blank entry is logged with the ad id.
        for (String imgUrl : imgUrls) {
            if (TextUtils.isEmpty(imgUrl)) {
                AdLogger.info(TAG, "preloadImg fail cause by: ad imgUrl is empty." + "id: "
                        + adInfo.getAdId());
                continue;
            }
            new GlideLoadBuild.Builder()
                    .setContext(HnAds.get().getContext())
                    .setUrl(imgUrl)
                    .setBaseEventBean(EventBeanFactory.createBaseEventBean(adInfo))
                    .setAdUnitId(adInfo.getAdUnitId())
                    .setBaseAdInfo(adInfo)
                    .build()
                    .preload();
        }
    }
}
