// Stand-in for the Honor ads kit (荣耀广告): lays out an interstitial ad's views. The stand-in has
// no interstitial layouts: there are no views to fill, and no images are loaded.
package com.hihonor.mms.ads.ppskit.interstitial.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hihonor.mms.ads.ipc.bean.Img;
import com.hihonor.mms.ads.ipc.bean.TrackUrl;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

import java.util.List;

public abstract class InterstitialAdapter {

    protected Context mContext;
    protected BaseAd mBaseAd;
    protected ImageView imageView;
    protected ViewGroup imageContainer;

    public void show(BaseAd baseAd, Activity activity) {
        mBaseAd = baseAd;
        mContext = activity;
        setupView();
    }

    protected abstract Boolean[] getButtonFlags();

    protected void setupView() {
        setupViewLoadImage();
    }

    protected abstract void setupViewLoadImage();

    protected void setupExtra() {
    }

    protected void setupAdTrack() {
    }

    protected void setViewSize(View view, int width, int height) {
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

    protected void loadImages(Context context, List<Img> images, int index, ViewGroup container, TrackUrl trackUrl) {
    }
}
