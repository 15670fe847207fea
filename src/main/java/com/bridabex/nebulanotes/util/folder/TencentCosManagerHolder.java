/*
 * Holds one TencentCosManager in a static field; getCosManager returns null until setCosManager
 * has been called.
 */
package com.bridabex.nebulanotes.util.folder;

import com.bridabex.nebulanotes.util.cos.TencentCosManager;

// 持有实例的简单工具类
public class TencentCosManagerHolder {
    private static TencentCosManager cosManager;

    public static void setCosManager(TencentCosManager manager) {
        cosManager = manager;
    }

    public static TencentCosManager getCosManager() {
        return cosManager;
    }
}
