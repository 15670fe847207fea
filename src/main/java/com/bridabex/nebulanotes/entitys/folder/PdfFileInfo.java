/*
 * Immutable name-and-size pair for a picked PDF. Both values are set once in the constructor, with
 * no validation.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 选中的PDF文件信息
 */
public class PdfFileInfo {
    private final String fileName;
    private final long fileSize;

    public PdfFileInfo(String fileName, long fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
