/*
 * Holds the three COS keys kept for one uploaded image: the original, its WEBP conversion and its
 * thumbnail.
 */
package com.bridabex.nebulanotes.entitys.diary;

/**
 * COS中的图片key
 */
public class CosImageKey {

    /**
     * 上传成功后，原图的COS key
     */
    private final String originalImageKey;
    /**
     * 转成WEBP格式后的图片COS key
     */
    private final String webpImageKey;
    /**
     * 缩略图的COS Key
     */
    private final String thumbnailImageKey;

    /**
     * All three keys are final and fixed here. The argument order is original, WEBP, thumbnail,
     * and since all are strings, swapped arguments still compile.
     */
    public CosImageKey(String originalImageKey, String webpImageKey, String thumbnailImageKey){
        this.originalImageKey = originalImageKey;
        this.webpImageKey = webpImageKey;
        this.thumbnailImageKey = thumbnailImageKey;
    }

    public String getOriginalImageKey() {
        return originalImageKey;
    }

    public String getWebpImageKey() {
        return webpImageKey;
    }

    public String getThumbnailImageKey() {
        return thumbnailImageKey;
    }
}
