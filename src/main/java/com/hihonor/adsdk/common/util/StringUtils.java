/*
 * Escapes or unescapes double quotes by regular-expression replacement, and formats a code and
 * message into one line.
 */
package com.hihonor.adsdk.common.util;

public class StringUtils {
    public static String escapeQuotes(String str) {
        return str.replaceAll("\"", "\\\\\"");
    }

    public static String unescapeQuotes(String str) {
        return str.replaceAll("\\\\\"", "\"");
    }

    public static String formatCode(int i, String str) {
        return formatMessage(String.valueOf(i), str);
    }

    public static String formatMessage(String str, String str2) {
        // For example, formatCode(7, "x") gives "code : 7, Msg : x".
        return "code : " + str + ", Msg : " + str2;
    }
}
