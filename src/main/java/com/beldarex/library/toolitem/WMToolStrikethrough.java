/*
 * Strikethrough switch: makes plain StrikethroughSpans and counts every StrikethroughSpan in the
 * text as its own, including those made when loading HTML.
 */
package com.beldarex.library.toolitem;

import android.text.style.StrikethroughSpan;

import com.beldarex.library.R;

public class WMToolStrikethrough extends WMToolSwitch {

    public WMToolStrikethrough() {
        super(R.drawable.icon_text_strikethrough, "删除线");
    }

    @Override
    protected Object createSpan() {
        return new StrikethroughSpan();
    }

    @Override
    protected boolean isMine(Object span) {
        return span instanceof StrikethroughSpan;
    }
}
