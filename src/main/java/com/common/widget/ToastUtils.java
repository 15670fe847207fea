/*
 * Shows short or long toasts through one application context kept in a static field, so init must
 * run before any show method or Toast.makeText gets a null context. The String overloads show the
 * text as given, while the int overloads take a string resource id and let Toast resolve it.
 */
package com.common.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司弹出工具
 * Toast Toast类中的makeText有两个重载的方法，一个是传递字符串，另一个是传递资源id。
 */

public class ToastUtils {

    private static Context sContext;

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 初始化方法
     */
    public static void init(Context context) {
        // Keeps the application context, not the one passed in, so an activity handed to init is
        // not held by the static field.
        sContext = context.getApplicationContext();
    }

    /**
     * 短时间文本
     */
    public static void showShortToast(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }

     /**
     * 长时间文本
     */
    public static void showLongToast(String text){
        Toast.makeText(sContext, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 短时间资源id
     */
    public static void showShortToast(int textId) {
        Toast.makeText(sContext, textId, Toast.LENGTH_SHORT).show();
    }

     /**
     * 长时间资源id
     */
    public static void showLongToast(int textId){
        Toast.makeText(sContext, textId, Toast.LENGTH_LONG).show();
    }
}
