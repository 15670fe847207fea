/*
 * ImageSpan that records where its picture came from: a Uri or URL alongside a Bitmap, a resource
 * id, or a source string with a Drawable. Every constructor asks ImageSpan for ALIGN_CENTER.
 * getSource reports the recorded origin as text, checking the Uri first, then the URL, then the
 * resource id.
 */
package com.beldarex.library.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

/**
 * 支持uri、url和资源id三种方式设置图片
 */
public class WMImageSpan extends ImageSpan {

    public enum ImageType {URI, URL, RES}

    /**
     * Each constructor fills at most one of mUri, mUrl and mResId, and the rest keep their
     * defaults of null or 0; the Drawable constructor leaves mContext null as well.
     */
    private Context mContext;
    private Uri mUri;
    private String mUrl;
    private int mResId;

    public WMImageSpan(Context context, Bitmap b, Uri uri) {
        super(context, b, DynamicDrawableSpan.ALIGN_CENTER);
        mContext = context;
        mUri = uri;
    }

    public WMImageSpan(Context context, Bitmap b, String url) {
        super(context, b, DynamicDrawableSpan.ALIGN_CENTER);
        mContext = context;
        mUrl = url;
    }

    /**
     * A resource id of 0 cannot be told apart from an unset one in getSource.
     */
    public WMImageSpan(Context context, int resourceId) {
        super(context, resourceId, DynamicDrawableSpan.ALIGN_CENTER);
        mContext = context;
        mResId = resourceId;
    }

    public WMImageSpan(Drawable d, String source) {
        super(d, source, DynamicDrawableSpan.ALIGN_CENTER);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // Drawing is left entirely to ImageSpan; the override changes nothing.
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }

    @Override
    public String getSource() {
        String result = null;
        if (mUri != null) {
            result = mUri.toString();
        } else {
            if (mUrl != null) {
                result = mUrl;
            } else {
                // Resource ids come back as decimal text. The Drawable constructor sets no field,
                // so mResId stays 0 and the source given to that constructor is returned.
                result = mResId != 0 ? String.valueOf(mResId) : super.getSource();
            }
        }
        return result;
    }

}
