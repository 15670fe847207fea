/*
 * Immutable message pairing an edited HTML string with a flag that says whether a refresh is
 * needed. Both values are fixed at construction.
 */
package com.bridabex.nebulanotes.entitys.diary;

public class UpdateHtmlMessage {

    private final String modifiedHtml;

    private final boolean needRefresh;

    /**
     *
     * @param modifiedHtml 修改后的HTML
     * @param needRefresh 是否需要刷新
     */
    public UpdateHtmlMessage(String modifiedHtml, boolean needRefresh) {
        this.modifiedHtml = modifiedHtml;
        this.needRefresh = needRefresh;
    }

    public String getModifiedHtml() {
        return modifiedHtml;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
