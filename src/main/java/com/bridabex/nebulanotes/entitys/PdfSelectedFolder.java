/*
 * Pairs a folder id with its display name. Both are set in the constructor, and no setter changes
 * them afterwards.
 */
package com.bridabex.nebulanotes.entitys;

// 保存PDF时选择的文件夹，folderId 0 为根目录
public class PdfSelectedFolder {
    private long folderId;
    private String folderName;

    public PdfSelectedFolder(long folderId, String folderName) {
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
