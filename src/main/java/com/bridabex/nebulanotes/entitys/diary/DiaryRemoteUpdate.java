/*
 * Update request body filled only through setters, with no getters. It holds the server id, text,
 * title, word count, privacy and star flags, label, version, size, image extension, the COS keys
 * to remove, the size change and a reserved string.
 */
package com.bridabex.nebulanotes.entitys.diary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 更新日记的请求体，id 为服务端id
 */
public class DiaryRemoteUpdate {
    private long id;
    private String content;
    private String title;
    private int wordCount;
    /**
     * Gson writes this field under the JSON key private, a name a Java field cannot use because it
     * is a keyword.
     */
    @SerializedName("private")
    private boolean isPrivate;
    private boolean starred;
    private String label;
    private int version;
    private long size;
    private String imageExtension;
    // 需要删除的图片COS key
    private List<String> cosKeys;
    // 本次修改的大小变化（字节，可为负）
    private long changedSize;
    private String reservedFields;

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * Named setPrivate to match the JSON key, while the field itself is isPrivate.
     */
    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    public void setCosKeys(List<String> cosKeys) {
        this.cosKeys = cosKeys;
    }

    public void setChangedSize(long changedSize) {
        this.changedSize = changedSize;
    }

    public void setReservedFields(String reservedFields) {
        this.reservedFields = reservedFields;
    }
}
