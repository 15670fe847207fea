package com.bridabex.nebulanotes.util.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Util {

    /**
     * UTF-8 bytes of text in the URL-safe Base64 alphabet ('-' and '_' instead of '+' and '/'),
     * so the result can go into a query string as it is.
     */
    public static String encode(String text) {
        return Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
