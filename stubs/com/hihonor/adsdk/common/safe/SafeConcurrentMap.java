// Stand-in for the Honor ads SDK (荣耀广告): a concurrent map that takes a null key or value
// as a missing one instead of throwing.
package com.hihonor.adsdk.common.safe;

import java.util.concurrent.ConcurrentHashMap;

public class SafeConcurrentMap<K, V> extends ConcurrentHashMap<K, V> {

    @Override
    public V get(Object key) {
        return key == null ? null : super.get(key);
    }

    @Override
    public V put(K key, V value) {
        if (key == null || value == null) {
            return null;
        }
        return super.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return key == null ? null : super.remove(key);
    }
}
