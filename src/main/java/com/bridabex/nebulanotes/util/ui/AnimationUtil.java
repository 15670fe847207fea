/*
 * Plays two view animations. The first shrinks a view to 80% and restores it over 250 ms each way.
 * The second flips a view by 180 degrees, and its direction alternates on each call through the
 * isRotated flag. The flag belongs to the instance, so flips on one view stay in step only when
 * the same instance handles them.
 */
package com.bridabex.nebulanotes.util.ui;

import android.view.View;
import android.view.animation.RotateAnimation;

public class AnimationUtil {
    private boolean isRotated = false;

    public AnimationUtil() {

    }

    public void addAnimToView(final View view){
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(250)
                .withEndAction(() ->
                        // when zooming out ends, start zooming the view back in
                        view.animate().scaleX(1f).scaleY(1f).setDuration(250)
                ).start();
    }

    public void rotateImageView(View view, long period) {
        RotateAnimation rotateAnimation = new RotateAnimation(
                isRotated ? 180 : 0, // 起始角度
                isRotated ? 0 : 180, // 结束角度
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, // 绕中心点旋转
                RotateAnimation.RELATIVE_TO_SELF, 0.5f // 绕中心点旋转
        );
        rotateAnimation.setDuration(period); // 动画时长
        rotateAnimation.setFillAfter(true); // 动画后保留旋转状态

        view.startAnimation(rotateAnimation);

        // Toggled after the animation starts, so the next call begins from the angle this one ends
        // at, which setFillAfter keeps on screen.
        isRotated = !isRotated;
    }
}
