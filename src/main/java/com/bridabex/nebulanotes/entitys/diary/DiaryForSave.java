/*
 * Request body for a new diary, filled in through setters before it is sent. It holds the text,
 * title, word count, privacy and star flags, version, size, image extension, image keys and a
 * reserved string. Only size can be read back, through getSize.
 */
package com.bridabex.nebulanotes.entitys.diary;

import java.util.List;

/**
 * 新建日记的请求体
 */
public class DiaryForSave {
    private String content;
    private String title;
    private int wordCount;
    /**
     * Unlike the privacy flag in DiaryRemoteUpdate, this field carries no SerializedName
     * annotation.
     */
    private boolean privateDiary;
    private boolean starred;
    private int version;
    private long size;
    private String imageExtension;
    // 需要删除的图片COS key
    private List<String> imageKeys;
    private String reservedFields;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setPrivateDiary(boolean privateDiary) {
        this.privateDiary = privateDiary;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The only getter in the class.
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    public void setImageKeys(List<String> imageKeys) {
        this.imageKeys = imageKeys;
    }

    public void setReservedFields(String reservedFields) {
        this.reservedFields = reservedFields;
    }
}
