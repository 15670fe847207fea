/*
 * Holds one moderation suggestion string, null until setSuggestion is called, behind a plain
 * getter and setter.
 */
package com.bridabex.nebulanotes.entitys.moderation;

/**
 * 审核结果
 */
public class ModerationResponse {
    /**
     * 审核建议
     */
    private String suggestion;

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSuggestion() {
        return suggestion;
    }
}
