/*
 * A layout view that, once bound to an ad, inflates one of three style layouts and picks shake or
 * twist detection from the ad's action type. It also plays a looping hint animation and fills in
 * the tip texts. Attach, detach and window-focus callbacks start and stop the active detector and
 * pause or resume the animation. A detected gesture reaches the listener only when the view is
 * fully on screen; otherwise the detectors get focus back one second later. The style must be set
 * before bindAd, because the layout is chosen when bindAd inflates it, and release undoes what
 * bindAd set up.
 */
package com.hihonor.mms.ads.ppskit.base.sensor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CallbackUtils;
import com.hihonor.adsdk.common.util.ShakeDetector;
import com.hihonor.adsdk.common.util.TwistDetector;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsErrorEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;
import com.hihonor.mms.ads.ppskit.base.util.BaseAdInfoUtils;

import java.util.Objects;

public class ActionAdView extends RelativeLayout {
    private static final String TAG = "ActionAdView";

    /**
     * Milliseconds to wait before giving the detectors focus back after a gesture that arrived
     * while the view was partly hidden.
     */
    private static final int NOT_VISIBLE_RETRY_DELAY = 1000;
    /**
     * Read only when bindAd inflates the layout, so changing it after binding has no effect until
     * the next bind.
     */
    private int actionViewType = 0;

    private BaseAd baseAd;
    /**
     * True for action types "3" and "1,3"; any other type selects twist detection, and so does a
     * missing ad.
     */
    private boolean shakeMode = true;

    private ShakeDetector shakeDetector;
    private TwistDetector twistDetector;
    private ObjectAnimator animator;
    private TextView actionTipsText;
    private TextView targetTipsText;
    private TextView actionAndTargetText;
    private View twistPhoneView;
    private View twistArrowView;
    private View shakeAnimationView;
    private final Rect visibleRect = new Rect();
    private ActionEventListener actionListener;

    public ActionAdView(Context context) {
        this(context, null);
    }

    public ActionAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * For example, type 1 gives the double-ring layout, 2 gives the capsule layout, and 0 or 5
     * give the round layout.
     */
    private int getLayoutId() {
        if (actionViewType == 1) {
            return R.layout.honor_ads_ad_action_style_double_ring;
        }
        if (actionViewType == 2) {
            return R.layout.honor_ads_ad_action_style_capsule;
        }
        return R.layout.honor_ads_ad_action_style_round;
    }

    /**
     * 是否有感应类型的操作：摇一摇或扭一扭。
     *
     * @param actionType 操作类型代码
     * @return 是否有感应类型的操作
     */
    public static boolean hasSensorActionType(String actionType) {
        // Matching is on the exact string, so "3,1" or " 3" yield false. "3" and "1,3" take the
        // shake path in bindAd, while "4" and "1,4" take the twist path.
        return Objects.equals(actionType, "3")
                || Objects.equals(actionType, "1,3")
                || Objects.equals(actionType, "4")
                || Objects.equals(actionType, "1,4");
    }

    /**
     * 是否为单一（摇一摇或扭一扭）的感应操作。
     *
     * @param actionType 操作类型代码
     * @return 是否为单一（摇一摇或扭一扭）的感应操作
     */
    public static boolean isSingleSensorType(String actionType) {
        // Combined codes such as "1,3" or "1,4" yield false here even though hasSensorActionType
        // accepts them.
        return Objects.equals(actionType, "3") || Objects.equals(actionType, "4");
    }

    /**
     * Inflation appends to this view, so earlier children must be removed first, as release does.
     * Any id the chosen layout lacks leaves its field null; updateTips checks for this but
     * startAnimation does not.
     */
    private void initViews() {
        inflate(getContext(), getLayoutId(), this);
        twistPhoneView = findViewById(R.id.ads_twist_phone);
        twistArrowView = findViewById(R.id.ads_twist_arrow);
        shakeAnimationView = findViewById(R.id.ads_shake_animation);
        actionAndTargetText = findViewById(R.id.ads_action_and_target);
        actionTipsText = findViewById(R.id.ads_action_tips);
        targetTipsText = findViewById(R.id.ads_target_tips);
    }

    /**
     * Compares areas rather than bounds. For example, a 200x100 view whose visible rect is 200x60
     * gives 12000 < 20000, so it is not fully visible. A zero-size view, or one without window
     * focus, is never fully visible.
     */
    private boolean isFullyVisible() {
        visibleRect.setEmpty();
        boolean visible = isShown() && getLocalVisibleRect(visibleRect) && hasWindowFocus();
        int actionViewArea = getWidth() * getHeight();
        return visible
                && actionViewArea > 0
                && visibleRect.width() * visibleRect.height() >= actionViewArea;
    }

    private boolean isShakeActionType() {
        if (baseAd == null) {
            return false;
        }
        String actionType = baseAd.getActionType();
        return Objects.equals(actionType, "3") || Objects.equals(actionType, "1,3");
    }

    /**
     * Layouts carry either one combined text or a separate pair, and each is filled if present.
     * The combined text joins both tips with no separator.
     */
    private void updateTips() {
        if (baseAd == null) {
            return;
        }
        if (actionAndTargetText != null) {
            String tips = baseAd.getActionTips() + baseAd.getTargetTips();
            actionAndTargetText.setText(tips);
        }
        if (actionTipsText != null && targetTipsText != null) {
            actionTipsText.setText(baseAd.getActionTips());
            targetTipsText.setText(baseAd.getTargetTips());
        }
    }

    /**
     * The animator is built once per bind, since release nulls it. Shake rotates from the current
     * angle to 60 degrees in 800 ms; twist sweeps rotationY from -60 through 0 to 60 in 1600 ms.
     * Both then reverse and repeat forever.
     */
    private void startAnimation() {
        if (shakeMode) {
            shakeAnimationView.setVisibility(VISIBLE);
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(shakeAnimationView, "rotation", 60);
            }
            animator.setDuration(800);
        } else {
            twistPhoneView.setVisibility(VISIBLE);
            twistArrowView.setVisibility(VISIBLE);
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(twistPhoneView, "rotationY", -60, 0, 60);
            }
            animator.setDuration(1600);
        }

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * 释放资源。调用该方法后，该view内资源都将被释放。
     */
    public void release() {
        // Children are removed so that the next bindAd inflation does not stack a second layout.
        // The listener and style type are kept.
        AdLogger.i(TAG, "release ----");
        removeAllViews();
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
        }
        if (twistDetector != null) {
            twistDetector.stopListening();
            twistDetector = null;
        }
        baseAd = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach, the animation and detectors are synced to the current focus, because a focus
        // callback may not follow.
        setAnimationPlaying(hasWindowFocus());
        updateShakeFocus(hasWindowFocus());
        updateTwistFocusWrapper(hasWindowFocus());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLogger.i(TAG, "onDetachedFromWindow");
        // On detach, the animation is paused and each detector is stopped with its focus cleared,
        // but the objects are kept for reattachment.
        setAnimationPlaying(false);
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector.setFocus(false);
        }
        if (twistDetector != null) {
            twistDetector.stopListening();
            twistDetector.setFocus(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        AdLogger.i(TAG, "onWindowFocusChanged: %s", hasWindowFocus);
        setAnimationPlaying(hasWindowFocus);
        updateShakeFocus(hasWindowFocus);
        updateTwistFocusWrapper(hasWindowFocus);
    }

    /**
     * An unset attribute gives 0, which selects the round layout. If the resource lookup fails,
     * the current value is left unchanged.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs, R.styleable.ActionAdView, defStyleAttr, 0 /*defaultStyle*/);
        try {
            actionViewType =
                    typedArray.getInt(
                            R.styleable.ActionAdView_action_view_type, 0 /*default*/);
        } catch (Resources.NotFoundException notFoundException) {
            AdLogger.w(TAG, "Resource not found in initialize.");
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 注册操作区域事件监听器。
     *
     * @param listener 监听器
     */
    public void setActionEventListener(ActionEventListener listener) {
        this.actionListener = listener;
    }

    /**
     * 设置操作区域样式。
     *
     * @param actionViewType 样式 1为双环，2为胶囊，其他为圆形
     */
    public void setActionViewType(int actionViewType) {
        this.actionViewType = actionViewType;
    }

    /**
     * 绑定广告数据，开启广告摇一摇（扭一扭）检测。
     *
     * @param baseAd 广告数据
     */
    public void bindAd(BaseAd baseAd) {
        AdLogger.i(TAG, "bindAd");
        if (baseAd == null) {
            AdLogger.w(TAG, "bindAd#baseAd is null");
            return;
        }
        // Rebinding tears down the previous ad's views, detectors and animator before new ones are
        // made.
        if (this.baseAd != null) {
            release();
        }

        this.baseAd = baseAd;
        initViews();

        // Must run before startAnimation, because shakeMode decides which view and animation it
        // uses.
        shakeMode = isShakeActionType();
        if (shakeMode) {
            registerShake();
        } else {
            registerTwist();
        }
        startAnimation();
        updateTips();
    }

    /**
     * The listener and thresholds are reset on every bind, and a shake is reported as 2. Without
     * window focus the detector is only configured, and the focus callbacks start it later.
     */
    private void registerShake() {
        if (shakeDetector == null) {
            shakeDetector = new ShakeDetector();
        }
        shakeDetector.setListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake() {
                notifyAction(2);
            }

            @Override
            public void onError(String msg) {
                onRegisterError(msg);
            }
        });
        shakeDetector.setShakeAngle(baseAd.getShakeAngle());
        shakeDetector.setShakeAcc(baseAd.getShakeAcc());
        shakeDetector.setShakeDuration(baseAd.getShakeDuration());

        if (hasWindowFocus()) {
            shakeDetector.start();
        }
    }

    private void registerTwist() {
        if (twistDetector == null) {
            twistDetector = new TwistDetector();
        }
        // A twist is reported as 4, and sensor registration errors go to onRegisterError as they
        // do for shake.
        twistDetector.setListener(new TwistDetector.TwistListener() {

            @Override
            public void onError(String msg) {
                onRegisterError(msg);
            }

            @Override
            public void onTwist() {
                notifyAction(4);
            }
        });
        if (baseAd != null) {
            twistDetector.setAxisAngle(baseAd.getAxisAngleX(), baseAd.getAxisAngleY(),
                    baseAd.getAxisAngleZ());
        }

        if (hasWindowFocus()) {
            twistDetector.startListening();
        }
    }

    /**
     * Reports error code 30132 with the ad's unit id, or an empty id when no ad is bound, plus the
     * ad's extras.
     */
    private void onRegisterError(String msg) {
        AdLogger.w(TAG, "onRegisterError.");
        Objects.isNull(baseAd);
        String adUnitId = baseAd == null ? "" : baseAd.getAdUnitId();
        HianalyticsParams hianalyticsParams = ExposureReport.fromBaseAd(baseAd);
        new HiAnalyticsErrorEvent(adUnitId,
                hianalyticsParams, 30132, "register sensor but has err:"
                + msg)
                .addParam("ad_out_max_sensor", "1")
                .addParams(BaseAdInfoUtils.getAdExtras(baseAd))
                .report();
    }

    /**
     * On losing focus, listening is stopped and focus cleared; on gaining focus, the reverse
     * happens.
     */
    private void updateTwistFocusWrapper(boolean hasWindowFocus) {
        if (twistDetector != null) {
            if (hasWindowFocus) {
                AdLogger.i(TAG, "onWindowFocusChanged register twist");
                twistDetector.startListening();
            } else {
                twistDetector.stopListening();
            }
            twistDetector.setFocus(hasWindowFocus);
        }
    }

    private void updateShakeFocus(boolean hasWindowFocus) {
        if (shakeDetector != null) {
            if (hasWindowFocus) {
                AdLogger.i(TAG, "onWindowFocusChanged register shake");
                shakeDetector.start();
            } else {
                shakeDetector.stop();
            }
            shakeDetector.setFocus(hasWindowFocus);
        }
    }

    /**
     * When the view is not fully visible the gesture is dropped rather than queued, and after
     * NOT_VISIBLE_RETRY_DELAY both detectors regain focus. A later gesture is then needed to reach
     * the listener.
     */
    private void notifyAction(int actionResult) {
        if (!isFullyVisible()) {
            AdLogger.d(TAG, "actionView is not fully visible");
            postDelayed(() -> {
                CallbackUtils.ifNotNull(shakeDetector, det -> det.setFocus(true));
                CallbackUtils.ifNotNull(twistDetector, det -> det.setFocus(true));
            }, NOT_VISIBLE_RETRY_DELAY);
            return;
        }
        CallbackUtils.ifNotNull(actionListener, (lis) -> lis.onActionClick(this, actionResult));
    }

    /**
     * Pausing rather than cancelling lets the animation continue from where it stopped once focus
     * returns.
     */
    private void setAnimationPlaying(boolean play) {
        if (animator != null) {
            if (play) {
                animator.resume();
            } else {
                animator.pause();
            }
        }
    }

    /**
     * 操作事件监听器。
     */
    public interface ActionEventListener {

        /**
         * 感应操作（摇一摇或扭一扭）触发时回调。
         *
         * @param view       触发操作的view
         * @param actionType 操作类型，2为摇一摇，4为扭一扭
         */
        void onActionClick(View view, int actionType);
    }
}
