/*
 * Draws "n." in the list margin. n is computed at each draw by walking back over the preceding
 * paragraphs that also carry this span; no number is stored, so adding or removing an item
 * renumbers the items after it.
 */
package com.beldarex.library.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import com.beldarex.library.util.WMUtil;

/**
 * 有序列表：段首画序号，序号为连续编号段落中的位置。
 */
public class WMListNumberSpan implements WMLeadingMarginSpan {

    @Override
    public int getLeadingMargin(boolean first) {
        return WMListBulletSpan.MARGIN;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Numbering needs to look up spans on earlier paragraphs, so text that is not Spanned gets
        // no label.
        if (!first || !(text instanceof Spanned)) {
            return;
        }
        String label = number((Spanned) text, start) + ".";
        float width = p.measureText(label);
        // The label is centred in the margin, with the same left and right cases as the checkbox
        // icon.
        c.drawText(label, dir > 0 ? x + (WMListBulletSpan.MARGIN - width) / 2 : x - (WMListBulletSpan.MARGIN + width) / 2, baseline, p);
    }

    /**
     * 1 for the first of the numbered paragraphs in a row, counting back from the one at start.
     */
    private static int number(Spanned text, int start) {
        // With three numbered paragraphs in a row, the third sees the second, then the first, then
        // stops at offset 0 or at a paragraph without the span, returning 3. A plain paragraph
        // between items starts the count again at 1.
        int number = 1;
        int p = start;
        while (p > 0) {
            // start is the start of a paragraph, so p - 1 lies in the paragraph just before it.
            int previous = WMUtil.paragraphStart(text, p - 1);
            if (WMUtil.paragraphSpan(text, previous, WMListNumberSpan.class) == null) {
                break;
            }
            number++;
            p = previous;
        }
        return number;
    }
}
