// Stand-in for the Honor ads SDK (荣耀广告): its string decoding. The stand-in decodes nothing:
// each string comes back as it was given.
package com.hihonor.adsdk.common.util;

public class StringHelper {

    public static String decode(String text) {
        return text;
    }

    public static String convert(String text) {
        return text;
    }
}
