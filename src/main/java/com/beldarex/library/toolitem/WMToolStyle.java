package com.beldarex.library.toolitem;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.beldarex.library.wmview.WMEditText;

/**
 * 字符样式工具的共同部分：样式以 span 记在文字上，同样式相邻的 span 合并。
 */
public abstract class WMToolStyle extends WMToolItem {

    /**
     * The span text gets in the tool's current state, or null for none.
     */
    protected abstract Object newSpan();

    protected abstract boolean isMine(Object span);

    /**
     * A span like the given one, for the part of it that keeps its style.
     */
    protected abstract Object copy(Object span);

    /**
     * Takes the style of the given span (null: none) as the tool's state.
     */
    protected abstract void setState(Object span);

    /**
     * Whether an old span has the style of the new one, so the two are joined.
     */
    protected boolean sameStyle(Object span, Object newSpan) {
        return true;
    }

    @Override
    public void applyStyle(int selectionStart, int selectionEnd) {
        Editable s = getEditText().getText();
        if (selectionStart >= selectionEnd) {
            return;
        }
        Object newSpan = newSpan();
        int start = selectionStart;
        int end = selectionEnd;
        for (CharacterStyle span : s.getSpans(Math.max(0, selectionStart - 1), Math.min(s.length(), selectionEnd + 1), CharacterStyle.class)) {
            if (!isMine(span)) {
                continue;
            }
            int spanStart = s.getSpanStart(span);
            int spanEnd = s.getSpanEnd(span);
            if (spanStart > selectionEnd || spanEnd < selectionStart) {
                continue;
            }
            if (newSpan != null && sameStyle(span, newSpan)) {
                start = Math.min(start, spanStart);
                end = Math.max(end, spanEnd);
                s.removeSpan(span);
            } else if (spanStart < selectionEnd && spanEnd > selectionStart) {
                s.removeSpan(span);
                if (spanStart < selectionStart) {
                    s.setSpan(copy(span), spanStart, selectionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > selectionEnd) {
                    s.setSpan(copy(span), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (newSpan != null) {
            s.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The style counts when it covers the selection, or for a cursor the character before it (the
     * one after it at the start).
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        Editable s = getEditText().getText();
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);
        if (start == end) {
            if (start > 0) {
                start--;
            } else {
                end = Math.min(1, s.length());
            }
        }
        Object found = null;
        int covered = 0;
        if (start >= 0 && start < end) {
            for (CharacterStyle span : s.getSpans(start, end, CharacterStyle.class)) {
                if (isMine(span)) {
                    found = span;
                    covered += Math.min(end, s.getSpanEnd(span)) - Math.max(start, s.getSpanStart(span));
                }
            }
        }
        setState(covered >= end - start ? found : null);
        onCheckStateUpdate();
    }

    /**
     * After the button changed the state: shows it and gives the selected text the new style.
     */
    protected void applyToSelection() {
        onCheckStateUpdate();
        WMEditText editText = getEditText();
        if (editText != null) {
            int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            if (start >= 0 && start < end) {
                applyStyle(start, end);
            }
        }
    }
}
