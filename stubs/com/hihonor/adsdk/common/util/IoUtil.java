// Stand-in for the Honor ads SDK (荣耀广告): closes without throwing.
package com.hihonor.adsdk.common.util;

public class IoUtil {

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing left to do with it
            }
        }
    }
}
