/*
 * Shared logic of the list kinds: each list paragraph carries its own leading-margin span of type
 * T. toggle clears the list spans of every kind from the touched paragraphs; unless all of them
 * were already this kind, it then gives each one a fresh span. onSelectionChanged sets the checked
 * flag from the paragraph at the cursor, and onCheckStateUpdate shows it on the button. applyStyle
 * keeps text typed inside a list item in the list.
 */
package com.beldarex.library.toolitem;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;

import com.beldarex.library.span.WMLeadingMarginSpan;
import com.beldarex.library.util.WMUtil;
import com.beldarex.library.wmview.WMEditText;
import com.beldarex.library.wmview.WMImageButton;

import java.util.Collections;
import java.util.List;

/**
 * 列表工具的共同部分：每个列表段落一个 span；按钮把选中的段落设为本种列表或取消，
 * 列表项中换行后新的一行仍是列表项。
 */
public abstract class WMToolList<T extends WMLeadingMarginSpan> extends WMToolItem {

    private final int icon;
    private final String name;
    /**
     * The span class used for every lookup, so each tool sees only its own kind of list.
     */
    private final Class<T> type;
    /**
     * Only for the button display; the list itself lives in the spans.
     */
    private boolean checked;

    protected WMToolList(int icon, String name, Class<T> type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    /**
     * Called once per paragraph, as a span cannot cover two paragraphs. The context is for spans
     * that load drawables.
     */
    protected abstract T newSpan(Context context);

    @Override
    public List<View> getView(Context context) {
        WMImageButton button = new WMImageButton(context);
        button.setImageResource(icon);
        button.setContentDescription(name);
        button.setOnClickListener(v -> toggle());
        view = button;
        return Collections.singletonList(view);
    }

    // 选中的段落都已是本种列表时取消，否则都设为本种列表（替换其他列表）
    private void toggle() {
        WMEditText editText = getEditText();
        if (editText == null) {
            return;
        }
        Editable s = editText.getText();
        int[] range = WMUtil.selectedParagraphs(s, editText.getSelectionStart(), editText.getSelectionEnd());
        boolean all = true;
        for (int p = range[0]; p < range[1]; p = WMUtil.paragraphEnd(s, p)) {
            // &= checks every paragraph; a single paragraph without this kind of span makes all
            // false.
            all &= WMUtil.paragraphSpan(s, p, type) != null;
        }
        // Removes every WMLeadingMarginSpan, whether bullet, number or checkbox, so switching the
        // kind replaces the list rather than stacking two.
        for (WMLeadingMarginSpan span : s.getSpans(range[0], range[1], WMLeadingMarginSpan.class)) {
            s.removeSpan(span);
        }
        if (!all) {
            for (int p = range[0]; p < range[1]; p = WMUtil.paragraphEnd(s, p)) {
                // Each paragraph gets a fresh span, so a checkbox item made here starts unchecked.
                s.setSpan(newSpan(editText.getContext()), p, WMUtil.paragraphEnd(s, p), Spanned.SPAN_PARAGRAPH);
            }
        }
        // The button shows checked after setting the list and unchecked after removing it.
        checked = !all;
        onCheckStateUpdate();
    }

    @Override
    public void applyStyle(int selectionStart, int selectionEnd) {
        WMEditText editText = getEditText();
        Editable s = editText.getText();
        int end = selectionEnd;
        // A line break at the very end leaves an empty line, which gets a placeholder to be an item.
        if (end == s.length() && s.charAt(end - 1) == '\n'
                && WMUtil.paragraphSpan(s, WMUtil.paragraphStart(s, end - 1), type) != null) {
            // The text ends in a line break after an item of this kind, so the last line is empty.
            // A placeholder character is inserted there so the new paragraph span has something to
            // cover.
            WMUtil.insertPlaceholder(s, end);
            // The span covers the one position after end, on the empty last line.
            s.setSpan(newSpan(editText.getContext()), end, end + 1, Spanned.SPAN_PARAGRAPH);
        }
        // The factory ignores the old span, so a new item always gets a fresh span; a checkbox
        // item typed on starts unchecked.
        WMUtil.splitParagraphSpans(s, selectionStart, end, type, span -> newSpan(editText.getContext()));
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        Editable s = getEditText().getText();
        // The paragraph at the start of the selection decides the state, with -1 clamped to 0.
        int p = WMUtil.paragraphStart(s, Math.max(0, Math.min(selStart, selEnd)));
        checked = WMUtil.paragraphSpan(s, p, type) != null;
        onCheckStateUpdate();
    }

    @Override
    public void onCheckStateUpdate() {
        ((WMImageButton) view).setChecked(checked);
    }
}
