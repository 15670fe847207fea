/*
 * Turns a task-center response into rows of a RecyclerView: one card each for video-ad, surprise,
 * trial and other task types, plus one card that holds every daily task in a nested list.
 * getItemViewType picks a row's card from the order of task types in the response.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder searches the task list by
 * type rather than by position. The video and surprise cards post an AdEvent on the default
 * EventBus when their button is tapped. The surprise card also starts the GDT ad SDK and shows a
 * refreshing banner whose callbacks it receives itself.
 */
package com.bridabex.nebulanotes.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.adapter.task.DailyTaskAdapter;
import com.bridabex.nebulanotes.entitys.taskCenter.AdEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;
import com.bridabex.nebulanotes.entitys.taskCenter.UserTaskResponse;
import com.bridabex.nebulanotes.util.ad.DemoBiddingC2SUtils;
import com.bridabex.nebulanotes.util.ad.DemoUtil;
import com.bridabex.nebulanotes.util.ad.DownloadConfirmHelper;
import com.bridabex.nebulanotes.util.ad.PxUtils;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EarnCoinsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 任务类型数
    private static final int WATCH_VIDEO_ADVERTISEMENTS = 1;
    private static final int SURPRISE_MISSION = 2;
    private static final int TRIAL_TASKS = 3;
    private static final int DAILY_TASKS = 4;
    private static final int ACTIVE_TASKS = 5;

    /**
     * Upper bound of the range accepted in getItemViewType. Types 5 and 6 pass that check but have
     * no card of their own, so onCreateViewHolder gives them the generic item_earn_coin layout.
     */
    private static final int CLICK_ON_ADVERTISEMENT = 6;

    //其他情况设置
    private static final int DEFAULT = 7;

    /**
     * getItemCount returns this value as given, not the size of the task list. It must not exceed
     * the number of rows getItemViewType builds, or the row lookup there fails.
     */
    private int mTaskSize = 0;
    /**
     * Shared by getItemViewType and onBindViewHolder, which both read getTaskList() on every call,
     * so a change to this response shows up on the next layout pass.
     */
    private TaskCenterResponse mTaskData;

    // 构造函数接收数据集
    public EarnCoinsAdapter(TaskCenterResponse taskData, int taskSize) {
        mTaskData = taskData;
        mTaskSize = taskSize;
    }

    /**
     * The task type from the response is returned unchanged as the view type. The constants above
     * must therefore keep the same numbers as the task types in the data. Rows follow the tasks as
     * the fragment counts them: one for each task of types 1 to 6 but 4, one for all daily tasks.
     */
    @Override
    public int getItemViewType(int position) {
        // The row list is rebuilt from scratch on every call, so each lookup walks the whole task
        // list.
        List<Integer> rows = new ArrayList<>();
        for (UserTaskResponse task : mTaskData.getTaskList()) {
            int type = task.getTaskType();
            // Example: types [4, 1, 4, 2, 9] give rows [4, 1, 2]. The second 4 is dropped because
            // DAILY_TASKS is already present, and 9 is outside 1 to 6. Position 1 then returns 1.
            if (type >= WATCH_VIDEO_ADVERTISEMENTS && type <= CLICK_ON_ADVERTISEMENT && (type != DAILY_TASKS || !rows.contains(DAILY_TASKS))) {
                rows.add(type);
            }
        }
        // A position at or beyond the row count throws IndexOutOfBoundsException.
        return rows.get(position);
    }

    // 创建新的视图（由布局管理器调用）
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is the raw task type, so only 1 to 4 get dedicated cards. Every other
        // value falls to the generic holder in the last branch.
        if (viewType == WATCH_VIDEO_ADVERTISEMENTS) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.watch_video_advertisements_layout, parent, false);
            return new WatchVideoAdvertisementsViewHolder(itemView);
        } else if (viewType == SURPRISE_MISSION) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.surprise_mission_layout, parent, false);
            return new SurpriseMissionViewHolder(itemView);
        } else if(viewType == TRIAL_TASKS) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trial_task_layout, parent, false);
            return new TrialTasksViewHolder(itemView);
        } else if(viewType == DAILY_TASKS) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.daily_task_layout, parent, false);
            return new DailyTasksViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_earn_coin, parent, false);
            return new ViewHolder(itemView);
        }
    }

    // 替换视图的内容（由布局管理器调用）
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding ignores position and matches tasks by type. Two rows of the same type therefore
        // show the same data.
        List<UserTaskResponse> taskCenterResponse = mTaskData.getTaskList();

        if (holder instanceof SurpriseMissionViewHolder) {
            SurpriseMissionViewHolder missionViewHolder = (SurpriseMissionViewHolder) holder;
            // Every task of this type is bound in list order, so the card ends up showing the last
            // matching task. If no task has this type, the card keeps whatever it showed before.
            for (UserTaskResponse userTaskResponse : taskCenterResponse) {
                if(userTaskResponse.getTaskType() == SURPRISE_MISSION) {
                    missionViewHolder.bind(userTaskResponse);
                }
            }
        } else if (holder instanceof TrialTasksViewHolder) {
            TrialTasksViewHolder trialTasksViewHolder = (TrialTasksViewHolder) holder;
            for (UserTaskResponse userTaskResponse : taskCenterResponse) {
                if(userTaskResponse.getTaskType() == TRIAL_TASKS) {
                    trialTasksViewHolder.bind(userTaskResponse);
                }
            }
        } else if (holder instanceof WatchVideoAdvertisementsViewHolder) {
            WatchVideoAdvertisementsViewHolder watchVideoAdvertisementsViewHolder = (WatchVideoAdvertisementsViewHolder) holder;
            for (UserTaskResponse userTaskResponse : taskCenterResponse) {
                if(userTaskResponse.getTaskType() == WATCH_VIDEO_ADVERTISEMENTS) {
                    watchVideoAdvertisementsViewHolder.bind(userTaskResponse);
                }
            }
        } else if (holder instanceof DailyTasksViewHolder) {
            DailyTasksViewHolder dailyTasksViewHolder = (DailyTasksViewHolder) holder;
            // All daily tasks are gathered into a single list for the nested RecyclerView. The
            // list is empty, not null, when the response has none.
            List<UserTaskResponse> dailyTaskList = new ArrayList<>();
            for (UserTaskResponse userTaskResponse : taskCenterResponse) {
                if(userTaskResponse.getTaskType() == DAILY_TASKS) {
                    dailyTaskList.add(userTaskResponse);
                }
            }
            dailyTasksViewHolder.bind(dailyTaskList);
        } else {
            // Any holder not matched above was created by the generic branch of
            // onCreateViewHolder, so this cast holds for types 5, 6 and others.
            ViewHolder earnCoinViewHolder = (ViewHolder) holder;
            // The generic row gets no task data. Its text is only cleared, so a recycled view does
            // not keep old text.
            earnCoinViewHolder.textView.setText("");
        }
    }

    // 返回数据集的大小
    @Override
    public int getItemCount() {
        // The count comes from the constructor, not from the task list, so the caller must keep it
        // in step with the data.
        return mTaskSize;
    }


    /**
     * 提供一个引用特定视图组件的视图持有者
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once by id in the constructor. It is null if item_earn_coin has no
         * R.id.textView, and onBindViewHolder would then fail on setText.
         */
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            // 定义视图组件
            textView = view.findViewById(R.id.textView);
        }
    }

    /**
     * 观看视频广告任务
     */
    static class WatchVideoAdvertisementsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept to reach a Context in bind for string resources and colours.
         */
        private final View mItemView;

        private final TextView tv_surprise_mission_title;

        private final TextView tv_surprise_mission_max_coin;

        private final TextView tv_surprise_mission_sub_title;

        private final TextView tv_surprise_mission_watch_advertise;

        public WatchVideoAdvertisementsViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            tv_surprise_mission_title = itemView.findViewById(R.id.tv_surprise_mission_title);
            tv_surprise_mission_max_coin = itemView.findViewById(R.id.tv_surprise_mission_max_coin);
            tv_surprise_mission_sub_title = itemView.findViewById(R.id.tv_surprise_mission_sub_title);
            tv_surprise_mission_watch_advertise = itemView.findViewById(R.id.tv_surprise_mission_watch_advertise);
        }

        public void bind(UserTaskResponse userTaskResponse) {
            // A null task leaves the card exactly as a previous bind left it.
            if(userTaskResponse == null) {
                return;
            }
            Context context = mItemView.getContext();

            // findViewById returns null when the layout lacks an id, so each view is checked
            // before use, unlike the other cards.
            if(tv_surprise_mission_title != null) {
                tv_surprise_mission_title.setText(userTaskResponse.getTitle());
            }

            if(tv_surprise_mission_max_coin != null) {
                // The highest_coins format string receives getMaxReward() as its only argument.
                tv_surprise_mission_max_coin.setText(String.format(context.getString(R.string.highest_coins), userTaskResponse.getMaxReward()));
            }

            String taskSubTitle = userTaskResponse.getSubTitle();
            // A null subtitle is replaced so that String.format below never prints the word null.
            if(taskSubTitle == null) {
                taskSubTitle = "";
            }

            int maxCompletion = userTaskResponse.getMaxCompletion();
            // The progress text is added only for repeatable tasks. With maxCompletion 3 and 1
            // completed, the format gets (subtitle, 1, 3); with maxCompletion 1 or less, the plain
            // subtitle is shown.
            if(maxCompletion > 1) {
                taskSubTitle = String.format(context.getString(R.string.task_sub_title_format), taskSubTitle, userTaskResponse.getCompletedTimes(), maxCompletion);
            }
            if(tv_surprise_mission_sub_title != null) {
                tv_surprise_mission_sub_title.setText(taskSubTitle);
            }

            // 状态 2 表示任务已完成
            if(userTaskResponse.getStatus() == 2) {
                if(tv_surprise_mission_watch_advertise != null) {
                    tv_surprise_mission_watch_advertise.setText(context.getString(R.string.completed));
                    tv_surprise_mission_watch_advertise.setEnabled(false);
                    tv_surprise_mission_watch_advertise.setTextColor(ContextCompat.getColor(mItemView.getContext(), R.color.gray_8a));
                    tv_surprise_mission_watch_advertise.setBackgroundResource(R.drawable.background_32_gray);
                }
            } else {
                if(tv_surprise_mission_watch_advertise != null) {
                    // Any status other than 2 shows the reward amount and enables the button
                    // again, since a recycled card may have been disabled by an earlier bind.
                    tv_surprise_mission_watch_advertise.setText(String.format(context.getString(R.string.reward_coins_amount), userTaskResponse.getRewardAmount()));
                    tv_surprise_mission_watch_advertise.setEnabled(true);
                    // A new listener replaces the old one on each bind, so a tap always posts the
                    // task this card was last bound to. The AdEvent carries the task name, an
                    // empty string, both ad position ids, both reward ratios and true.
                    tv_surprise_mission_watch_advertise.setOnClickListener(v -> {
                        // 发布点击事件，传递任务的相关信息
                        EventBus.getDefault().post(new AdEvent(userTaskResponse.getTaskName(), "", userTaskResponse.getAdPositionId(),
                                userTaskResponse.getCsjAdPositionId(), userTaskResponse.getYlhRewardRatio(), userTaskResponse.getCsjRewardRatio(), true));
                    });
                }
            }
        }

    }

    /**
     * Binds the surprise task and also owns a banner ad. It implements the banner and reward
     * listener interfaces, so the SDK calls back into this holder.
     */
    static class SurpriseMissionViewHolder extends RecyclerView.ViewHolder implements UnifiedBannerADListener, ADRewardListener {

        /**
         * Banner position id passed to UnifiedBannerView in getBanner.
         */
        private final static String mCurrentPosId = "YOUR_BANNER_POS_ID";
        private static final String TAG = "SurpriseMissionViewHolder";

        /**
         * Created lazily by getBanner and then reused by later calls on this holder.
         */
        private UnifiedBannerView mBannerView;

        private final TextView tv_surprise_mission_title;

        private final TextView tv_surprise_mission_max_coin;

        private final ImageView iv_surprise_mission_image;

        private final TextView tv_surprise_mission_sub_title;

        private final TextView tv_surprise_mission_sub_description;

        private final TextView tv_surprise_mission_do_task;

        private final FrameLayout mBannerContainer;

        /**
         * Ad setup starts from the constructor, so every newly created surprise card starts the
         * SDK, even before any task is bound.
         */
        public SurpriseMissionViewHolder(View itemView) {
            super(itemView);
            tv_surprise_mission_title = itemView.findViewById(R.id.tv_surprise_mission_title);
            tv_surprise_mission_max_coin = itemView.findViewById(R.id.tv_surprise_mission_max_coin);
            iv_surprise_mission_image = itemView.findViewById(R.id.iv_surprise_mission_image);
            tv_surprise_mission_sub_title = itemView.findViewById(R.id.tv_surprise_mission_sub_title);
            tv_surprise_mission_sub_description = itemView.findViewById(R.id.tv_surprise_mission_sub_description);
            tv_surprise_mission_do_task = itemView.findViewById(R.id.tv_surprise_mission_do_task);
            mBannerContainer = itemView.findViewById(R.id.bannerContainer);
            initTencentAd();
        }

        public void bind(UserTaskResponse userTaskResponse) {
            // A null task leaves the card's views unchanged.
            if(userTaskResponse == null) {
                return;
            }
            Context context = itemView.getContext();

            tv_surprise_mission_title.setText(userTaskResponse.getTitle());
            tv_surprise_mission_max_coin.setText(String.format(context.getString(R.string.highest_coins), userTaskResponse.getMaxReward()));
            tv_surprise_mission_sub_title.setText(userTaskResponse.getSubTitle());

            int maxCompletion = userTaskResponse.getMaxCompletion();
            // Unlike the video card, the progress suffix goes on the description line here, while
            // the subtitle is shown as it is. A null subtitle or description is passed straight to
            // setText.
            if(maxCompletion > 1) {
                tv_surprise_mission_sub_description.setText(String.format(context.getString(R.string.task_sub_title_format), userTaskResponse.getDescription(), userTaskResponse.getCompletedTimes(), maxCompletion));
            } else {
                tv_surprise_mission_sub_description.setText(userTaskResponse.getDescription());
            }

            // 状态 2 表示任务已完成
            if(userTaskResponse.getStatus() == 2) {
                // A completed task gets a disabled grey button. The listener set by an earlier
                // bind stays attached but cannot fire while the view is disabled.
                tv_surprise_mission_do_task.setText(context.getString(R.string.completed));
                tv_surprise_mission_do_task.setEnabled(false);
                tv_surprise_mission_do_task.setTextColor(ContextCompat.getColor(context, R.color.gray_8a));
                tv_surprise_mission_do_task.setBackgroundResource(R.drawable.background_32_gray);
            } else {
                tv_surprise_mission_do_task.setText(String.format(context.getString(R.string.reward_coins_amount), userTaskResponse.getRewardAmount()));
                tv_surprise_mission_do_task.setEnabled(true);
                // A tap posts the same kind of AdEvent as the video card, filled from this task's
                // fields.
                tv_surprise_mission_do_task.setOnClickListener(v -> {
                    // 发布点击事件，传递任务的相关信息
                    EventBus.getDefault().post(new AdEvent(userTaskResponse.getTaskName(), "", userTaskResponse.getAdPositionId(),
                            userTaskResponse.getCsjAdPositionId(), userTaskResponse.getYlhRewardRatio(), userTaskResponse.getCsjRewardRatio(), true));
                });
            }
        }

        /**
         * When UMStatisticManager.isHonor() is true, the banner container is hidden and the SDK is
         * not started. Otherwise the SDK is initialised and started, and the banner loads only
         * once the start succeeds.
         */
        public void initTencentAd() {
            //荣耀渠道不展示广告
            if (UMStatisticManager.isHonor()) {
                mBannerContainer.setVisibility(View.GONE);
                return;
            } else {
                // 如果您之前没有调用过 GDTAdSdk.init 方法，可以通过 initWithoutStart + start 达到相同的效果
                GDTAdSdk.initWithoutStart(itemView.getContext(), "YOUR_GDT_APP_ID");
                // onStartSuccess is not guaranteed to run on the main thread, so the banner is
                // built and loaded inside runOnUiThread.
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        // itemView's context must be an Activity, because it is cast to one below.
                        // Any other Context throws ClassCastException before the null check is
                        // reached.
                        Log.d(TAG, "init GDT_AD onStartSuccess");
                        // SDK start成功后才能加载广告
                        Activity context = (Activity) itemView.getContext();

                        if (context != null) {
                            context.runOnUiThread(
                                    () -> {
                                        // getBanner creates the banner or reuses it, then loadAD
                                        // asks the SDK for an ad. The result arrives through
                                        // onADReceive or onNoAD.
                                        UnifiedBannerView mView = getBanner(context);
                                        mView.loadAD();
                                    });
                        }
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        // A failed start only logs the error, so the container stays empty and no
                        // retry is made.
                        Log.e(TAG, "init GDT_AD onStartFailed" + e.toString());
                    }
                });
            }
        }

        /**
         * On the first call, builds the banner with this holder as its listener and puts it alone
         * in the container. Later calls only reset its layout params. Refresh interval, feedback
         * listener and reward listener are applied on every call.
         */
        protected UnifiedBannerView getBanner(Activity activity) {
            if (mBannerView == null) {
                try {
                    mBannerView =
                            new UnifiedBannerView(activity, mCurrentPosId, this);
                    mBannerView.setLoadAdParams(DemoUtil.getLoadAdParams("banner"));
                    // Clearing the container first ensures it holds only this banner.
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(
                            mBannerView, getUnifiedBannerLayoutParams(activity));
                } catch (Exception e) {
                    // If construction throws, the error is logged and mBannerView stays null for
                    // the statements after this block.
                    Log.e(TAG, "getBanner: 初始化广告视图失败", e);
                }
            } else {
                Log.d(TAG, "getBanner: mBannerView != null");
                // The existing banner is already in the container, so only its size is updated.
                mBannerView.setLayoutParams(getUnifiedBannerLayoutParams(activity));
            }
            mBannerView.setRefresh(
                    30); // 设置刷新频率为30秒
            mBannerView.setNegativeFeedbackListener(() -> Log.d(TAG, "onComplainSuccess"));
            // Reward callbacks go to onReward on this holder.
            mBannerView.setRewardListener(this);
            return mBannerView;
        }

        private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
            Log.d(TAG, "getUnifiedBannerLayoutParams");
            // The first LayoutParams argument is the width. If dpToPx returns 100, h = round(100 *
            // 6.4) = 640, so the banner is 640 px wide and 100 px high, centred horizontally.
            int w = PxUtils.dpToPx(activity, 50);
            int h = Math.round(w * 6.4f);
            return new FrameLayout.LayoutParams(h, w, Gravity.CENTER_HORIZONTAL);
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg()));
            // The no-ad result is reported only when a banner exists.
            if (mBannerView != null) {
                DemoBiddingC2SUtils.reportBiddingNoAd(mBannerView);
            }
        }

        @Override
        public void onADReceive() {
            // The banner can be null here if getBanner failed to build it, so the reporting is
            // guarded.
            if (mBannerView != null) {
                Log.d(TAG, "onADReceive: mBannerView != null");
                Log.d(TAG, "onADReceive"
                        + ", ECPM: " + mBannerView.getECPM()
                        + ", ECPMLevel: " + mBannerView.getECPMLevel()
                        + ", adNetWorkName: " + mBannerView.getAdNetWorkName()
                        + ", testExtraInfo:" + mBannerView.getExtraInfo().get("mp")
                        + ", request_id:" + mBannerView.getExtraInfo().get("request_id"));
                // Swaps in the shared custom download-confirm listener only when
                // DownloadConfirmHelper.USE_CUSTOM_DIALOG is set.
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    mBannerView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                // Each received ad is reported to the bidding helper before any bid price is set.
                reportBiddingResult(mBannerView);
            } else {
                Log.d(TAG, "onADReceive: mBannerView == null");
            }
        }

        /**
         * Reports win or loss through DemoBiddingC2SUtils, then sets a fixed bid eCPM of 300 only
         * when DemoUtil.isNeedSetBidECPM() returns true.
         */
        private void reportBiddingResult(UnifiedBannerView unifiedBannerView) {
            DemoBiddingC2SUtils.reportBiddingWinLoss(unifiedBannerView);
            if (DemoUtil.isNeedSetBidECPM()) {
                unifiedBannerView.setBidECPM(300);
            }
        }

        @Override
        public void onADExposure() {
            Log.d(TAG, "onADExposure");
            // Each exposure sends the EARN_COIN_AD_EXPOSE event through UMEventUtil.
            UMEventUtil.reportEvent(itemView.getContext(), "EARN_COIN_AD_EXPOSE");
        }

        @Override
        public void onADClosed() {
            // Closing the ad hides the whole container. Nothing in this holder makes it visible
            // again.
            mBannerContainer.setVisibility(View.GONE);
            Log.d(TAG, "onADClosed");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
            // Each click sends the BANNER_AD_CLICK event.
            UMEventUtil.reportEvent(itemView.getContext(), "BANNER_AD_CLICK");
        }

        @Override
        public void onADLeftApplication() {
            Log.d(TAG, "onADLeftApplication");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            // Only logs the transId and devExt entries of the reward map. No coins are granted
            // here.
            Log.i(TAG, "onReward " + "transId=" + map.get("transId") + ", devExt=" + map.get("devExt"));
        }
    }

    /**
     * 试玩任务
     */
    static class TrialTasksViewHolder extends RecyclerView.ViewHolder {

        /**
         * Target of the spin animation started when the change row is tapped.
         */
        private final ImageView iv_change;

        private final TextView tv_trial_task_title;

        private final TextView tv_trial_task_description;

        private final TextView tv_trial_task_max_coin;

        private final TextView tv_trial_task_sub_title;

        private final TextView tv_trial_task_do_task;

        private final ImageView iv_trial_task_image;

        public TrialTasksViewHolder(View itemView) {
            super(itemView);
            // The change row is used only to attach the listener, so it is not kept as a field.
            LinearLayout ll_trial_task_change = itemView.findViewById(R.id.ll_trial_task_change);
            iv_change = itemView.findViewById(R.id.iv_trial_task_change);
            tv_trial_task_title = itemView.findViewById(R.id.tv_trial_task_title);
            tv_trial_task_description = itemView.findViewById(R.id.tv_trial_task_description);
            tv_trial_task_max_coin = itemView.findViewById(R.id.tv_trial_task_max_coin);
            tv_trial_task_sub_title = itemView.findViewById(R.id.tv_trial_task_sub_title);
            tv_trial_task_do_task = itemView.findViewById(R.id.tv_trial_task_do_task);
            iv_trial_task_image = itemView.findViewById(R.id.iv_trial_task_image);
            // A tap only spins the icon; the list and the task are not changed.
            ll_trial_task_change.setOnClickListener(v -> {
                rotateImageView(iv_change);
            });

        }

        /**
         * Turns the view one full turn counter-clockwise, from 0 to -360 degrees, around its
         * centre over 1000 ms. Fill-after keeps the final angle, which looks the same as the
         * start.
         */
        private void rotateImageView(View view) {
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, -360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000); // 设置动画持续时间（毫秒）
            rotateAnimation.setFillAfter(true); // 动画结束后保持在结束状态
            view.startAnimation(rotateAnimation);
        }

        /**
         * A null task leaves the card unchanged.
         */
        public void bind(UserTaskResponse userTaskResponse) {
            if(userTaskResponse == null) {
                return;
            }
            Context context = itemView.getContext();

            tv_trial_task_title.setText(userTaskResponse.getTitle());
            tv_trial_task_description.setText(userTaskResponse.getDescription());
            tv_trial_task_max_coin.setText(String.format(context.getString(R.string.highest_coins), userTaskResponse.getMaxReward()));

            int maxCompletion = userTaskResponse.getMaxCompletion();
            if(maxCompletion > 1) {
                // The description is shown both in its own view and, with progress added when
                // maxCompletion exceeds 1, in the subtitle view. getSubTitle is not used on this
                // card.
                tv_trial_task_sub_title.setText(String.format(context.getString(R.string.task_sub_title_format), userTaskResponse.getDescription(), userTaskResponse.getCompletedTimes(), maxCompletion));
            } else {
                tv_trial_task_sub_title.setText(userTaskResponse.getDescription());
            }

            // 状态 2 表示任务已完成
            if(userTaskResponse.getStatus() == 2) {
                // A completed trial task gets a disabled grey button.
                tv_trial_task_do_task.setText(context.getString(R.string.completed));
                tv_trial_task_do_task.setEnabled(false);
                tv_trial_task_do_task.setTextColor(ContextCompat.getColor(context, R.color.gray_8a));
                tv_trial_task_do_task.setBackgroundResource(R.drawable.background_32_gray);
            } else {
                // For other statuses the reward amount is shown, but no click listener is set on
                // this card.
                tv_trial_task_do_task.setText(String.format(context.getString(R.string.reward_coins_amount), userTaskResponse.getRewardAmount()));
            }
        }

    }


    /**
     * 每日任务
     */
    static class DailyTasksViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nested list that shows every daily task inside this single row.
         */
        private final RecyclerView dailyTaskRecyclerView;

        /**
         * Refilled in place on every bind. It is final, so bind mutates this list instead of
         * replacing it.
         */
        private final List<UserTaskResponse> taskList;

        private final DailyTaskAdapter adapter;

        public DailyTasksViewHolder(View itemView) {
            super(itemView);
            dailyTaskRecyclerView = itemView.findViewById(R.id.daily_task_recycler_view);
            taskList = new ArrayList<>();
            // The adapter is given this same list instance, and notifyDataSetChanged in bind tells
            // it to refresh.
            adapter = new DailyTaskAdapter(taskList);
            // 设置 RecyclerView 的布局管理器和 Adapter
            dailyTaskRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            dailyTaskRecyclerView.setAdapter(adapter);
        }

        /**
         * Clears the list, then copies in the new tasks, so tasks from a previous bind never
         * remain. An empty list shows no daily rows.
         */
        public void bind(List<UserTaskResponse> dailyTaskList) {
            taskList.clear();
            taskList.addAll(dailyTaskList);
            adapter.notifyDataSetChanged();
        }

    }
}
