// Stand-in for the Honor ads SDK (荣耀广告): calls back only on a value that is there.
package com.hihonor.adsdk.common.util;

public class CallbackUtils {

    public static <T> void ifNotNull(T value, Action<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }
}
