/*
 * Thin dp-to-pixel converter that forwards to DensityUtil.dip2px, with the int widened to float.
 */
package com.bridabex.nebulanotes.util.ad;

import android.content.Context;

import com.bridabex.nebulanotes.util.format.DensityUtil;

public class PxUtils {

    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
