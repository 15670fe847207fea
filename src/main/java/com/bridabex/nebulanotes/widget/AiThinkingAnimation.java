/*
 * Spins an ImageView without end to show that work is in progress. The constructor builds one
 * rotation animator from 0 to 360 degrees. start runs it only when it is idle, and stop cancels it
 * and sets the view upright again.
 */
package com.bridabex.nebulanotes.widget;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AiThinkingAnimation {
    private final ImageView targetView;
    private ObjectAnimator rotateAnimator;

    public AiThinkingAnimation(ImageView targetView) {
        this.targetView = targetView;
        initAnimation();
    }

    private void initAnimation() {
        rotateAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000); // 2秒转一圈，可调整速度
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 匀速旋转
    }

    /**
     * 启动动画
     */
    public void start() {
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * 停止动画并重置角度
     */
    public void stop() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            // cancel leaves the view at whatever angle it had reached, such as 137 degrees, so the
            // rotation is set back to 0 by hand.
            targetView.setRotation(0f); // 重置为初始角度
        }
    }
}
