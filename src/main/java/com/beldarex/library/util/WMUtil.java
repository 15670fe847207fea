package com.beldarex.library.util;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ParagraphStyle;

import java.util.function.Function;

/**
 * 段落工具：段落从行首到其后的换行符（含），最后一段到文本末尾。
 */
public class WMUtil {

    /** Holds a paragraph span on a line that has no text of its own. */
    public static final String PLACEHOLDER = "\u200B";

    public static int paragraphStart(CharSequence s, int pos) {
        return TextUtils.lastIndexOf(s, '\n', pos - 1) + 1;
    }

    public static int paragraphEnd(CharSequence s, int pos) {
        int i = TextUtils.indexOf(s, '\n', pos);
        return i < 0 ? s.length() : i + 1;
    }

    /**
     * The span of this type on the paragraph that starts at p, or null.
     */
    public static <T> T paragraphSpan(Spanned s, int p, Class<T> type) {
        for (T span : s.getSpans(p, p, type)) {
            if (s.getSpanStart(span) <= p && p < s.getSpanEnd(span)) {
                return span;
            }
        }
        return null;
    }

    /**
     * Start and end of the paragraphs the selection touches. An empty last paragraph gets a
     * placeholder first, so a paragraph span has a character to hold.
     */
    public static int[] selectedParagraphs(Editable s, int selStart, int selEnd) {
        int a = Math.max(0, Math.min(selStart, selEnd));
        int b = Math.max(a, Math.max(selStart, selEnd));
        int start = paragraphStart(s, a);
        int end = paragraphEnd(s, b > a ? b - 1 : b);
        if (start == end) {
            insertPlaceholder(s, start);
            end = start + 1;
        }
        return new int[]{start, end};
    }

    /**
     * Inserts the placeholder at the start of a paragraph. Paragraph spans that ended at the end of
     * the text grow over text added there, so those of the previous paragraph are cut back.
     */
    public static void insertPlaceholder(Editable s, int pos) {
        s.insert(pos, PLACEHOLDER);
        for (ParagraphStyle span : s.getSpans(pos, pos + 1, ParagraphStyle.class)) {
            int start = s.getSpanStart(span);
            if (start < pos) {
                s.setSpan(span, start, pos, s.getSpanFlags(span));
            }
        }
    }

    /**
     * A paragraph span that a line break split into several paragraphs becomes one span per
     * paragraph: the first keeps the span, the others get copies.
     */
    public static <T> void splitParagraphSpans(Editable s, int start, int end, Class<T> type, Function<T, T> copy) {
        for (T span : s.getSpans(start, end, type)) {
            int spanStart = s.getSpanStart(span);
            int spanEnd = s.getSpanEnd(span);
            int flags = s.getSpanFlags(span);
            int p = paragraphEnd(s, spanStart);
            if (p >= spanEnd) {
                continue;
            }
            s.setSpan(span, spanStart, p, flags);
            while (p < spanEnd) {
                int next = paragraphEnd(s, p);
                s.setSpan(copy.apply(span), p, next, flags);
                p = next;
            }
        }
    }
}
