/*
 * Write-only body: set the target id and the new name, then serialize. The id stays 0 if it is
 * never set.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 图片或文档重命名的请求体
 */
public class UpdateImageRequest {
    private long id;
    private String fileName;

    public void setId(long id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
