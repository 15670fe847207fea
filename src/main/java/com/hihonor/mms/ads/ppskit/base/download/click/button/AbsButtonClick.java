/*
 * Base click handler that follows a fixed sequence. It first reports the touch through a freshly
 * bound DownloadButtonWidget, then either reports only the reward point or hands the click to the
 * subclass's dispatchClick. Subclasses decide what the click actually does, such as downloading or
 * reserving. They read stateListener, which click sets before anything else runs, and use
 * reportButtonState to report button states.
 */
package com.hihonor.mms.ads.ppskit.base.download.click.button;

import android.graphics.Point;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract;
import com.hihonor.mms.ads.ipc.bean.contract.ViewInfo;
import com.hihonor.mms.ads.ipc.bean.download.StateChangeListener;
import com.hihonor.mms.ads.ppskit.base.api.AdRewardReporter;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl;
import com.hihonor.mms.ads.ppskit.base.util.BaseAdInfoUtils;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdViewBinder;
import com.hihonor.mms.ads.ppskit.base.widget.base.DownloadButtonWidget;

import java.util.Map;
import java.util.Objects;

/**
 * base class
 */
public abstract class AbsButtonClick {

    private static final String TAG = "AbsButtonClick";

    /**
     * Set by click. Calling startClick directly leaves whatever an earlier click stored here, or
     * null on a new instance.
     */
    protected StateChangeListener stateListener;

    /**
     * 上报点击
     *
     * @param contract ClickContract
     */
    private void reportClick(ClickContract contract) {
        ViewInfo viewInfo = contract.viewInfo;
        Map<String, String> baseMap = contract.baseMap;
        final BaseAdInfo baseAdInfo = contract.ad;
        // A missing viewInfo or baseMap only skips the report. startClick still goes on to the
        // reward or dispatch step.
        if (Objects.isNull(viewInfo)) {
            AdLogger.error(TAG, "reportClick fail viewInfo is null");
            return;
        }
        if (Objects.isNull(baseMap)) {
            AdLogger.error(TAG, "reportClick fail baseMap is null");
            return;
        }
        Point downTouchPoint = viewInfo.getDownTouchPoint();
        Point upTouchPoint = viewInfo.getUpTouchPoint();
        float upPressure = viewInfo.getUpPressure();
        float downPressure = viewInfo.getDownPressure();
        int measureWeight = viewInfo.getMeasureWeight();
        int measureHeight = viewInfo.getMeasureHeight();
        long downTime = viewInfo.getDownTime();
        long upTime = viewInfo.getUpTime();

        final BaseAd ad = new BaseAdImpl(baseAdInfo);

        // With scene 1, an app-promotion ad gives 10 and any other ad keeps 1. With any other
        // scene, app promotion gives 11 and anything else gives 6.
        int clickEventType = 1;
        // A missing "pps_key_ad_scene" throws NullPointerException, and a non-numeric value throws
        // NumberFormatException. Either one aborts the whole click.
        int adScene = Integer.parseInt(Objects.requireNonNull(baseMap.get("pps_key_ad_scene")));
        if (adScene == 1) {
            if (BaseAdInfoUtils.isAppPromotion(ad)) {
                clickEventType = 10;
            }
        } else {
            if (BaseAdInfoUtils.isAppPromotion(ad)) {
                clickEventType = 11;
            } else {
                clickEventType = 6;
            }
        }
        // A new widget is built and bound for every report, so no touch data carries over from one
        // click to the next.
        AdViewBinder btnWidget = createWidget(ad);
        btnWidget.setDownTime(downTime);
        btnWidget.setUpTime(upTime);
        btnWidget.setMeasureWeight(measureWeight);
        btnWidget.setMeasureHeight(measureHeight);
        btnWidget.reportTouch(downTouchPoint, upTouchPoint, clickEventType, upPressure, downPressure, 0,
                0);
        btnWidget.reportButtonTouch(downTouchPoint, 1, upPressure, downPressure, getButtonName());
    }

    /**
     * 点击监听StateChangeListener
     *
     * @param contract ClickContract
     * @param listener StateChangeListener
     */
    public void click(ClickContract contract, StateChangeListener listener) {
        // The listener must be stored before startClick, because subclasses pass it on when they
        // start a download.
        this.stateListener = listener;
        startClick(contract);
    }

    /**
     * 点击
     *
     * @param contract ClickContract
     */
    public void startClick(ClickContract contract) {
        if (Objects.isNull(contract)) {
            AdLogger.error(TAG, "startClick fail clickContract is null");
            return;
        }
        reportClick(contract);
        final BaseAdInfo baseAdInfo = contract.ad;
        // Both flags are needed to skip dispatch. If only isReportRewardPoint is set, the click is
        // still dispatched.
        if (contract.isOnlyReportRewardPoint && contract.isReportRewardPoint) {
            final BaseAd ad = new BaseAdImpl(baseAdInfo);
            AdRewardReporter.getInstance().reportRewardPoint(ad);
            return;
        }
        dispatchClick(contract);
    }

    /**
     * 上报Button状态
     *
     * @param baseAd BaseAd
     * @param state  int
     */
    public void reportButtonState(BaseAd baseAd, int state) {
        AdViewBinder btnWidget = createWidget(baseAd);
        btnWidget.reportState(state, 0);
    }

    /**
     * Called only after the click has been reported. Implementations must check the contract's own
     * fields for null themselves.
     */
    abstract void dispatchClick(ClickContract contract);

    private AdViewBinder createWidget(BaseAd ad) {
        AdViewBinder btnWidget = new DownloadButtonWidget();
        btnWidget.bind(ad);
        return btnWidget;
    }

    private String getButtonName() {
        return "HnDownloadButton";
    }
}
