package com.bridabex.nebulanotes.util.format;

import java.util.Locale;

public class UnicodeUtil {

    /**
     * Turns each UTF-16 char into a decimal entity, so A becomes &#65;. A surrogate pair yields
     * two entities.
     */
    public static String toUnicode(String input) {
        StringBuilder unicode = new StringBuilder();
        for (char c : input.toCharArray()) {
            unicode.append(String.format(Locale.US,"&#%d;", (int) c));
        }
        return unicode.toString();
    }

}
