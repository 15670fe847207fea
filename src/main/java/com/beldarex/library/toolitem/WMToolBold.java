/*
 * Bold switch: WMToolSwitch handles the button and the state, and this class supplies a BOLD
 * StyleSpan. Only spans whose style is exactly BOLD count, so a BOLD_ITALIC span is not taken as
 * bold.
 */
package com.beldarex.library.toolitem;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.beldarex.library.R;

public class WMToolBold extends WMToolSwitch {

    public WMToolBold() {
        super(R.drawable.icon_text_bold, "粗体");
    }

    @Override
    protected Object createSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    @Override
    protected boolean isMine(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
    }
}
