/*
 * A custom-drawn toggle: a bordered pill-shaped track plus a round white slider, whose color and
 * position show the state. setChecked sets isChecked at once and animates sliderPosition over 200
 * ms. onDraw reads that position every frame, and when the animation ends isChecked is recomputed
 * from where the slider stopped before the listener is notified. Size comes from the constructors,
 * 55×32 dp by default or from styled attributes in the attribute constructors, and onMeasure
 * always reports it.
 */
package com.bridabex.nebulanotes.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;

public class SwitchButton extends View {
    private Paint paint;
    private boolean isChecked = false;
    private OnCheckedChangeListener onCheckedChangeListener;
    private float touchSlop;

    /**
     * Default for the context-only constructor; the attribute constructors replace it in init.
     */
    private int checkedColor = Color.parseColor("#3B82F6");

    private int uncheckedColor = Color.parseColor("#E9E9E9");

    private int sliderColor = Color.WHITE;

    private float elevation = 1f;

    private int switchWidth;
    private int switchHeight;
    private float sliderRadius;
    private float borderWidth;
    /**
     * Left edge of the slider in pixels. It runs from borderWidth when unchecked to width -
     * borderWidth - 2 * sliderRadius when checked.
     */
    private float sliderPosition;

    private float shadowRadius = 4;
    private float shadowDx = 0f;
    private float shadowDy = 2f;
    private float shadowColor = 0x66000000;

    private RectF switchRect = new RectF();

    private RectF sliderRect = new RectF();

    private boolean checkable = true;

    private ValueAnimator animator;

    public SwitchButton(Context context) {
        super(context);
        init(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Used only by the context-only constructor, where sliderRadius is a fixed 14 dp regardless of
     * height.
     */
    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        switchWidth = (int) dpToPx(55);
        switchHeight = (int) dpToPx(32);

        sliderRadius = dpToPx(14);

        borderWidth = dpToPx(2);
    }

    private void init(Context context, AttributeSet attrs) {
        checkedColor = Color.parseColor("#FACC15");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);

        // 样式属性下标：1 为宽度，0 为高度
        switchWidth = ta.getDimensionPixelSize(1, (int) dpToPx(55));
        switchHeight = ta.getDimensionPixelSize(0, (int) dpToPx(32));

        borderWidth = dpToPx(2);

        // The radius comes from the height: 32 dp high with a 2 dp border gives (32 - 4) / 2 = 14
        // dp, so the slider fills the inner height.
        sliderRadius = (switchHeight - borderWidth * 2) / 2f;

        // The TypedArray must be recycled once the values are read and must not be used
        // afterwards.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so layout sizes set by the parent do not change the view's
        // size.
        setMeasuredDimension(switchWidth, switchHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by the border width keeps the stroke from being clipped at the view's edges.
        switchRect.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
        
        // With w = 55, border 2 and radius 14, the checked position is 55 - 2 - 28 = 25, the
        // same target used in setChecked.
        sliderPosition = isChecked ? (w - borderWidth - sliderRadius * 2) : borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        
        paint.setColor(isChecked ? checkedColor : uncheckedColor);
        // switchHeight / 2 is integer division, and for 32 gives 16, a full pill. Stroke and fill
        // share the rect, and the unchecked fill takes the gray_e9 resource rather than
        // uncheckedColor.
        canvas.drawRoundRect(switchRect, switchHeight / 2, switchHeight / 2, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked ? checkedColor : ContextCompat.getColor(getContext(), R.color.gray_e9));
        canvas.drawRoundRect(switchRect, switchHeight / 2, switchHeight / 2, paint);

        // The outline uses the same corner radius, so any elevation shadow follows the pill shape.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), switchHeight / 2);
            }
        });

        // The rect is 2 * sliderRadius wide and spans the inner height, so it draws a circle when
        // the radius is half that height.
        sliderRect.set(
            sliderPosition,
            borderWidth,
            sliderPosition + sliderRadius * 2,
            switchHeight - borderWidth
        );
        
        paint.setColor(sliderColor);
        canvas.drawRoundRect(sliderRect, sliderRadius, sliderRadius, paint);
    }

    private void animateTo(float targetPosition) {
        // The old animator's listeners are removed before cancelling, so its onAnimationEnd does
        // not recompute isChecked from the mid-flight position or fire the listener.
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.cancel();
        }

        // Starting from the current position lets a reversed toggle continue smoothly from
        // mid-flight.
        animator = ValueAnimator.ofFloat(sliderPosition, targetPosition);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> {
            sliderPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With the 55 dp width and 14 dp radius, the threshold is 27 - 14 = 13 (55 / 2
                // floors to 27). An end position of 25 yields checked, and 2 yields unchecked.
                float threshold = (switchWidth / 2) - sliderRadius;
                isChecked = sliderPosition > threshold;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(SwitchButton.this, isChecked);
                }
            }
        });
        animator.start();
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Does nothing when the state already matches, so no listener call happens. Otherwise the
     * listener fires only after the animation ends.
     */
    public void setChecked(boolean checked) {
        if (this.isChecked != checked) {
            this.isChecked = checked;
            // The target simplifies to switchWidth - borderWidth - 2 * sliderRadius, the same
            // checked position onSizeChanged uses.
            animateTo(checked ? switchWidth - borderWidth * 2 - sliderRadius * 2 + borderWidth : borderWidth);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * Scales by the current display density; at density 2, 55 dp becomes 110 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            getResources().getDisplayMetrics()
        );
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
