/*
 * Immutable name-and-size pair for a picked text file, fixed in the constructor.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 选中的TXT文件信息
 */
public class TxtFileInfo {
    private final String fileName;
    private final long fileSize;

    public TxtFileInfo(String fileName, long fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }
}
