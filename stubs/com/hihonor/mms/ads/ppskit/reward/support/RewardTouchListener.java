// Stand-in for the Honor ads kit (荣耀广告): remembers where a touch on a reward ad went down and up.
package com.hihonor.mms.ads.ppskit.reward.support;

import android.view.MotionEvent;
import android.view.View;

public class RewardTouchListener implements View.OnTouchListener {

    public float downX;
    public float downY;
    public float upX;
    public float upY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getRawX();
            upY = event.getRawY();
        }
        return false;
    }
}
