/*
 * Converts HTML to plain text with HtmlCompat in legacy mode. When the result looks like a pipe
 * table, its blank lines are stripped: processText calls isMarkdownTable to decide and
 * fixTableNewlines to rewrite. Null or empty input returns an empty string.
 */
package com.bridabex.nebulanotes.util.format;

import androidx.core.text.HtmlCompat;

public class HtmlToMarkdownUtil {

    public static String processText(String originalHtml) {
        // 1. 处理空输入
        if (originalHtml == null || originalHtml.isEmpty()) {
            return "";
        }

        // 2. HTML转文本
        String markdown = HtmlCompat.fromHtml(originalHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString();

        // 3. 优化表格换行
        if (isMarkdownTable(markdown)) {
            markdown = fixTableNewlines(markdown);
        }

        return markdown;
    }

    /**
     * 判断文本是否包含Markdown表格
     */
    private static boolean isMarkdownTable(String text) {
        // 1. 检查表格特征（包含 | 和 分隔行）
        String[] lines = text.split("\\r?\\n");
        boolean hasHeader = false;
        boolean hasSeparator = false;
        boolean hasContent = false;

        // Lines are classed in any order. A line made only of pipes, whitespace and hyphens is a
        // separator, the first other piped line is the header, and any later one is content. So
        // "|a|", "|---|", "|1|" gives true, while a separator containing colons counts as header
        // or content.
        for (String line : lines) {
            line = line.trim();
            if (line.contains("|")) {
                if (line.replaceAll("[|\\s-]", "").isEmpty()) {
                    hasSeparator = true;
                } else if (!hasHeader) {
                    hasHeader = true;
                } else {
                    hasContent = true;
                }
            }
        }

        return hasHeader && hasSeparator && hasContent;
    }

    /**
     * 修复表格换行问题
     */
    private static String fixTableNewlines(String tableText) {
        // 1. 按行分割表格
        String[] lines = tableText.split("\\r?\\n");
        StringBuilder fixedTable = new StringBuilder();

        // This runs over the whole text, not just the table rows, so every blank line is dropped
        // and the final trim also removes leading and trailing whitespace.
        for (String line : lines) {
            // 2. 如果是空行，跳过
            if (line.trim().isEmpty()) {
                continue;
            }

            // 3. 添加到结果（确保每行末尾都有单个换行符）
            fixedTable.append(line).append("\n");
        }

        // 4. 移除末尾多余的换行符
        return fixedTable.toString().trim();
    }
}
