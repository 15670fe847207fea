// Stand-in for the Honor ads kit (荣耀广告): fills a reward ad's views (texts, images, buttons)
// and binds their clicks. The stand-in shows no reward ads, so there is nothing to fill or bind.
package com.hihonor.mms.ads.ppskit.reward;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdViewBinder;

public class RewardViewUtils {

    public static void initWindow(Window window) {
    }

    public static void adjustLayout(Activity activity, String grid, int width, int height, View view) {
    }

    public static void bindAdInfo(View root, BaseAd ad) {
    }

    public static void bindPrompt(View root, BaseAd ad, boolean show) {
    }

    public static void bindButton(View root, BaseAd ad, boolean show) {
    }

    public static void bindExtra(View root, BaseAd ad, boolean show) {
    }

    public static void bindDesc(View root, BaseAd ad, boolean show) {
    }

    public static void bindTitle(View root, BaseAd ad, boolean show) {
    }

    public static void initAdDetail(View root, BaseAd ad) {
    }

    public static void initPrivacy(View root, BaseAd ad, boolean show) {
    }

    public static void initSource(View root, BaseAd ad, boolean show) {
    }

    public static void initDownloadButton(View root, BaseAd ad, boolean show) {
    }

    public static void initPermissions(View root, BaseAd ad, boolean show) {
    }

    public static void initVersion(View root, BaseAd ad, boolean show) {
    }

    public static void bindImageClick(Activity activity, ImageView view, BaseAd ad, AdViewBinder binder,
            float downX, float downY, PpsAdListener listener, float upX, float upY) {
    }

    public static void bindViewClick(View view, BaseAd ad, AdViewBinder binder, int area, float downX,
            float downY, PpsAdListener listener, float upX, float upY) {
    }

    public static void bindTitleClick(TextView view, BaseAd ad, boolean show, AdViewBinder binder,
            float downX, float downY, PpsAdListener listener, float upX, float upY) {
    }

    public static void bindBrandClick(TextView view, BaseAd ad, AdViewBinder binder, float downX,
            float downY, PpsAdListener listener, boolean show, float upX, float upY) {
    }

    public static void bindAdClick(TextView view, BaseAd ad, AdViewBinder binder, float downX, float downY,
            PpsAdListener listener, boolean show, float upX, float upY) {
    }

    public static void bindAdClick(View view, BaseAd ad, AdViewBinder binder, int area, float downX,
            float downY, PpsAdListener listener, float upX, float upY) {
    }

    public static void bindAdClick(Context context, ImageView view, BaseAd ad, AdViewBinder binder,
            float downX, float downY, PpsAdListener listener, float upX, float upY) {
    }

    public static void bindAdClick(TextView view, BaseAd ad, boolean show, AdViewBinder binder,
            float downX, float downY, PpsAdListener listener, float upX, float upY) {
    }
}
