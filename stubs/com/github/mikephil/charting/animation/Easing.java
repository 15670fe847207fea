// Stand-in for MPAndroidChart (charts): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        if (input < 1f) {
            return 0.5f * input * input;
        }
        input -= 1f;
        return -0.5f * (input * (input - 2f) - 1f);
    };
}
