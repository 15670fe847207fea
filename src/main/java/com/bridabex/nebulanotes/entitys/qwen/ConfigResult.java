/*
 * Pairs a ConfigDTO with a message string through plain getters and setters; both fields start
 * null and nothing validates them.
 */
package com.bridabex.nebulanotes.entitys.qwen;

public class ConfigResult {
    private ConfigDTO configDTO;
    private String message;
    public ConfigDTO getConfigDTO() {
        return configDTO;
    }
    public void setConfigDTO(ConfigDTO configDTO) {
        this.configDTO = configDTO;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
