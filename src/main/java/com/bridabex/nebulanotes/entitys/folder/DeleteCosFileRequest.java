/*
 * Write-only request body for permanent deletion. The caller sets only the id lists that apply,
 * plus the storage keys and the freed size, then hands the object to a serializer; there are no
 * getters.
 */
package com.bridabex.nebulanotes.entitys.folder;

import java.util.List;

/**
 * 回收站彻底删除的请求体，未设置的列表为 null，不会被序列化
 */
public class DeleteCosFileRequest {
    private List<Long> folderIds;
    private List<Long> diaryIds;
    private List<Long> imageIds;
    private List<Long> officeIds;
    // 需要删除的COS key
    private List<String> cosKeys;
    // 释放的空间（字节）
    private long fileSize;

    public void setFolderIds(List<Long> folderIds) {
        this.folderIds = folderIds;
    }

    public void setDiaryIds(List<Long> diaryIds) {
        this.diaryIds = diaryIds;
    }

    public void setImageIds(List<Long> imageIds) {
        this.imageIds = imageIds;
    }

    public void setOfficeIds(List<Long> officeIds) {
        this.officeIds = officeIds;
    }

    public void setCosKeys(List<String> cosKeys) {
        this.cosKeys = cosKeys;
    }

    /**
     * fileSize is a primitive, so it is still present as 0 when this setter is never called,
     * unlike the lists, which stay null.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
