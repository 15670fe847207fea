package com.bridabex.nebulanotes.entitys.folder;

/**
 * 保存到云盘的一个文档（上传到COS之后）
 */
public class SaveOfficeRequest {
    // COS key
    private String filePath;
    // 扩展名
    private String fileType;
    private long fileSize;
    private String fileName;
    private long folderId;
    private int status;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
