/*
 * Converts editor text to HTML and back. Reading is handed to HtmlToSpannedConverter, while
 * writing walks the text one newline-separated paragraph at a time. For each paragraph, toHtml
 * reads the list span and the alignment span through WMUtil.paragraphSpan, opens or closes ol/ul
 * wrappers as the list kind changes, and passes the paragraph body to withinParagraph.
 * withinParagraph cuts the body into runs over which the set of character spans stays the same,
 * opens one tag per span, writes the run's characters through escape, and closes the tags in
 * reverse order.
 */
package com.beldarex.library.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.beldarex.library.span.WMLeadingMarginSpan;
import com.beldarex.library.span.WMListClickToSwitchSpan;
import com.beldarex.library.span.WMListNumberSpan;
import com.beldarex.library.span.WMUnderlineSpan;

/**
 * 编辑器内容与 HTML 互转。每段写成一个 p（列表项为 li），段内文字放在一个 span 里；
 * 非 ASCII 字符写成 &amp;#N; 十进制实体。
 */
public class WMHtml {

    /**
     * Parsing and span building are done entirely by HtmlToSpannedConverter, which also receives
     * the context.
     */
    public static Spanned fromHtml(String html, Context context) {
        return new HtmlToSpannedConverter(html, context).convert();
    }

    /**
     * option is android.text.Html's; paragraphs are always written one per line, as with
     * TO_HTML_PARAGRAPH_LINES_INDIVIDUAL (1), the value the callers pass.
     */
    public static String toHtml(Spanned text, int option) {
        StringBuilder out = new StringBuilder();
        int len = text.length();
        // Without this check, empty text would go through the loop once and be written as an empty
        // paragraph, <p><br></p>.
        if (len == 0) {
            return "";
        }
        String openList = null;
        int p = 0;
        while (true) {
            int end = TextUtils.indexOf(text, '\n', p);
            if (end < 0) {
                end = len;
            }
            WMLeadingMarginSpan item = WMUtil.paragraphSpan(text, p, WMLeadingMarginSpan.class);
            // A number span maps to ol and a click-to-switch span to the to-do ul. Any other
            // leading-margin span becomes a plain ul.
            String list = item == null ? null
                    : item instanceof WMListNumberSpan ? "ol"
                    : item instanceof WMListClickToSwitchSpan ? "ul class=\"todo\"" : "ul";
            // The full wrapper strings are compared, so a to-do list followed by a bullet list
            // still closes and reopens, even though both close as ul.
            if (openList != null && !openList.equals(list)) {
                out.append("</").append(openList, 0, 2).append('>');
                openList = null;
            }
            if (list != null && openList == null) {
                out.append('<').append(list).append('>');
                openList = list;
            }
            String tag = list == null ? "p" : "li";
            out.append('<').append(tag);
            if (item instanceof WMListClickToSwitchSpan && ((WMListClickToSwitchSpan) item).isChecked()) {
                out.append(" class=\"checked\"");
            }
            AlignmentSpan align = WMUtil.paragraphSpan(text, p, AlignmentSpan.class);
            // ALIGN_NORMAL writes no style. ALIGN_CENTER is written as center, and any other
            // alignment, including ALIGN_OPPOSITE, is written as right.
            if (align != null && align.getAlignment() != Layout.Alignment.ALIGN_NORMAL) {
                out.append(" style=\"text-align:")
                        .append(align.getAlignment() == Layout.Alignment.ALIGN_CENTER ? "center" : "right")
                        .append(";\"");
            }
            out.append('>');
            // An empty paragraph, from two adjacent newlines or a trailing newline, is written as
            // a br so it comes back as a blank line. For "a\n" the second paragraph is [2,2) and
            // is written as <p><br></p>.
            if (p == end) {
                out.append("<br>");
            } else {
                out.append("<span>");
                // The body stops before the newline, because end is the newline's own index.
                withinParagraph(out, text, p, end);
                out.append("</span>");
            }
            out.append("</").append(tag).append('>');
            // The loop ends after the paragraph that reaches the end of the text. Otherwise it
            // resumes past the newline, so for "ab\ncd" the paragraphs are [0,2) and [3,5).
            if (end == len) {
                break;
            }
            p = end + 1;
        }
        // Closes a list that is still open after the last paragraph.
        if (openList != null) {
            out.append("</").append(openList, 0, 2).append('>');
        }
        return out.toString();
    }

    private static void withinParagraph(StringBuilder out, Spanned text, int start, int end) {
        int next;
        for (int i = start; i < end; i = next) {
            // next is the next index where any CharacterStyle starts or ends, capped at end, so
            // each span found below covers the whole run [i,next).
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            // Closing tags are prepended, so they come out in the reverse of the order they were
            // opened: bold then italic writes <b><i>…</i></b>.
            StringBuilder close = new StringBuilder();
            boolean image = false;
            for (CharacterStyle span : text.getSpans(i, next, CharacterStyle.class)) {
                String tag = null;
                String attrs = "";
                if (span instanceof ImageSpan) {
                    // The image source is HTML-encoded into the src attribute. The image flag then
                    // suppresses the characters the image span covers, so only the img tag stands
                    // for them.
                    out.append("<img src=\"").append(TextUtils.htmlEncode(((ImageSpan) span).getSource())).append("\">");
                    image = true;
                } else if (span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD) {
                    tag = "b";
                } else if (span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC) {
                    tag = "i";
                } else if (span instanceof WMUnderlineSpan) {
                    tag = "u";
                } else if (span instanceof StrikethroughSpan) {
                    tag = "s";
                } else if (span instanceof AbsoluteSizeSpan) {
                    tag = "span";
                    // The span's size is written as a px value.
                    attrs = " style=\"font-size:" + ((AbsoluteSizeSpan) span).getSize() + "px;\"";
                } else if (span instanceof URLSpan) {
                    tag = "a";
                    attrs = " href=\"" + TextUtils.htmlEncode(((URLSpan) span).getURL()) + "\"";
                }
                // Other CharacterStyle types write no tag, but they still split runs through
                // nextSpanTransition.
                if (tag != null) {
                    out.append('<').append(tag).append(attrs).append('>');
                    close.insert(0, "</" + tag + ">");
                }
            }
            if (!image) {
                escape(out, text, i, next);
            }
            out.append(close);
        }
    }

    /**
     * Spaces at either end of a paragraph or after another space become &amp;nbsp;, which the
     * reader turns back into spaces, so HTML white-space collapsing keeps them.
     */
    private static void escape(StringBuilder out, CharSequence text, int start, int end) {
        // Each char is checked against markup characters, spaces, surrogate pairs and the
        // printable ASCII range, in that order.
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else if (c == ' ') {
                // The neighbours are read from the whole text, not from the run, so a run boundary
                // does not make a space look like an edge. In "a  b" the first space stays plain
                // and the second, which follows a space, becomes &nbsp;.
                boolean edge = i == 0 || text.charAt(i - 1) == ' ' || text.charAt(i - 1) == '\n'
                        || i + 1 == text.length() || text.charAt(i + 1) == '\n';
                out.append(edge ? "&nbsp;" : " ");
            } else if (Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(text.charAt(i + 1))) {
                out.append("&#").append(Character.toCodePoint(c, text.charAt(i + 1))).append(';');
                i++;
            } else if (c > 0x7E || c < ' ') {
                out.append("&#").append((int) c).append(';');
            } else {
                out.append(c);
            }
        }
    }
}
