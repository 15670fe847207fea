// Stand-in for the Honor ads SDK (荣耀广告): shows the line after a text only when that text and
// a later one are both shown.
package com.hihonor.adsdk.common.util;

import android.view.View;
import android.widget.TextView;

public class DividingLineUtils {

    /** Texts and lines alternate: text, line, text, line, ..., text. */
    public static void setDividingLines(View... views) {
        for (int i = 1; i < views.length; i += 2) {
            boolean before = false;
            boolean after = false;
            for (int j = i - 1; j >= 0; j -= 2) {
                before |= shown(views[j]);
            }
            for (int j = i + 1; j < views.length; j += 2) {
                after |= shown(views[j]);
            }
            views[i].setVisibility(before && after ? View.VISIBLE : View.GONE);
        }
    }

    private static boolean shown(View view) {
        return view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0;
    }
}
