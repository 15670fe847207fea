package com.beldarex.library.toolitem;

import android.content.Context;
import android.view.View;

import com.beldarex.library.wmview.WMEditText;

import java.util.List;

/**
 * 工具栏上的一个工具：提供按钮，把样式用到编辑器的选区和新输入的文字上。
 */
public abstract class WMToolItem {

    protected View view;
    private WMEditText editText;

    public WMEditText getEditText() {
        return editText;
    }

    public void setEditText(WMEditText editText) {
        this.editText = editText;
    }

    public abstract List<View> getView(Context context);

    /**
     * Gives [selectionStart, selectionEnd), text just typed or pasted, the tool's current style.
     */
    public abstract void applyStyle(int selectionStart, int selectionEnd);

    /**
     * Takes the style found at the new selection as the tool's state.
     */
    public abstract void onSelectionChanged(int selStart, int selEnd);

    /**
     * Shows the tool's state on its button.
     */
    public abstract void onCheckStateUpdate();
}
