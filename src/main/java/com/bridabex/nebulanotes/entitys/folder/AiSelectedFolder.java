/*
 * Pairs a folder id with its display name. Both are set once in the constructor and only read
 * afterwards, because the class has no setters.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 保存AI结果、OCR结果时选中的目标文件夹
 */
public class AiSelectedFolder {
    private long folderId;
    private String folderName;

    public AiSelectedFolder(long folderId, String folderName) {
        this.folderId = folderId;
        this.folderName = folderName;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }
}
