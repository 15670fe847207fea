/*
 * ImageSpan that also keeps an image index and source string, fixed at construction and read back
 * through getters.
 */
package com.beldarex.library.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 自定义ImageSpan，记录图片序号和图片来源
 */
public class CustomImageSpan extends ImageSpan {

    private final int imageIndex;
    private final String imageSrc;

    public CustomImageSpan(Drawable drawable, String imageSrc, int verticalAlignment, int index) {
        // The same source string goes to ImageSpan and to imageSrc, so both report it.
        super(drawable, imageSrc, verticalAlignment);
        this.imageIndex = index;
        this.imageSrc = imageSrc;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public String getImageSrc() {
        return imageSrc;
    }

}
