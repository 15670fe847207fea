/*
 * A ViewPager whose touch handlers drop malformed move events instead of letting them throw. Both
 * the intercept path and the touch path check the action index on ACTION_MOVE before delegating.
 * They also catch IllegalArgumentException from the superclass and return false, so the event is
 * neither intercepted nor consumed, while other exceptions still propagate.
 */
package com.bridabex.nebulanotes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class SafeViewPager extends ViewPager {
    public SafeViewPager(@NonNull Context context) {
        super(context);
    }

    public SafeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // For ACTION_MOVE, getAction carries no pointer-index bits, so this comparison matches
            // every move event.
            if(ev.getAction() == MotionEvent.ACTION_MOVE){
                int pointerIndex = ev.getActionIndex();
                if (pointerIndex < 0 || pointerIndex >= ev.getPointerCount()) {
                    Log.e("SafeViewPager", "无效索引  pointer index: " + pointerIndex);
                    return false;
                }
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("SafeViewPager", "指针索引无效: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if(ev.getAction() == MotionEvent.ACTION_MOVE){
                int pointerIndex = ev.getActionIndex();
                if (pointerIndex < 0 || pointerIndex >= ev.getPointerCount()) {
                    Log.e("SafeViewPager", "无效索引 onTouchEvent， pointer index: " + pointerIndex);
                    return false;
                }
            }
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
