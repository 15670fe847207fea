// Stand-in for the Honor ads SDK (荣耀广告): the touch on an ad's view.
package com.hihonor.mms.ads.ipc.bean.contract;

import android.graphics.Point;

public class ViewInfo {

    private Point downTouchPoint;
    private Point upTouchPoint;
    private float downPressure;
    private float upPressure;
    private int measureWeight;
    private int measureHeight;
    private long downTime;
    private long upTime;

    public Point getDownTouchPoint() {
        return downTouchPoint;
    }

    public Point getUpTouchPoint() {
        return upTouchPoint;
    }

    public float getDownPressure() {
        return downPressure;
    }

    public float getUpPressure() {
        return upPressure;
    }

    public int getMeasureWeight() {
        return measureWeight;
    }

    public int getMeasureHeight() {
        return measureHeight;
    }

    public long getDownTime() {
        return downTime;
    }

    public long getUpTime() {
        return upTime;
    }
}
