package com.bridabex.nebulanotes.util.memory;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class MemoryCache {
    /**
     * sizeOf is not overridden, so each entry counts as 1. This caps the cache at 1048576 entries,
     * not bytes.
     */
    private static final int MAX_CACHE_SIZE = 1024 * 1024; // 1MB
    private final LruCache<String, String> lruCache;
    private final Gson gson;

    // 单例模式实现
    private static volatile MemoryCache instance;

    /**
     * The constructor is public, so separate instances with their own caches can exist beside
     * getInstance().
     */
    public MemoryCache() {
        lruCache = new LruCache<>(MAX_CACHE_SIZE);
        gson = new Gson();
    }

    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    /**
     * 保存JSON字符串到内存缓存
     * @param key 缓存键
     * @param jsonData JSON字符串
     */
    public void save(String key, String jsonData) {
        // LruCache rejects a null key or value with an exception.
        lruCache.put(key, jsonData);
    }

    /**
     * 从内存缓存获取JSON字符串
     * @param key 缓存键
     * @return JSON字符串，如果不存在返回null
     */
    @Nullable
    public String get(String key) {
        return lruCache.get(key);
    }

    /**
     * 保存对象到内存缓存（自动转换为JSON）
     * @param key 缓存键
     * @param object 要缓存的对象
     * @param <T> 泛型类型
     */
    public <T> void saveObject(String key, T object) {
        // A null object is stored as the text null and reads back as null.
        String json = gson.toJson(object);
        save(key, json);
    }

    /**
     * 从缓存获取对象（自动从JSON转换）
     * @param key 缓存键
     * @param type 对象类型
     * @param <T> 泛型类型
     * @return 转换后的对象，如果不存在返回null
     */
    @Nullable
    public <T> T getObject(String key, Type type) {
        String json = get(key);
        if (json == null) return null;

        // Stored JSON that does not fit the given type makes Gson throw.
        return gson.fromJson(json, type);
    }

    /**
     * 移除指定缓存项
     * @param key 缓存键
     */
    public void remove(String key) {
        lruCache.remove(key);
    }

    /**
     * 清空所有缓存
     */
    public void clear() {
        lruCache.evictAll();
    }
}
