/*
 * Draws a filled dot in a fixed leading margin on the first line of each paragraph the span
 * covers; wrapped lines keep the indent but get no dot.
 */
package com.beldarex.library.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

/**
 * 无序列表：段首画一个圆点。
 */
public class WMListBulletSpan implements WMLeadingMarginSpan {

    /**
     * The margin is 24 dp in pixels at the system density, for example 48 px at density 2. The
     * other list spans reuse it, so every list kind indents alike.
     */
    static final int MARGIN = (int) (24 * Resources.getSystem().getDisplayMetrics().density);
    private static final float RADIUS = 3 * Resources.getSystem().getDisplayMetrics().density;

    @Override
    public int getLeadingMargin(boolean first) {
        return MARGIN;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!first) {
            return;
        }
        // The paint is passed on to draw the text afterwards, so its style is saved here and put
        // back after the dot is drawn.
        Paint.Style style = p.getStyle();
        p.setStyle(Paint.Style.FILL);
        // The dot sits in the middle of the margin on the side given by dir. With x 0, dir 1 and a
        // 48 px margin, its centre is at 24; with dir -1 it is at x - 24.
        c.drawCircle(x + dir * MARGIN / 2f, (top + bottom) / 2f, RADIUS, p);
        p.setStyle(style);
    }
}
