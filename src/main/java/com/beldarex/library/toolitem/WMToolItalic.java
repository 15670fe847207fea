/*
 * Italic switch: WMToolSwitch handles the button and the state, and this class supplies an ITALIC
 * StyleSpan. Only spans whose style is exactly ITALIC count, so a BOLD_ITALIC span is not taken as
 * italic.
 */
package com.beldarex.library.toolitem;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.beldarex.library.R;

public class WMToolItalic extends WMToolSwitch {

    public WMToolItalic() {
        super(R.drawable.icon_text_italic, "斜体");
    }

    @Override
    protected Object createSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected boolean isMine(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }
}
