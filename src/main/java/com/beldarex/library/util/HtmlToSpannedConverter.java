/*
 * Parses HTML with Jsoup and walks the body depth-first, appending text to one
 * SpannableStringBuilder and giving each element's range a span once its children are done. Block
 * tags end the current line before and after their content. Their span, a list item or an
 * alignment, is collected and set only after the walk; inline spans are set at once, exclusive at
 * both ends. Each image becomes an object replacement character with a placeholder drawable and a
 * number from a static counter shared by all converters. A final trailing line break is dropped.
 */
package com.beldarex.library.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import androidx.core.content.ContextCompat;

import com.beldarex.library.R;
import com.beldarex.library.span.CustomImageSpan;
import com.beldarex.library.span.WMListBulletSpan;
import com.beldarex.library.span.WMListClickToSwitchSpan;
import com.beldarex.library.span.WMListNumberSpan;
import com.beldarex.library.span.WMUnderlineSpan;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把 WMHtml 写出的 HTML（也接受 Jsoup 重排后的整页 HTML）转回编辑器的 Spanned。
 * 图片先以占位图显示，编号按解析顺序从计数器取。
 */
public class HtmlToSpannedConverter {

    /**
     * Tags that start and end lines; every other tag is inline and only adds a span.
     */
    private static final List<String> BLOCKS = Arrays.asList(
            "p", "div", "li", "ul", "ol", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote");
    /**
     * The first word after text-align in the style attribute.
     */
    private static final Pattern TEXT_ALIGN = Pattern.compile("text-align\\s*:\\s*(\\w+)");
    /**
     * Only sizes given in px are read; any other unit leaves the text unsized.
     */
    private static final Pattern FONT_SIZE = Pattern.compile("font-size\\s*:\\s*(\\d+)px");

    /**
     * Static, so numbering goes on across conversions; each image takes the current value and then
     * increments it.
     */
    private static int imageCounter;

    private final String source;
    private final Context context;
    private final SpannableStringBuilder out = new SpannableStringBuilder();
    // Paragraph spans ending at the end of the text would grow over text appended later, so they
    // are set once the text is complete: span, start, end.
    private final List<Object[]> paragraphSpans = new ArrayList<>();

    public HtmlToSpannedConverter(String source, Context context) {
        this.source = source;
        this.context = context;
    }

    public static void setImageCounter(int counter) {
        imageCounter = counter;
    }

    public Spanned convert() {
        // Jsoup.parse wraps a fragment in html and body elements, so a fragment and a full page
        // are both read from the body.
        children(Jsoup.parse(source).body());
        for (Object[] span : paragraphSpans) {
            out.setSpan(span[0], (int) span[1], (int) span[2], Spanned.SPAN_PARAGRAPH);
        }
        // The line break closing the last block does not start another line.
        if (out.length() > 0 && out.charAt(out.length() - 1) == '\n') {
            out.delete(out.length() - 1, out.length());
        }
        return out;
    }

    private void children(Node node) {
        for (Node child : node.childNodes()) {
            if (child instanceof TextNode) {
                // Gives the raw text with its white space; text() collapses it.
                text(((TextNode) child).getWholeText());
            } else if (child instanceof Element) {
                element((Element) child);
            }
        }
    }

    private void element(Element el) {
        String tag = el.normalName();
        if (tag.equals("br")) {
            // Appended even at a line start, so two br tags in a row leave an empty line.
            out.append('\n');
            return;
        }
        if (tag.equals("img")) {
            image(el.attr("src"));
            return;
        }
        boolean block = BLOCKS.contains(tag);
        if (block) {
            // endLine adds a break only when the line has text, so nested blocks such as ul and li
            // add no blank lines. For example, "<p>a</p><p>b</p>" builds "a\nb\n", which convert
            // trims to "a\nb".
            endLine();
        }
        // Taken after the leading break, so a block's range starts at a line start. Its end is
        // taken after the closing break and includes it, as SPAN_PARAGRAPH requires.
        int start = out.length();
        children(el);
        if (block) {
            endLine();
        }
        int end = out.length();
        // Elements that added no text, such as an empty b or p, get no span.
        if (end == start) {
            return;
        }
        Object span = null;
        switch (tag) {
            case "b":
            case "strong":
                span = new StyleSpan(Typeface.BOLD);
                break;
            case "i":
            case "em":
                span = new StyleSpan(Typeface.ITALIC);
                break;
            case "u":
                span = new WMUnderlineSpan();
                break;
            case "s":
            case "strike":
            case "del":
                span = new StrikethroughSpan();
                break;
            case "a":
                if (el.hasAttr("href")) {
                    span = new URLSpan(el.attr("href"));
                }
                break;
            case "span":
                Matcher size = FONT_SIZE.matcher(el.attr("style"));
                if (size.find()) {
                    // "font-size: 18px" gives AbsoluteSizeSpan(18, true), which reads the px value
                    // as dp.
                    span = new AbsoluteSizeSpan(Integer.parseInt(size.group(1)), true);
                }
                break;
            case "li":
                Element list = el.parent();
                if (list != null && list.normalName().equals("ol")) {
                    span = new WMListNumberSpan();
                } else if (list != null && list.hasClass("todo")) {
                    span = new WMListClickToSwitchSpan(context, el.hasClass("checked"));
                } else {
                    span = new WMListBulletSpan();
                }
                break;
        }
        if (block) {
            Matcher align = TEXT_ALIGN.matcher(el.attr("style"));
            // left and start mean the default, so they add no span. center gives ALIGN_CENTER, and
            // any other word, such as right, gives ALIGN_OPPOSITE.
            if (align.find() && !align.group(1).equals("left") && !align.group(1).equals("start")) {
                paragraphSpans.add(new Object[]{new AlignmentSpan.Standard(align.group(1).equals("center")
                        ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE), start, end});
            }
            // Covers the same range as any alignment span added just above.
            if (span != null) {
                paragraphSpans.add(new Object[]{span, start, end});
            }
        } else if (span != null) {
            // Exclusive at both ends, so text appended after it does not extend the span; that is
            // why inline spans can be set before the text is complete.
            out.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * HTML white space: runs collapse to one space and a line starts with none; &amp;nbsp; stays a
     * space.
     */
    private void text(String text) {
        // The HTML white-space characters are replaced by one space; U+00A0 is not among them, so
        // it survives and becomes a plain space at the append. At a line start, "  a \n b" becomes
        // " a b" and then "a b".
        String t = text.replaceAll("[ \\t\\n\\r\\f]+", " ");
        if (atLineStart() && t.startsWith(" ")) {
            t = t.substring(1);
        }
        out.append(t.replace('\u00A0', ' '));
    }

    private void image(String src) {
        Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.image_pick_1);
        // Bounds at the drawable's own size; a drawable with empty bounds draws nothing.
        placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
        int start = out.length();
        out.append('\uFFFC');
        // The first image gets the value last passed to setImageCounter, and the counter then
        // moves on by one.
        out.setSpan(new CustomImageSpan(placeholder, src, DynamicDrawableSpan.ALIGN_CENTER, imageCounter++),
                start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private boolean atLineStart() {
        // Empty output counts as a line start, so a block at the very beginning adds no leading
        // break.
        return out.length() == 0 || out.charAt(out.length() - 1) == '\n';
    }

    private void endLine() {
        // Leaves an existing line break alone, so back-to-back block ends give one break, not two.
        if (!atLineStart()) {
            out.append('\n');
        }
    }
}
