/*
 * Underline switch using WMUnderlineSpan; only that class counts as underline, so this tool
 * neither sees nor removes other underline span types.
 */
package com.beldarex.library.toolitem;

import com.beldarex.library.R;
import com.beldarex.library.span.WMUnderlineSpan;

public class WMToolUnderline extends WMToolSwitch {

    public WMToolUnderline() {
        super(R.drawable.icon_text_underline, "下划线");
    }

    @Override
    protected Object createSpan() {
        return new WMUnderlineSpan();
    }

    @Override
    protected boolean isMine(Object span) {
        return span instanceof WMUnderlineSpan;
    }
}
