/*
 * Write-only request body. text and eventType stay null until their setters are called.
 */
package com.bridabex.nebulanotes.entitys.moderation;

/**
 * 文本内容审核的请求体
 */
public class ModerationRequest {
    private String text;
    private String eventType;

    public void setText(String text) {
        this.text = text;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
