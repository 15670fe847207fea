package com.bridabex.nebulanotes.util.format;

import java.util.Locale;

public class UnicodeUtil {

    /**
     * Turns each UTF-16 char outside printable ASCII into a decimal entity, as the editor's HTML
     * keeps it, so 中 becomes &#20013; and A stays A. A surrogate pair yields two entities.
     */
    public static String toUnicode(String input) {
        StringBuilder unicode = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (c >= ' ' && c <= '~') {
                unicode.append(c);
            } else {
                unicode.append(String.format(Locale.US, "&#%d;", (int) c));
            }
        }
        return unicode.toString();
    }

}
