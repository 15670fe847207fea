/*
 * Read-only moderation verdict filled by Gson from the service's JSON.
 */
package com.bridabex.nebulanotes.entitys.moderation;

import com.google.gson.annotations.SerializedName;

/**
 * 腾讯云图片审核（IMS）返回结果，suggestion 为 Pass、Review 或 Block
 */
public class ContentModerationResponseDetails {
    /**
     * Maps the capitalized JSON key Suggestion onto this lowercase field. Without the annotation,
     * Gson would look for a key named suggestion.
     */
    @SerializedName("Suggestion")
    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }
}
