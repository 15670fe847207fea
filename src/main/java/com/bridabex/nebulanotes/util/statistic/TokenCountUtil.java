/*
 * Estimates the token count of text by splitting its characters into those matched by a
 * CJK-and-fullwidth pattern and all the rest. Each group is divided by its own
 * characters-per-token ratio, and the sum is rounded up. The getTotalTokens overloads add up these
 * per-string estimates.
 */
package com.bridabex.nebulanotes.util.statistic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenCountUtil {

    // 中文字符：1个token≈1.8个中文字符
    private static final double CHINESE_PER_TOKEN = 1.8;
    // 英文、数字、标点：单词≈3个字符，平均每个token包含约3个字符
    private static final int ENGLISH_PER_TOKEN = 3;


    public static int calcTextToken(String text) {
        // Null and empty text both return 0 before the pattern is compiled.
        if (text == null || text.isEmpty()) return 0;

        /**
         * 匹配中文字符、中文标点、全角符号等。
         *
         * 包括：常用汉字(\u4E00-\u9FA5)、扩展A区(\u3400-\u4DBF)、兼容汉字(\uF900-\uFAFF)、
         * 全角标点(\u3000-\u303F)、平假名(\u3040-\u309F)、韩文兼容字母(\u3130-\u318F)、
         * 韩文(\uAC00-\uD7AF)、全角符号(\uFF00-\uFFEF)、部分Unicode扩展(\uD800-\uDBFF等)。
         *
         * 详解正则表达式：
         * [       字符集合的开始,用于定义一组可供匹配的字符。
         * \u4E00-\u9FA5   汉字（基本CJK统一表意文字）
         * \u3400-\u4DBF   中日韩统一表意文字扩展A区
         * \uF900-\uFAFF   中日韩兼容表意文字
         * \u3000-\u303F   标点及符号，如：、。《》
         * \u3040-\u309F   日文平假名
         * \u3130-\u318F   韩文兼容字母
         * \uAC00-\uD7AF   韩文共通音节
         * \uFF00-\uFFEF   全角符号
         * \uD800-\uDBFF   部分Unicode扩展（高代理项）
         * \uDC00-\uDFFF   部分Unicode扩展（低代理项）
         * ]    字符集合的结束
         */
        Pattern chinesePattern = Pattern.compile("[\\u4E00-\\u9FA5\\u3400-\\u4DBF\\uF900-\\uFAFF\\u3000-\\u303F" +
                "\\u3040-\\u309F\\u3130-\\u318F\\uAC00-\\uD7AF\\uFF00-\\uFFEF\\uD800-\\uDBFF\\uDC00-\\uDFFF]");
        Matcher matcher = chinesePattern.matcher(text);

        // 统计中文字符数
        int chineseCount = 0;
        // Each find matches one UTF-16 unit, because both surrogate ranges are in the class; a
        // character outside the Basic Multilingual Plane therefore counts as two.
        while (matcher.find()) {
            chineseCount++;
        }

        // 剩下的统计为英文/数字/标点
        Matcher removeChinese = chinesePattern.matcher(text);
        String nonChineseText = removeChinese.replaceAll("");
        // The length counts every UTF-16 unit left, including spaces and newlines. For example,
        // "你好hello" gives 2 / 1.8 + 5 / 3 = 1.11 + 1.67 = 2.78, which rounds up to 3.
        int englishCount = nonChineseText.length();

        // 计算token数（向上取整）
        return (int) Math.ceil(chineseCount / CHINESE_PER_TOKEN + englishCount / (double) ENGLISH_PER_TOKEN);
    }

    public static int getTotalTokens(String response) {
        return calcTextToken(response);
    }

    public static int getTotalTokens(String prompt, String response) {
        // Each string is rounded up on its own, so the sum can exceed the estimate for the two
        // joined: "a" and "b" give 1 + 1 = 2, while "ab" gives 1.
        return calcTextToken(prompt) + calcTextToken(response);
    }

}
