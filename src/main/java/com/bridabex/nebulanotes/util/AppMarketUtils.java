package com.bridabex.nebulanotes.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class AppMarketUtils {

    // 应用包名（用于应用市场跳转）
    private static final String APP_PACKAGE_NAME = "com.bridabex.nebulanotes";
    // 统一链接
    private static final String UNIFIED_APP_LINK = "https://m.malink.cn/s/ABRrma"; // 极简落地页

    /**
     * 跳转到应用市场评论页（核心方法）
     * @param context 上下文
     */
    public static void jumpToAppMarketComment(Context context) {
        // 优先跳转原生应用市场
        Intent nativeIntent = new Intent(Intent.ACTION_VIEW);
        nativeIntent.setData(Uri.parse("market://details?id=" + APP_PACKAGE_NAME));
        // NEW_TASK lets this start from a non-Activity context, such as an application context.
        nativeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 检查是否有应用市场可响应
        List<ResolveInfo> marketApps = context.getPackageManager().queryIntentActivities(nativeIntent, 0);
        if (!marketApps.isEmpty()) {
            try {
                context.startActivity(nativeIntent);
                return;
            } catch (Exception e) {
                Log.d("AppMarketUtils", "跳转应用市场失败");
                // Unlike the empty-list path, this fallback shows no toast before opening the
                // link.
                jumpToUnifiedLink(context);
                return;
            }
        }

        // 无可用应用市场，跳转统一H5链接
        Toast.makeText(context, "未检测到可用应用市场，将为你打开统一链接", Toast.LENGTH_SHORT).show();
        jumpToUnifiedLink(context);
    }

    /**
     * 跳转统一链接
     */
    private static void jumpToUnifiedLink(Context context) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(UNIFIED_APP_LINK));
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Resolving first keeps startActivity from throwing ActivityNotFoundException on devices
        // with no browser.
        if (context.getPackageManager().resolveActivity(webIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(webIntent);
        } else {
            Toast.makeText(context, "未检测到可用浏览器，无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }

}
