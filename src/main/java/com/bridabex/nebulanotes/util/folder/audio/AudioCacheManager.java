/*
 * Keeps one media3 SimpleCache per process in an "audio_cache" folder under the app's external
 * cache directory, capped at 100 MB by least-recently-used eviction. The first getInstance call
 * builds the folder, evictor, index database and cache in that order. Every later call returns the
 * same manager, whose getAudioCache hands out that shared cache.
 */
package com.bridabex.nebulanotes.util.folder.audio;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

/**
 * 音频缓存管理器
 * 功能：管理音频文件缓存，基于LRU策略控制缓存大小
 */
public class AudioCacheManager {
    // 缓存目录名称
    private static final String CACHE_DIR_NAME = "audio_cache";
    // 最大缓存大小：100MB
    private static final long MAX_CACHE_SIZE = 100 * 1024 * 1024;

    // 单例实例
    private static AudioCacheManager instance;
    // 音频缓存对象
    private final SimpleCache audioCache;

    /**
     * 私有构造器，初始化缓存系统
     * @param context 应用上下文
     */
    private AudioCacheManager(Context context) {
        // 1. 获取缓存目录，不存在则创建
        File cacheDir = new File(context.getExternalCacheDir(), CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // 2. 创建LRU缓存淘汰策略
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE);

        // 3. 创建数据库提供者（用于缓存索引管理）
        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);

        // 4. 初始化缓存
        audioCache = new SimpleCache(cacheDir, evictor, databaseProvider);
    }

    /**
     * 获取单例实例
     * @param context 应用上下文
     * @return 缓存管理器实例
     */
    public static synchronized AudioCacheManager getInstance(Context context) {
        // Synchronized so two threads can't both build a SimpleCache on the same folder. Only the
        // first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            // 使用应用级Context避免内存泄漏
            instance = new AudioCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 获取缓存对象
     * @return 缓存实例
     */
    public Cache getAudioCache() {
        return audioCache;
    }

    /**
     * 释放缓存资源（当前为空实现）
     */
    public void releaseCache() {
    }
}
