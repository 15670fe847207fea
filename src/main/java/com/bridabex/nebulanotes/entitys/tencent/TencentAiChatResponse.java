/*
 * Gson-mapped holder for a chat reply. Each field is filled from the JSON key named in its
 * @SerializedName, so renaming a Java field leaves parsing unchanged, but editing an annotation
 * string changes which key is read.
 */
package com.bridabex.nebulanotes.entitys.tencent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TencentAiChatResponse {
    @SerializedName("note")
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Gson leaves this null when the reply has no choices key, so callers must check it before
     * iterating.
     */
    @SerializedName("choices")
    private List<TencentAiChoiceItem> choices; // 选项列表

    /**
     * A primitive long, so a missing created key leaves it at 0 rather than null.
     */
    @SerializedName("created")
    private long created; // 创建时间

    @SerializedName("id")
    private String id; // 会话ID

    @SerializedName("usage")
    private TencentAiUsageStats usage; // 使用情况统计

    // Getters and setters
    public List<TencentAiChoiceItem> getChoices() {
        return choices;
    }

    public void setChoices(List<TencentAiChoiceItem> choices) {
        this.choices = choices;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TencentAiUsageStats getUsage() {
        return usage;
    }

    public void setUsage(TencentAiUsageStats usage) {
        this.usage = usage;
    }
}
