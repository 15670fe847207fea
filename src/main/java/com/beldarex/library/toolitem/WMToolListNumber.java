/*
 * Numbered-list tool: its spans carry no number, since WMListNumberSpan counts the numbered
 * paragraphs before it each time it draws.
 */
package com.beldarex.library.toolitem;

import android.content.Context;

import com.beldarex.library.R;
import com.beldarex.library.span.WMListNumberSpan;

public class WMToolListNumber extends WMToolList<WMListNumberSpan> {

    public WMToolListNumber() {
        super(R.drawable.icon_text_listnumber, "编号列表", WMListNumberSpan.class);
    }

    @Override
    protected WMListNumberSpan newSpan(Context context) {
        return new WMListNumberSpan();
    }
}
