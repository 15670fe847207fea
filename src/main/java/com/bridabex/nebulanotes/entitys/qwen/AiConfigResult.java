/*
 * Wraps a string-keyed map of AI config settings, storing and returning the same map reference
 * rather than a copy.
 */
package com.bridabex.nebulanotes.entitys.qwen;

import java.util.Map;

public class AiConfigResult {
    /**
     * Null until setConfigSettings is called.
     */
    private Map<String, AiConfigSetting> configSettings;

    public Map<String, AiConfigSetting> getConfigSettings() {
        return configSettings;
    }

    public void setConfigSettings(Map<String, AiConfigSetting> configSettings) {
        this.configSettings = configSettings;
    }
}
