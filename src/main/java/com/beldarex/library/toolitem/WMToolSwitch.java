/*
 * Base class for on/off character styles. One button flips checked; applyToSelection then
 * refreshes the button and restyles any selected text. The span comes from the subclass's
 * createSpan. When the switch is off, newSpan returns null, which WMToolStyle.applyStyle takes as
 * removing the style from the range. setState turns the switch on exactly when a span of this kind
 * was found at the selection.
 */
package com.beldarex.library.toolitem;

import android.content.Context;
import android.view.View;

import com.beldarex.library.wmview.WMImageButton;

import java.util.Collections;
import java.util.List;

/**
 * 开关型字符样式（粗体、斜体等）：按钮切换开关，选中时新输入和选中的文字带上该样式。
 */
public abstract class WMToolSwitch extends WMToolStyle {

    private final int icon;
    private final String name;
    /**
     * Whether new and selected text gets the style; flipped by the button and set by setState.
     */
    private boolean checked;

    protected WMToolSwitch(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    protected abstract Object createSpan();

    @Override
    public List<View> getView(Context context) {
        WMImageButton button = new WMImageButton(context);
        button.setImageResource(icon);
        button.setContentDescription(name);
        button.setOnClickListener(v -> {
            checked = !checked;
            applyToSelection();
        });
        view = button;
        return Collections.singletonList(view);
    }

    @Override
    protected Object newSpan() {
        // Returns a new instance on each call, so the same span object is never set twice.
        return checked ? createSpan() : null;
    }

    @Override
    protected Object copy(Object span) {
        // All spans of one switch look alike, so the copy ignores the old span.
        return createSpan();
    }

    @Override
    protected void setState(Object span) {
        // Null means the style did not cover the selection, which turns the switch off.
        checked = span != null;
    }

    @Override
    public void onCheckStateUpdate() {
        ((WMImageButton) view).setChecked(checked);
    }
}
