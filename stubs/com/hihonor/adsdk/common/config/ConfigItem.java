// Stand-in for the Honor ads SDK (荣耀广告): one setting of the ads service's configuration, with
// its default. The stand-in gets no configuration, so the default stays.
package com.hihonor.adsdk.common.config;

public class ConfigItem<T> {

    public final String key;
    public final T value;
    public final boolean cached;

    public ConfigItem(String key, T defaultValue, boolean cached) {
        this.key = key;
        this.value = defaultValue;
        this.cached = cached;
    }

    public T get() {
        return value;
    }
}
