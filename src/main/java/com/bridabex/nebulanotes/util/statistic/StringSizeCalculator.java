/*
 * Returns the UTF-8 byte length of a string, with null counted as 0; for example, "a中" gives 1 + 3
 * = 4.
 */
package com.bridabex.nebulanotes.util.statistic;

import java.nio.charset.StandardCharsets;

public class StringSizeCalculator {

    // 方法：计算字符串占用的字节数
    public static long calculateStringSizeInBytes(String str) {
        if (str == null) {
            return 0;
        }
        // 将字符串按照UTF-8编码转换为字节数组并返回其长度
        return str.getBytes(StandardCharsets.UTF_8).length;
    }
}
