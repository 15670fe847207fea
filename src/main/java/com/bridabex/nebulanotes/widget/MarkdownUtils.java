/*
 * Guesses whether plain text contains Markdown by testing a fixed list of regular expressions, and
 * turns HTML images into Markdown image text. isMarkdown stops at the first pattern that matches
 * and is not rejected by isFalsePositive, which only ever rejects the fenced code pattern.
 * convertToMarkdownWithImages parses the HTML with Jsoup, replaces each img with a span of literal
 * "![ alt ](src)" text, and returns the body HTML.
 */
package com.bridabex.nebulanotes.widget;

import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MarkdownUtils {
    /**
     * A single match from any entry is enough. The MULTILINE entries anchor ^ and $ at each line,
     * so one "# Title" line anywhere in the text counts.
     */
    private static final Pattern[] MARKDOWN_PATTERNS = {
            // 标题 (# ~ ######)
            Pattern.compile("^#{1,6}\\s+.+$", Pattern.MULTILINE),
            
            // 粗体 (**text**)
            Pattern.compile("\\*\\*(.+?)\\*\\*", Pattern.DOTALL),
            
            Pattern.compile("_(?!\\s)(.+?)(?!\\s)_", Pattern.DOTALL),
            
            Pattern.compile("!\\[(.*?)\\]\\(([^\\s)]+)\\)", Pattern.DOTALL),
            
            // 列表项 (- 或 1.)
            Pattern.compile("^-\\s+.+$", Pattern.MULTILINE),
            Pattern.compile("^\\d+\\.\\s+.+$", Pattern.MULTILINE),
            
            // 代码块 (```)
            Pattern.compile("```(?:\\w+)?\\s*$(.*?)^```$", Pattern.DOTALL | Pattern.MULTILINE),
            
            // Markdown表格
            Pattern.compile("^(\\s*\\|?\\s*.+?\\s*(?:\\|\\s*.+?\\s*)*\\|?\\s*)$\\s*" +
                    "^(\\s*\\|?\\s*[-:]+(?:\\s*\\|\\s*[-:]+)+\\s*\\|?\\s*)$\\s*" +
                    "(^(\\s*\\|?\\s*.+?\\s*(?:\\|\\s*.+?\\s*)*\\|?\\s*)$\\s*)+",
                    Pattern.MULTILINE),
    };
    
    /**
     * Blank or null text returns false before any regex runs. For "a **b** c", the bold pattern
     * matches and the method returns true.
     */
    public static boolean isMarkdown(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        
        for (Pattern pattern : MARKDOWN_PATTERNS) {
            if (pattern.matcher(text).find()) {
                // 进一步验证，避免一些边缘情况的误判
                if (!isFalsePositive(text, pattern)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Identifies the fenced code pattern by comparing source strings, so this literal must stay
     * identical to the array entry. Text that is entirely one fenced block is rejected for that
     * pattern only; other patterns can still accept it.
     */
    private static boolean isFalsePositive(String text, Pattern pattern) {
        // 排除一些特殊情况的误判
        if (pattern.pattern().equals("```(?:\\w+)?\\s*$(.*?)^```$")) {
            return text.startsWith("```") && text.endsWith("```");
        }
        return false;
    }
    
    /**
     * 将HTML中的图片替换为Markdown图片标记
     * 
     * @param html HTML内容
     * @return 替换后的HTML内容
     */
    public static String convertToMarkdownWithImages(String html) {
        // 使用Jsoup解析HTML
        Document doc = Jsoup.parse(html);
        
        Elements imgElements = doc.select("img");
        for (Element img : imgElements) {
            String src = img.attr("src");
            String alt = img.attr("alt");
            // attr returns an empty string when alt is missing, so both cases get the default
            // label.
            if (alt.isEmpty()) {
                alt = "图片";
            }
            String markdownImg = "![ " + alt + " ](" + src + ")";
            
            // Setting the span through text() makes Jsoup escape the content, so the Markdown
            // shows as literal text, not as markup.
            img.replaceWith(new Element("span").text(markdownImg));
        }
        
        // Jsoup wraps fragments in html and body, and only the body's inner HTML is returned.
        return doc.body().html();
    }
}
