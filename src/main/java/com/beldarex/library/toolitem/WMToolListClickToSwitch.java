/*
 * Checkbox-list tool: every span it makes, whether from the button or from a new line typed in an
 * item, starts unchecked and holds the context it draws its icons with.
 */
package com.beldarex.library.toolitem;

import android.content.Context;

import com.beldarex.library.R;
import com.beldarex.library.span.WMListClickToSwitchSpan;

/**
 * 待办列表：每项前有勾选框，点击勾选框切换完成状态（见 WMEditText）。
 */
public class WMToolListClickToSwitch extends WMToolList<WMListClickToSwitchSpan> {

    public WMToolListClickToSwitch() {
        super(R.drawable.icon_text_checkview, "待办列表", WMListClickToSwitchSpan.class);
    }

    @Override
    protected WMListClickToSwitchSpan newSpan(Context context) {
        return new WMListClickToSwitchSpan(context, false);
    }
}
