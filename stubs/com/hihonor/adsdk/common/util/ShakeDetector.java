// Stand-in for the Honor ads SDK (荣耀广告): "shake the phone" detector of interactive ads. The
// stand-in shows no such ads and listens to no sensor.
package com.hihonor.adsdk.common.util;

public class ShakeDetector {

    private ShakeListener listener;
    private boolean focus;

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void setShakeAngle(int angle) {
    }

    public void setShakeAcc(int acc) {
    }

    public void setShakeDuration(int duration) {
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void start() {
    }

    public void stop() {
    }

    public interface ShakeListener {
        void onShake();

        void onError(String msg);
    }
}
