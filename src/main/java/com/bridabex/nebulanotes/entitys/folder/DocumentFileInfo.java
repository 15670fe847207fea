/*
 * Immutable record of a picked document, built once with its name, size and type and then only
 * read.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 选中的文档信息，type 为文档类型名称（如 "pdf"、"word"），不支持的类型为空字符串
 */
public class DocumentFileInfo {
    private final String fileName;
    private final long fileSize;
    private final String type;

    /**
     * Checks nothing, so a null type is stored as null, which is not the same as the empty string
     * for unsupported types.
     */
    public DocumentFileInfo(String fileName, long fileSize, String type) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getType() {
        return type;
    }
}
