// Stand-in for the Honor ads SDK (荣耀广告): "twist the phone" detector of interactive ads. The
// stand-in shows no such ads and listens to no sensor.
package com.hihonor.adsdk.common.util;

public class TwistDetector {

    private TwistListener listener;
    private boolean focus;

    public void setListener(TwistListener listener) {
        this.listener = listener;
    }

    public void setAxisAngle(int x, int y, int z) {
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void startListening() {
    }

    public void stopListening() {
    }

    public interface TwistListener {
        void onTwist();

        void onError(String msg);
    }
}
