/*
 * Draws a checked or unchecked box icon in the list margin on a paragraph's first line. The choice
 * comes from the span's own mutable flag, which is read at every draw, so a call to setChecked
 * shows the next time the text is drawn.
 */
package com.beldarex.library.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import androidx.core.content.ContextCompat;

import com.beldarex.library.R;

/**
 * 待办列表：段首画勾选框，点击勾选框切换完成状态。
 */
public class WMListClickToSwitchSpan implements WMLeadingMarginSpan {

    private final Context context;
    /**
     * The only state that changes after construction; it picks the icon at each draw.
     */
    private boolean checked;

    public WMListClickToSwitchSpan(Context context, boolean checked) {
        this.context = context;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return WMListBulletSpan.MARGIN;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!first) {
            return;
        }
        // The drawable is fetched from the context on every draw, not kept in the span.
        Drawable box = ContextCompat.getDrawable(context, checked ? R.drawable.icon_checked : R.drawable.icon_no_checked);
        // The box side is two thirds of the smaller of the line height and the margin. With a 60
        // px line and a 48 px margin, it is 48 * 2 / 3 = 32.
        int size = Math.min(bottom - top, WMListBulletSpan.MARGIN) * 2 / 3;
        // Centres the box across the margin. For left-to-right text, left = x + (48 - 32) / 2 = x
        // + 8. For right-to-left text the margin lies left of x, so left = x - 40 and the box ends
        // at x - 8.
        int left = dir > 0 ? x + (WMListBulletSpan.MARGIN - size) / 2 : x - (WMListBulletSpan.MARGIN + size) / 2;
        // Centres the box vertically between the line's top and bottom.
        int boxTop = (top + bottom - size) / 2;
        box.setBounds(left, boxTop, left + size, boxTop + size);
        box.draw(c);
    }
}
