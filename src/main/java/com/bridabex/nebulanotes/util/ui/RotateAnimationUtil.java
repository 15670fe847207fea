/*
 * Spins a view continuously about its center and reports the start and end of the spin to an
 * optional listener. currentState becomes rotating when the animation actually starts drawing. It
 * becomes finished when stopRotateAnimation or the animation's end callback runs, and a finished
 * spin can be started again.
 */
package com.bridabex.nebulanotes.util.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotateAnimationUtil {
    private RotateAnimation rotateAnimation;
    private final View targetView;
    private AnimationListener listener;

    // 状态管理
    public static final int STATE_IDLE = 0;          // 空闲状态
    public static final int STATE_ROTATING = 1;      // 旋转中
    public static final int STATE_FINISHED = 2;      // 动画完成（停止状态）

    private int currentState = STATE_IDLE;            // 当前状态

    // 动画监听器接口
    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
    }

    public RotateAnimationUtil(View targetView) {
        this.targetView = targetView;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void startRotateAnimation() {
        // 如果已经在旋转，不重复启动
        if (currentState == STATE_ROTATING) {
            return;
        }

        // 创建旋转动画
        rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // One full turn per second, repeated forever at constant speed; with fill-after off, the
        // view returns to its unrotated pose once the animation is cleared.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setInterpolator(targetView.getContext(), android.R.interpolator.linear);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                currentState = STATE_ROTATING;
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // stopRotateAnimation has already reported the end when cancel() posts this call.
                if (currentState != STATE_ROTATING) {
                    return;
                }
                currentState = STATE_FINISHED;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Removes any animation already attached before the new one starts.
        targetView.clearAnimation();
        targetView.startAnimation(rotateAnimation);
    }

    public void stopRotateAnimation() {
        // Acts only once the state is rotating and an animation exists; otherwise the call changes
        // nothing.
        if (currentState == STATE_ROTATING && rotateAnimation != null) {
            rotateAnimation.cancel();
            targetView.clearAnimation();
            // If cancel() delivered onAnimationEnd synchronously, the state has already left
            // rotating, so the listener is not called a second time.
            boolean ended = currentState != STATE_ROTATING;
            currentState = STATE_FINISHED;
            if (!ended && listener != null) {
                listener.onAnimationEnd();
            }
        }
    }

}
