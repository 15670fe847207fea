/*
 * Full-screen dialog shown after a reward video finishes, presenting the ad's image, texts and
 * button again with a close control. The constructor inflates one of two layouts, chosen by
 * whether the ad is a download ad. It then queues a size adjustment for after layout, binds every
 * ad view and click handler, makes the dialog non-cancelable and wires the close button. A single
 * RewardTouchListener is shared by the clickable views, and its coordinates are handed to the
 * click binders. show refuses to open for an activity that is not alive. Closing reports a click
 * event and then calls the finish listener.
 */
package com.hihonor.mms.ads.ppskit.reward.opt;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.ActivityUtils;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ClickEventReporter;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;
import com.hihonor.mms.ads.ppskit.base.util.AdTypeUtils;
import com.hihonor.mms.ads.ppskit.base.util.ScreenUtilsForKit;
import com.hihonor.mms.ads.ppskit.base.widget.base.AdViewBinder;
import com.hihonor.mms.ads.ppskit.reward.RewardViewUtils;
import com.hihonor.mms.ads.ppskit.reward.support.RewardTouchListener;

import java.util.Objects;

public class PlayFinishDialog extends AlertDialog {

    private static final String TAG = "PlayFinishDialog";
    /**
     * Host activity; it supplies the layout inflater and the image click binding, and its liveness
     * decides whether show displays anything.
     */
    private final Activity activity;
    private final View contentView;
    private final BaseAd baseAd;
    private final AdViewBinder adWidget;
    /**
     * May be null; it is called only from the close button, after dismiss and the click report.
     */
    private final PlayFinishListener finishListener;
    private final PpsAdListener adListener;
    /**
     * Looked up once in the inflated layout and may be null. In that case the picture-text click
     * is skipped, but the view is still passed to the layout adjustment.
     */
    private final View pictureTextView;
    /**
     * One instance attached to the image, title, brand and picture-text views; its down and up
     * coordinates are what each click binder receives.
     */
    private final RewardTouchListener touchListener = new RewardTouchListener();

    public PlayFinishDialog(Activity activity, BaseAd baseAd, PpsAdListener adListener, AdViewBinder adWidget,
            PlayFinishListener finishListener) {
        super(activity, R.style.honor_ads_reward_dialog_style);
        this.activity = activity;
        this.adListener = adListener;
        this.adWidget = adWidget;
        this.finishListener = finishListener;
        this.baseAd = baseAd;

        // Inflated with no parent, so the layout root's own layout params are ignored; show later
        // installs this view as the window content.
        contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        pictureTextView = contentView.findViewById(R.id.honor_ads_reward_picture_text_view);

        // Called after pictureTextView is assigned, because the posted task reads that final
        // field.
        postLayoutMeasure();
        bindViews();

        // Together with setCancelable(false), this means the dialog closes only through the close
        // button, ignoring outside touches and back presses.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setupCloseClick();

        RewardViewUtils.initWindow(getWindow());
    }

    /**
     * Returns the download layout only for a non-null download ad; every other case, including a
     * null ad, uses the standard play-finish layout.
     */
    private int getLayoutId() {
        int resLayoutId = R.layout.honor_ads_reward_pt_play_finish;
        Objects.nonNull(baseAd);
        if (baseAd != null && AdTypeUtils.isDownloadAd(baseAd)) {
            AdLogger.info(TAG,"PlayFinishDialog,isDownload");
            resLayoutId = R.layout.honor_ads_reward_pt_playfinish_download;
        }
        return resLayoutId;
    }

    /**
     * Applies the top margin from ScreenUtilsForKit only when the close button sits in FrameLayout
     * params; any other parent type keeps its margin and logs an error, and the click is wired
     * either way.
     */
    private void setupCloseClick() {
        final ImageView closeLayout = contentView.findViewById(R.id.honor_ads_reward_close_dialog);
        ViewGroup.LayoutParams params = closeLayout.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams closeLayoutParams = (FrameLayout.LayoutParams) params;
            closeLayoutParams.topMargin = ScreenUtilsForKit.getTopMargin();
        } else {
            AdLogger.error(TAG,"showPlayFinishDialog closeLayoutParams error!!!");
        }

        // Dismisses first, reports a click event only for a non-null ad, then notifies the finish
        // listener, so the listener runs after the dialog is gone.
        closeLayout.setOnClickListener(v1 -> {
            dismiss();
            Objects.nonNull(baseAd);
            if (baseAd != null) {
                HianalyticsParams params1 = ExposureReport.fromBaseAd(baseAd);
                new ClickEventReporter(baseAd.getAdUnitId(), params1,"showPlayFinishDialog,finish")
                        .report(baseAd.getSdkContext());
            }

            if (finishListener != null) {
                finishListener.onFinish();
            }
        });
    }

    private void bindAdView() {
        RewardViewUtils.bindAdInfo(contentView, baseAd);
    }

    private void bindAdPrompt() {
        RewardViewUtils.bindPrompt(contentView, baseAd, false);
    }

    /**
     * Skipped when the layout has no image view; otherwise the shared touch listener is attached
     * before the click is bound, and only this binder also receives the activity.
     */
    private void bindAdImage() {
        ImageView bannerView = contentView.findViewById(R.id.honor_ads_reward_image);
        if (bannerView != null) {
            bannerView.setOnTouchListener(touchListener);
            RewardViewUtils.bindImageClick(activity, bannerView, baseAd, adWidget, touchListener.downX
                    , touchListener.downY, adListener, touchListener.upX, touchListener.upY);
        }
    }

    private void bindAdButton() {
        RewardViewUtils.bindButton(contentView, baseAd, false);
    }

    /**
     * Every step reads from contentView, so this must run after inflation in the constructor;
     * click setup for the picture-text, image, title and brand views is mixed with plain data
     * binding of the info, title, description, extra, button and prompt.
     */
    private void bindViews() {
        setupPictureTextClick();
        bindAdView();
        bindAdImage();
        setupTitleClick();
        setupBrandClick();
        bindAdTitle();
        bindAdDesc();
        bindAdExtra();
        bindAdButton();
        bindAdPrompt();
    }

    /**
     * Without a picture-text view, this logs an error and binds no click.
     */
    private void setupPictureTextClick() {
        Objects.isNull(pictureTextView);
        if (pictureTextView == null) {
            AdLogger.error(TAG,"initPictureTextViewLayoutClick,pictureViewTextView is null");
            return;
        }
        pictureTextView.setOnTouchListener(touchListener);
        RewardViewUtils.bindViewClick(pictureTextView, baseAd, adWidget, 9, touchListener.downX,
                touchListener.downY, adListener, touchListener.upX, touchListener.upY);
    }

    private void bindAdExtra() {
        RewardViewUtils.bindExtra(contentView, baseAd, false);
    }

    /**
     * Like the brand setup, this is skipped when the view is absent and otherwise shares the touch
     * listener before binding the click.
     */
    private void setupTitleClick() {
        TextView titleView = contentView.findViewById(R.id.honor_ads_reward_title);
        if (titleView != null) {
            titleView.setOnTouchListener(touchListener);
            RewardViewUtils.bindTitleClick(titleView, baseAd, false, adWidget,
                    touchListener.downX, touchListener.downY, adListener, touchListener.upX,
                    touchListener.upY);
        }
    }

    private void bindAdDesc() {
        RewardViewUtils.bindDesc(contentView, baseAd, false);
    }

    private void postLayoutMeasure() {
        View root = findViewById(android.R.id.content);
        // measured size is only known after the first layout pass
        root.post(() -> {
            int width = root.getMeasuredWidth();
            int height = root.getMeasuredHeight();
            // Hands the content area's measured width and height, the layout spec string and the
            // picture-text view to adjustLayout.
            RewardViewUtils.adjustLayout(activity, "c4m12g12t4-c4m12g12t8-c6m12g12t12", width, height,
                    pictureTextView);
        });
    }

    protected void bindAdTitle() {
        RewardViewUtils.bindTitle(contentView, baseAd, false);
    }

    @Override
    public void show() {
        // When ActivityUtils reports that the activity is not alive, show logs and returns without
        // displaying.
        boolean isActivityAlive = ActivityUtils.isActivityAlive(activity);
        if (!isActivityAlive) {
            AdLogger.error(TAG,"showPlayFinishDialog activity is finish");
            return;
        }
        super.show();
        // After showing, the window is stretched to match its parent on both axes, then given the
        // inflated content; if there is no window, nothing is installed.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setContentView(contentView);
        }
    }

    protected void setupBrandClick() {
        TextView sourceView = contentView.findViewById(R.id.honor_ads_reward_brand);
        if (sourceView != null) {
            sourceView.setOnTouchListener(touchListener);
            RewardViewUtils.bindBrandClick(sourceView, baseAd, adWidget, touchListener.downX,
                    touchListener.downY, adListener, false, touchListener.upX,
                    touchListener.upY);
        }
    }

    /**
     * Callback for the close button; onFinish runs after the dialog is dismissed and the click is
     * reported.
     */
    public interface PlayFinishListener {

        void onFinish();
    }
}
