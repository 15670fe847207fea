/*
 * Shrinks a TextView's text by a fixed number of sp, 1 by default, only when the system font scale
 * is above 1. Otherwise the size is written back unchanged.
 */
package com.bridabex.nebulanotes.util.format;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class FontUtil {
    public static void adjustFontScale(TextView textView) {
        adjust(textView,1);
    }

    public static void adjustFontScale(TextView textView, float scaledSpReduction) {
        adjust(textView,scaledSpReduction);
    }

    private static void adjust(TextView textView, float scaledSpReduction) {
        if (textView == null) return;

        // 使用TextView自己的Context
        Context textViewContext = textView.getContext();
        float fontScale = textViewContext.getResources().getConfiguration().fontScale;

        // The text size is in pixels, and dividing by scaledDensity gives sp. For example, 48 px
        // at scaledDensity 3.3 is about 14.5 sp, which is set back as 13.5 sp when fontScale
        // exceeds 1. Each call starts from the current size, so a second call reduces it again.
        float scaledSp = textView.getTextSize() / textViewContext.getResources().getDisplayMetrics().scaledDensity;

        if (fontScale > 1.0f) {
            scaledSp -= scaledSpReduction;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledSp);
    }
}
