/*
 * Small helpers around the ad SDK: hiding the soft keyboard, building load parameters by
 * delegating to EarnCoinsFragment, and deciding whether a loaded ad may be shown. The bid-price
 * flag is a constant false, so isNeedSetBidECPM always returns false.
 */
package com.bridabex.nebulanotes.util.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bridabex.nebulanotes.fragment.EarnCoinsFragment;
import com.qq.e.comm.constants.LoadAdParams;

/**
 * 优量汇广告的辅助方法
 */
public class DemoUtil {
    private static final String TAG = "DemoUtil";
    // 是否在广告加载后上报竞价价格（未接入竞价，不上报）
    private static final boolean NEED_SET_BID_ECPM = false;

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 广告请求参数，customKey 标明广告位置
    public static LoadAdParams getLoadAdParams(String customKey) {
        return EarnCoinsFragment.getLoadAdParams(customKey);
    }

    // 广告已加载成功且仍在有效期内才可展示
    public static boolean isAdValid(boolean loadSuccess, boolean isValid, boolean showAd) {
        // The checks run in order, so an ad that has not loaded is reported as not loaded even
        // when isValid is also false.
        if (!loadSuccess) {
            Log.d(TAG, "广告尚未加载成功");
            return false;
        }
        if (!isValid) {
            Log.d(TAG, "广告已经过期，请再次请求广告后进行广告展示！");
            return false;
        }
        // showAd only affects logging. Once both checks pass, the result is true either way.
        if (!showAd) {
            Log.d(TAG, "广告有效");
        }
        return true;
    }

    public static boolean isNeedSetBidECPM() {
        return NEED_SET_BID_ECPM;
    }
}
