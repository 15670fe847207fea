/*
 * Plain mutable holder for one image attached to a diary. A caller or serializer fills both fields
 * through the setters and reads them back through the getters.
 */
package com.bridabex.nebulanotes.entitys.diary;

/**
 * 日记中的图片：url 为原图的COS key，size 为字节数
 */
public class ImageExtension {
    private String url;
    private long size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
