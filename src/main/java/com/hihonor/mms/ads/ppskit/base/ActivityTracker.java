/*
 * Tracks the lifecycle of activities that StrategyControl.INSTANCE.isAdActivity accepts, using the
 * onActivity* callbacks, and derives from them whether the app is in the foreground. Created
 * activities are kept in creation order for getTopActivity and finishActivityByName, and resumed
 * ones are kept for getResumeActivity. startedCount counts started activities that have not yet
 * stopped. The foreground listener turns that count crossing zero into onEnterForeground or
 * onEnterBackground, which set foregroundState and notify each registered LifecycleListener.
 * onFrontChange drives the same two methods directly, and getInstance returns the single lazily
 * created tracker.
 */
package com.hihonor.mms.ads.ppskit.base;

import android.app.Activity;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.strategy.StrategyControl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ActivityTracker {
    private static final String TAG = "PpsActivityManager";

    /**
     * Counts tracked activities that have started but not yet stopped; onActivityStopped clamps it
     * at zero, so an unmatched stop cannot drive it negative.
     */
    private int startedCount = 0;

    /**
     * Holds UNKNOWN (0) until the first onEnterForeground or onEnterBackground call.
     */
    @ForegroundState
    private int foregroundState = 0;

    /**
     * Holds activities between onActivityResumed and onActivityPaused; being a list, an activity
     * resumed twice without a pause is held twice, and one pause removes only one entry.
     */
    private final ArrayList<Activity> resumedActivities = new ArrayList<>();
    /**
     * Being a set, adding the same listener twice registers it once, and the notification order is
     * not defined.
     */
    private final Set<LifecycleListener> lifecycleListeners = new HashSet<>();

    /**
     * The default listener maps startedCount crossing zero to background and foreground changes;
     * replacing it, or setting it to null, through setForegroundListener removes that mapping.
     */
    private ForegroundListener foregroundListener = new ForegroundListener() {
        @Override
        public synchronized void onStopped() {
            AdLogger.info(TAG, "foreGroundHandler onActivityStopped:" + startedCount);
            // This runs after the decrement, so 0 means the last started activity has stopped: a
            // count of 1 drops to 0 and enters background.
            if (startedCount == 0) {
                onEnterBackground();
            }
        }

        @Override
        public void onStarted() {
            AdLogger.info(TAG, "foreGroundHandler onActivityStarted:" + startedCount);
            // This runs before onActivityStarted increments the count, so 0 means this is the
            // first start: with none started, the app enters foreground and the count then becomes
            // 1.
            if (startedCount == 0) {
                onEnterForeground();
            }
        }
    };

    /**
     * Holds activities between onActivityCreated and onActivityDestroyed, in creation order and
     * without duplicates; the last element counts as the top activity.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * The JVM initializes INSTANCE once, on the first getInstance call, under its
     * class-initialization lock.
     */
    private static final class ActivityTrackerHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();
    }

    public static ActivityTracker getInstance() {
        return ActivityTrackerHolder.INSTANCE;
    }

    public synchronized void onActivityPaused(Activity activity) {
        if (!isValidActivity(activity)) {
            return;
        }
        AdLogger.info(TAG, "onActivityPaused activity = " + activity);
        this.resumedActivities.remove(activity);
    }

    /**
     * Returns the most recently created tracked activity that is not yet destroyed, or null when
     * none is tracked.
     */
    public synchronized Activity getTopActivity() {
        if (activities.size() == 0) {
            AdLogger.info(TAG, "getTopActivity: is empty ");
            return null;
        }
        AdLogger.info(TAG, "getTopActivity: " + activities.get(activities.size() - 1).getClass().getName());
        return activities.get(activities.size() - 1);
    }

    public synchronized void onActivityStarted(Activity activity) {
        if (!isValidActivity(activity)) {
            return;
        }
        AdLogger.info(TAG, "onActivityStarted" + startedCount);

        // The listener is called before the increment, which is what lets onStarted detect the
        // first start by seeing 0.
        ForegroundListener listener = this.foregroundListener;
        if (listener != null) {
            listener.onStarted();
        }
        ++startedCount;
    }

    public synchronized void onActivityStopped(Activity activity) {
        if (!isValidActivity(activity)) {
            return;
        }
        AdLogger.info(TAG, "onActivityStopped" + startedCount);
        --startedCount;
        if (startedCount < 0) {
            startedCount = 0;
        }

        ForegroundListener listener = this.foregroundListener;
        if (listener != null) {
            listener.onStopped();
        }
    }

    private ActivityTracker() {
    }

    public synchronized void setForegroundListener(ForegroundListener foregroundListener) {
        AdLogger.info(TAG, "setAdForeGroundHandler" + foregroundListener);
        this.foregroundListener = foregroundListener;
    }

    public synchronized void removeLifecycleListener(LifecycleListener lifecycleListener) {
        AdLogger.info(TAG, "removeApplicationLifecycleListener");
        Objects.isNull(lifecycleListener);
        if (lifecycleListener == null) {
            AdLogger.error(TAG, "remove lifecycleListeners is null");
            return;
        }
        this.lifecycleListeners.remove(lifecycleListener);
    }

    public synchronized void onActivityDestroyed(Activity activity) {
        if (!isValidActivity(activity)) {
            return;
        }
        if (activity != null) {
            AdLogger.info(TAG, "remove activity: " + activity.getClass().getName());
            this.activities.remove(activity);
        }
    }

    public synchronized void onActivityCreated(Activity activity) {
        if (!isValidActivity(activity)) {
            return;
        }
        if (activity != null) {
            // The contains check keeps a repeated create callback from adding the same activity
            // twice.
            if (!this.activities.contains(activity)) {
                AdLogger.info(TAG, "add activity: " + activity.getClass().getName());
                this.activities.add(activity);
            }
        }
    }

    /**
     * Returns the earliest resumed activity not yet paused, not the latest one, or null when none
     * is resumed.
     */
    public synchronized Activity getResumeActivity() {
        if (!this.resumedActivities.isEmpty()) {
            AdLogger.info(TAG, "getResumeActivity activity = " + this.resumedActivities.get(0));
            return this.resumedActivities.get(0);
        }
        return null;
    }

    public synchronized void onActivityResumed(Activity activity) {
        if (!isValidActivity(activity)) {
            return;
        }
        AdLogger.info(TAG, "onActivityResumed activity = " + activity);
        this.resumedActivities.add(activity);
    }

    /**
     * The state is set before listeners run, so a listener calling isForeground inside
     * onForeground already sees FOREGROUND.
     */
    public void onEnterForeground() {
        this.foregroundState = ForegroundState.FOREGROUND;
        notifyLifecycleListeners(true);
        AdLogger.info(TAG, "onActivityStarted foreground");
    }

    private boolean isValidActivity(Activity activity) {
        return StrategyControl.INSTANCE.isAdActivity(activity);
    }

    /**
     * Matches fully qualified class names, so every tracked instance of that class is asked to
     * finish; finish itself leaves the entry in the list until onActivityDestroyed removes it.
     */
    public synchronized void finishActivityByName(String activity) {
        for (Activity finish : this.activities) {
            if (finish.getClass().getName().equals(activity)) {
                AdLogger.info(TAG, "finish activity: " + finish.getClass().getName());
                finish.finish();
            }
        }
    }

    /**
     * Sets the state without touching startedCount, and notifies listeners even when the state is
     * unchanged.
     */
    public void onFrontChange(boolean isFront) {
        if (isFront) {
            onEnterForeground();
        } else {
            onEnterBackground();
        }
    }

    public boolean isForeground() {
        return this.foregroundState == ForegroundState.FOREGROUND;
    }

    public void onEnterBackground() {
        this.foregroundState = ForegroundState.BACKGROUND;
        notifyLifecycleListeners(false);
        AdLogger.info(TAG, "onActivityStarted background");
    }

    public @ForegroundState int getForegroundState() {
        return foregroundState;
    }

    /**
     * Source-retained, so these values are plain int constants at runtime and the annotation only
     * marks which ints are expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ForegroundState {
        int UNKNOWN = 0;
        int FOREGROUND = 1;
        int BACKGROUND = 2;
    }

    /**
     * The application entered the foreground and background listener.
     */
    public interface LifecycleListener {
        /**
         * The application entered the foreground.
         */
        void onForeground();

        /**
         * The application entered the background.
         */
        void onBackground();
    }

    public synchronized void addLifecycleListener(LifecycleListener lifecycleListener) {
        AdLogger.info(TAG, "addApplicationLifecycleListeners");
        Objects.isNull(lifecycleListener);
        if (lifecycleListener == null) {
            AdLogger.error(TAG, "add lifecycleListeners is null");
            return;
        }
        this.lifecycleListeners.add(lifecycleListener);
    }

    /**
     * Callbacks run while the tracker lock is held, so a listener may call back into the tracker
     * on the same thread, but other threads wait until all listeners return.
     */
    private synchronized void notifyLifecycleListeners(boolean isForeground) {
        AdLogger.info(TAG, "notifyApplicationLifecycleListeners ifForeground = " + isForeground);
        for (LifecycleListener listener : this.lifecycleListeners) {
            Objects.isNull(listener);
            if (listener == null) {
                continue;
            } else if (isForeground) {
                listener.onForeground();
            } else {
                listener.onBackground();
            }
        }
    }

    /**
     * Receives every tracked start and stop: onStarted runs before startedCount increments, and
     * onStopped runs after it decrements.
     */
    public interface ForegroundListener {
        void onStopped();

        void onStarted();
    }
}
