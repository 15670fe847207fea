/*
 * Groups images under one date string. Both fields are filled only by deserialization, and images
 * is null if the source omits it.
 */
package com.bridabex.nebulanotes.entitys.folder;

import java.util.List;

/**
 * 相册中同一天的图片
 */
public class DateGroup {
    private String date;
    private List<ImageEntity> images;

    public String getDate() {
        return date;
    }

    public List<ImageEntity> getImages() {
        return images;
    }
}
