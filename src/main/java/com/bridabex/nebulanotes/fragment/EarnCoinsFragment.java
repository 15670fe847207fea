/*
 * Hosts the earn-coins task list and turns task events from the EventBus into ad loads and reward
 * claims. onCreate reads the task data from the arguments and registers for events, and
 * onCreateView builds the adapter and presenter. An AdEvent picks either a reward video or a
 * full-screen interstitial and chooses between TTADManager and the com.qq.e SDK by a configured
 * ratio, then shows a loading dialog. The ad callbacks dismiss that dialog and, on reward, ask the
 * presenter to complete the task and claim its reward, using the task name and day number saved
 * from the event. A successful claim sets a flag, so onResume reloads the task list, and
 * showUserTask swaps the new list into the adapter's list in place.
 */
package com.bridabex.nebulanotes.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.adapter.EarnCoinsAdapter;
import com.bridabex.nebulanotes.entitys.taskCenter.AdEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.HonorAdEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskComplete;
import com.bridabex.nebulanotes.entitys.taskCenter.UpdateCoinsEvent;
import com.bridabex.nebulanotes.entitys.taskCenter.UserTaskResponse;
import com.bridabex.nebulanotes.presenter.earncoin.EarnCoinContract;
import com.bridabex.nebulanotes.presenter.earncoin.EarnCoinPresenter;
import com.bridabex.nebulanotes.util.ad.AdCoolDownManager;
import com.bridabex.nebulanotes.util.ad.DemoBiddingC2SUtils;
import com.bridabex.nebulanotes.util.ad.DemoUtil;
import com.bridabex.nebulanotes.util.ad.DownloadConfirmHelper;
import com.bridabex.nebulanotes.util.ad.TTADManager;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's View and as the listener for both com.qq.e ad kinds, so this one
 * instance receives every ad callback. The task fields below tell those callbacks which task they
 * belong to.
 */
public class EarnCoinsFragment extends Fragment implements RewardVideoADListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener, ADRewardListener, EarnCoinContract.View {
    public static final String TAG = "EarnCoinsFragment";
    private RecyclerView recyclerView;
    private EarnCoinsAdapter earnCoinsAdapter;
    private EarnCoinContract.Presenter presenter;
    private TTADManager ttadManager;
    protected boolean mIsLoadAndShow = true;
    /**
     * Set by a successful reward claim and consumed by onResume, which clears it before reloading,
     * so one claim leads to one reload.
     */
    private boolean needRefresh;
    // 跟广告有关的
    private String adPosId = "YOUR_REWARD_VIDEO_POS_ID";
    /**
     * Position id for the com.qq.e full-screen interstitial, overwritten by each non-reward
     * AdEvent.
     */
    private String unifiedInterstitialPosId ="YOUR_INTERSTITIAL_POS_ID";

    private RewardVideoAD mRewardVideoAD;
    /**
     * Cleared before each interstitial load and set in onADReceive, where it is one of the inputs
     * that decide whether the ad is shown.
     */
    private boolean mLoadSuccess;
    /**
     * Task name and day number of the latest ad event. The reward callbacks read them only when an
     * ad finishes, so a newer event arriving first changes which task gets completed and claimed.
     */
    private String mTaskName = "";
    private String mDayNumber = "";
    private UnifiedInterstitialAD iad;
    protected boolean mIsLoadSuccess;
    private LoadingDialog loadingDialog;
    // 任务类型常量
    private static final int WATCH_VIDEO_ADVERTISEMENTS = 1; // 看视频广告
    private static final int SURPRISE_MISSION = 2; // 惊喜任务
    private static final int TRIAL_TASKS = 3; // 试用任务
    private static final int DAILY_TASKS = 4; // 每日任务
    private static final int ACTIVE_TASKS = 5; // 活跃任务
    private static final int CLICK_ON_ADVERTISEMENT = 6; // 点击广告
    private static final int DEFAULT = 7; // 默认

    private TaskCenterResponse taskData;

    // 广告平台
    private static final int TENCENT_AD = 1;// 腾讯广告
    private static final int TT_AD = 2;// 穿山甲广告


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration and dialog creation happen only when arguments exist, so without arguments
        // no events reach this fragment.
        if (getArguments() != null) {
            taskData = getArguments().getParcelable("task_data");
            EventBus.getDefault().register(this);
            loadingDialog = new LoadingDialog(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn_coins, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewEarnCoins);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 初始化presenter
        presenter = new EarnCoinPresenter(this);

        ttadManager = new TTADManager();
        // 获取任务总数
        if (taskData != null && taskData.getTaskList() != null) {
            // The adapter receives a row count from calculateTaskSize rather than the raw list
            // size, because all daily tasks share one row.
            int taskSize = calculateTaskSize(taskData.getTaskList());
            earnCoinsAdapter = new EarnCoinsAdapter(taskData, taskSize);
            recyclerView.setAdapter(earnCoinsAdapter);
        }
        return view;
    }

    /**
     * 监听广告事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        // 先保存任务信息
        this.mTaskName = event.getTaskName();
        // Task info is stored before any check, so even an event skipped below replaces the task
        // that pending reward callbacks will use.
        this.mDayNumber = event.getDayNumber();

        // 如果是荣耀应用市场渠道展示跳过
        if (UMStatisticManager.isHonor()){
            Log.d("EarnCoinsFragment", "荣耀渠道跳不展示其他广告: "+event.getTaskName());
            return;
        }


        //  如果广告冷却期内，不能观看广告弹窗提示
        if (!AdCoolDownManager.getInstance(requireContext()).canWatchAd()) {
            String message = AdCoolDownManager.getInstance(requireContext()).getCoolDownStatus();
            CustomToast.showLong(requireContext(), message);
            return;
        }

        // An event with isShowAd false only updates the stored task info.
        if (event.isShowAd()){
            // 根据taskName决定广告类型   TODO 让后台配置吧
            if (mTaskName.equals("VIDEO_AD") || mTaskName.equals("SIGN") || mTaskName.equals("SURPRISE_MISSION")){
                // 激励视频广告
                this.adPosId = event.getAdPosId();
                // 按配置的比例随机选择广告平台
                int adType = getAdPlatformByRatio(event.getCsjRewardRatio(), event.getYlhRewardRatio());
                // 签到任务固定使用穿山甲广告
                if (mTaskName.equals("SIGN")) {
                    // SIGN overrides the ratio draw made just above.
                    adType = TT_AD;
                }
                if (adType == TENCENT_AD) {
                    // 腾讯广告
                    Log.d("EarnCoinsFragment", "加载腾讯激励视频广告: " + event.getTaskName());
                    loadTencentAd();
                } else {
                    // 穿山甲广告
                    Log.d("EarnCoinsFragment", "加载穿山甲激励视频广告: " + event.getTaskName());
                    // The listener runs after this method returns, and it reads mTaskName and
                    // mDayNumber at that later time.
                    ttadManager.loadRewardAd(requireActivity(), event.getCsjAdPositionId(), new TTADManager.TTADListener() {
                        @Override
                        public void onLoad() {
                            Log.d("EarnCoinsFragment", "穿山甲激励视频广告加载成功");
                            // 隐藏加载提示
                            hideLoadingDialog();
                        }

                        @Override
                        public void onReward() {
                            // 完成任务并领取奖励（签到任务不在这里完成任务，只领取奖励）
                            if (!mTaskName.equals("SIGN")) {
                                presenter.completeTask(mTaskName);
                                AdCoolDownManager.getInstance(requireContext()).recordAdWatched();
                            }
                            presenter.claimTaskReward(mTaskName, mDayNumber);
                            // 友盟统计
                            MobclickAgent.onEvent(requireContext(), mTaskName);
                        }

                        @Override
                        public void onError() {
                            Log.d("EarnCoinsFragment", "穿山甲激励视频广告加载失败");
                            CustomToast.show(requireActivity(), "加载中，请稍等");
                            // 尝试使用腾讯广告作为备选方案
                            loadTencentAd();
                        }
                    });
                }
            } else {
                // 插屏全屏视频广告
                this.unifiedInterstitialPosId = event.getAdPosId();
                // 按配置的比例随机选择广告平台
                int adType = getAdPlatformByRatio(event.getCsjRewardRatio(), event.getYlhRewardRatio());
                if (adType == TENCENT_AD) {
                    // 腾讯广告
                    Log.d("EarnCoinsFragment", "加载腾讯插屏全屏视频广告: " + event.getTaskName());
                    loadUnifiedInterstitialAd();
                } else {
                    // 穿山甲广告
                    Log.d("EarnCoinsFragment", "加载穿山甲插屏全屏视频广告: " + event.getTaskName());
                    ttadManager.loadInterstitialFullAd(requireActivity(), event.getCsjAdPositionId(), new TTADManager.TTADListener() {
                        @Override
                        public void onLoad() {
                            // 隐藏加载提示
                            hideLoadingDialog();
                        }

                        @Override
                        public void onReward() {
                            // 完成任务并领取奖励
                            presenter.completeTask(mTaskName);
                            AdCoolDownManager.getInstance(requireContext()).recordAdWatched();
                            presenter.claimTaskReward(mTaskName, mDayNumber);
                            // 友盟统计
                            MobclickAgent.onEvent(requireContext(), mTaskName);
                        }

                        @Override
                        public void onError() {
                            CustomToast.show(requireActivity(), "加载中，请稍等");
                            // 尝试使用腾讯广告作为备选方案
                            loadUnifiedInterstitialAd();
                        }
                    });
                }
            }
            // 显示加载提示
            showLoadingDialog();

        }

    }

    /**
     * 荣耀渠道专属广告事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHonorAdEvent(HonorAdEvent event) {
        // 先保存任务信息
        this.mTaskName = event.getTaskName();
        // Stored even off the isHonor channel, so this event also replaces the task seen by
        // pending reward callbacks.
        this.mDayNumber = event.getDayNumber();
        // 如果不是荣耀渠道展示跳过
        if (!UMStatisticManager.isHonor()){
            Log.d("EarnCoinsFragment", "非荣耀渠道不处理广告事件:" + event.getTaskName());
            return;
        }
        // 荣耀广告：事件类型1为完成任务，2为领取奖励
        if (event.getEventType() == 1) {
            presenter.completeTask(this.mTaskName);
        } else if (event.getEventType() == 2){
            presenter.claimTaskReward(this.mTaskName, this.mDayNumber);
        }

    }

    /**
     * 任务完成事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskCompleteEvent(TaskComplete event) {
        // Reloads only when the sender asks for it.
        if (event.isTaskListNeedRefresh()) {
            presenter.getUserTask();
        }
    }

    private void showLoadingDialog() {
        // Created here when missing, because onCreate builds the dialog only when arguments exist.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Dismisses only a dialog that is currently showing, so repeated calls from several
        // callbacks do nothing extra.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        hideLoadingDialog();
    }

    @Override
    public void showUserTask(TaskCenterResponse taskData) {
        // 更新taskData的数据
        this.taskData.setGoldCoins(taskData.getGoldCoins());
        // 更新RecyclerView数据 ，清空后再添加，避免出现重复数据
        int size = this.taskData.getTaskList().size();
        this.taskData.getTaskList().clear();

        earnCoinsAdapter.notifyItemRangeRemoved(0, size);

        this.taskData.getTaskList().addAll(taskData.getTaskList());

        // The insert count comes from the incoming list, which now matches the field's list after
        // addAll.
        earnCoinsAdapter.notifyItemRangeInserted(0, taskData.getTaskList().size());

        // 发送金币更新事件
        EventBus.getDefault().post(new UpdateCoinsEvent(taskData.getGoldCoins()));
    }

    @Override
    public void showClaimTaskRewardSuccess() {
        // Sets the flags that GlobalSetting keeps for other screens, then marks this screen for a
        // reload on its next onResume.
        Toast.makeText(requireContext(), "领取成功", Toast.LENGTH_SHORT).show();
        // 设置显示金币动画 _ GlobalSetting
        GlobalSetting.getInstance(requireContext()).showCoinAnimation(true);
        // 设置任务中心需要重新加载 _ GlobalSetting
        GlobalSetting.getInstance(requireContext()).setTaskCenterNeedRefresh(true);
        // 设置我的界面需要重新加载 _ GlobalSetting
        GlobalSetting.getInstance(requireContext()).setMeNeedRefresh(true);

        needRefresh = true;
    }
    @Override
    public void showCompleteTaskSuccess() {
    }
    @Override
    public void showError(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 领取奖励后返回页面时刷新任务列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a claim, and only once the view, data and adapter exist. The presenter's
        // getUserTask reloads the list; showUserTask is the View method that applies a task list.
        if (needRefresh && recyclerView != null && taskData != null && earnCoinsAdapter != null) {
            needRefresh = false;
            Log.d(TAG, "onResume: 需要刷新");
            presenter.getUserTask();
        }

    }

    // 计算任务总数
    private int calculateTaskSize(List<UserTaskResponse> tasks) {
        // Example: types [1, 4, 4, 2, 7] give one row for type 1 and one for type 2, then one more
        // because daily tasks exist, so the result is 3. Type 7 adds nothing.
        int count = 0;
        boolean hasDailyTasks = false;

        for (UserTaskResponse task : tasks) {
            int taskType = task.getTaskType();
            // 以下类型的任务各算一项
            if (taskType == WATCH_VIDEO_ADVERTISEMENTS ||
                    taskType == SURPRISE_MISSION ||
                    taskType == TRIAL_TASKS ||
                    taskType == ACTIVE_TASKS ||
                    taskType == CLICK_ON_ADVERTISEMENT) {
                count++;
            } else if (taskType == DAILY_TASKS) {
                // 每日任务只算一个项目
                hasDailyTasks = true;
            }
        }

        // 每日任务只给一个位置，不管有多少个每日任务
        if (hasDailyTasks) {
            count++; // 只算一个每日任务项目
        }

        return count;
    }






    /******* 腾讯广告加载 Start *******/

    private void loadTencentAd() {
        // Each load builds a new RewardVideoAD and stores it in mRewardVideoAD, which onADLoad and
        // onError then act on.
        mRewardVideoAD = getRewardVideoAD();
        mIsLoadSuccess = false;
        mRewardVideoAD.loadAD();
    }

    protected RewardVideoAD getRewardVideoAD() {
        RewardVideoAD rewardVideoAD;
        // Falls back to the default id when the event supplied none.
        if (adPosId == null || adPosId.isEmpty()) {
            this.adPosId = "YOUR_REWARD_VIDEO_POS_ID";
        }
        Log.d(TAG, "adPosId: " + adPosId);
        // The fragment itself is passed as the listener, so onADLoad, onReward and onError below
        // receive this ad's callbacks.
        rewardVideoAD = new RewardVideoAD(requireActivity(), adPosId, this, false);
        rewardVideoAD.setNegativeFeedbackListener(() -> Log.i("TAG", "onComplainSuccess"));
        rewardVideoAD.setLoadAdParams(getLoadAdParams("reward_video"));

        return rewardVideoAD;
    }

    /**
     * Builds the extra key/value map sent with a load; custom_key carries the caller's label, here
     * reward_video.
     */
    public static LoadAdParams getLoadAdParams(String customKey) {
        Map<String, String> devExtra = new HashMap<>();
        devExtra.put("custom_key", customKey);
        devExtra.put("staIn", "com.qq.e.demo");
        devExtra.put("thrmei", "aaaa_bbbb_cccc_dddd"); //测试数据，仅为示例，无实际意义
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(devExtra);

        return params;
    }

    @Override
    public void onADLoad() {
        Log.d("TAG", "onADLoad:广告加载成功 ");
        // The two log lines differ only in whether the video duration is included, chosen by
        // getRewardAdType.
        if (mRewardVideoAD.getRewardAdType() == 0) {
            Log.d("TAG", "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() + " ,video duration = " + mRewardVideoAD.getVideoDuration() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
        } else if (mRewardVideoAD.getRewardAdType() == 1) {
            Log.d("TAG", "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
        }
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            Log.d("TAG", "=======USE_CUSTOM_DIALOG");
            mRewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // Bidding is reported before the ad is shown.
        reportBiddingResult(mRewardVideoAD);
        mIsLoadSuccess = true;
        if (null == mRewardVideoAD) {
            Log.d("TAG", "=======mRewardVideoAD is null");
        }
        if (!mRewardVideoAD.isValid()) {
            Log.d("TAG", "=======mRewardVideoAD is not valid");
        }
        hideLoadingDialog();
        // The ad is shown as soon as it loads, and only when DemoUtil.isAdValid accepts the
        // validity flags passed to it.
        if (DemoUtil.isAdValid(true, mRewardVideoAD != null && mRewardVideoAD.isValid(), true)) {
            mRewardVideoAD.showAD();
            mIsLoadAndShow = false;
            Log.d("TAG", "=======showAD");
        } else {
            Log.d("TAG", "=======not showAD");
        }
    }

    private void reportBiddingResult(RewardVideoAD ad) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(ad);
        if (DemoUtil.isNeedSetBidECPM()) {
            // A bid eCPM of 300 is set only when DemoUtil.isNeedSetBidECPM returns true.
            ad.setBidECPM(300);
        }
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "视频素材缓存成功");
    }

    @Override
    public void onADShow() {
        Log.d(TAG, "激励视频广告页面展示");
    }

    @Override
    public void onADExpose() {
        Log.d(TAG, "激励视频广告曝光");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d(TAG, "激励视频触发激励 ");
        // 签到任务不在这里完成任务，只领取奖励
        if (!mTaskName.equals("SIGN")) {
            presenter.completeTask(mTaskName);
            AdCoolDownManager.getInstance(requireContext()).recordAdWatched();
        }
        presenter.claimTaskReward(mTaskName, mDayNumber);
        // 友盟统计
        MobclickAgent.onEvent(requireContext(), mTaskName);
    }

    @Override
    public void onADClick() {
        Log.d(TAG, "=====广告已点击=====");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "=====激励视频播放完毕=====");
    }

    @Override
    public void onADClose() {
        Log.d(TAG, "onADClose");
    }

    @Override
    public void onError(AdError adError) {
        Log.d(TAG, "onError,广告流程出错  adError=" + String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
        DemoBiddingC2SUtils.reportBiddingNoAd(mRewardVideoAD);
        hideLoadingDialog();
        Toast.makeText(requireContext(), "暂无可用广告、您可完成其他任务哦！", Toast.LENGTH_LONG).show();
    }

    /******* 腾讯广告加载 End *******/


    /******* 腾讯插屏视频广告加载 Start *******/
    protected void loadUnifiedInterstitialAd() {
        // Cleared so that only onADReceive for this load can set it again.
        mLoadSuccess = false;
        iad = getIAD();
        // The video option is applied to the newly built iad before the load starts.
        setVideoOption();
        iad.loadFullScreenAD();
    }

    private UnifiedInterstitialAD getIAD() {
        Log.d(TAG, "unifiedInterstitialPosId :" + unifiedInterstitialPosId);
        iad = new UnifiedInterstitialAD(requireActivity(), unifiedInterstitialPosId, this);
        // Unlike the reward video, the load params here come from DemoUtil.getLoadAdParams.
        iad.setLoadAdParams(DemoUtil.getLoadAdParams("full_screen_interstitial"));
        iad.setNegativeFeedbackListener(() -> Log.d(TAG, "onComplainSuccess"));

        return iad;
    }


    private void setVideoOption() {
        // Interstitial videos autoplay muted.
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).build();
        iad.setVideoOption(videoOption);
    }

    @Override
    public void onNoAD(AdError error) {
        hideLoadingDialog();
        Toast.makeText(requireContext(), "暂无可用广告、您可完成其他任务哦！", Toast.LENGTH_LONG).show();
        Log.d(TAG, "onNoAD, error code: " + error.getErrorCode() + ", error msg: " + error.getErrorMsg());
        DemoBiddingC2SUtils.reportBiddingNoAd(iad);
    }

    @Override
    public void onADReceive() {
        mLoadSuccess = true;
        Log.d(TAG, "广告加载成功 ！ ");
        // The media and reward listeners are attached only after a successful receive, so video
        // events and onReward arrive only for a received ad.
        iad.setMediaListener(this);
        iad.setRewardListener(this);
        Log.d(TAG, "onADReceive， eCPMLevel = " + iad.getECPMLevel() + ", ECPM: " + iad.getECPM() + ", videoduration=" + iad.getVideoDuration() + ", adPatternType=" + iad.getAdPatternType() + ", testExtraInfo:" + iad.getExtraInfo().get("mp") + ", request_id:" + iad.getExtraInfo().get("request_id"));
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        hideLoadingDialog();
        reportBiddingResult(iad);
        // The interstitial is shown at once when mLoadSuccess and the ad's validity pass
        // DemoUtil.isAdValid.
        if (DemoUtil.isAdValid(mLoadSuccess, iad != null && iad.isValid(), true)) {
            // 显示广告
            Log.d(TAG, "=======showAD");
            iad.showFullScreenAD(requireActivity());
        }
    }

    private void reportBiddingResult(UnifiedInterstitialAD ad) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(ad);
        if (DemoUtil.isNeedSetBidECPM()) {
            ad.setBidECPM(300);
        }
    }

    @Override
    public void onADOpened() {
        Log.d(TAG, "onADOpened");
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed");
    }

    @Override
    public void onRenderSuccess() {
        Log.d(TAG, "onRenderSuccess");

    }

    @Override
    public void onRenderFail() {
        // A render failure shows the same no-ad toast as the other failure callbacks.
        Toast.makeText(requireContext(), "暂无可用广告、您可完成其他任务哦！", Toast.LENGTH_LONG).show();
        Log.d(TAG, "onRenderFail");
    }

    @Override
    public void onVideoInit() {
        Log.d(TAG, "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Log.d(TAG, "onVideoLoading");
    }

    @Override
    public void onVideoReady(long l) {
        Log.d(TAG, "onVideoReady");
    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.d(TAG, "onVideoPause");
    }

    @Override
    public void onVideoError(AdError adError) {
        // A video error also dismisses the dialog and shows the no-ad toast.
        Log.d(TAG, String.format(Locale.getDefault(), "onVideoError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
        hideLoadingDialog();
        Toast.makeText(requireContext(), "暂无可用广告、您可完成其他任务哦！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVideoPageOpen() {
        Log.d(TAG, "onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        Log.d(TAG, "onVideoPageClose");
    }
    /******* 腾讯插屏视频广告加载 End *******/


    // 广告选择 ——> 选择不同的广告平台
    private int getAdPlatformByRatio(int csjRewardRatio, int ylhRewardRatio) {
        // csjRewardRatio  我们选择穿山甲的广告的概率    ylhRewardRatio 我们选择腾讯广告的概率

        int actualTotal = csjRewardRatio + ylhRewardRatio;
        // ylhRewardRatio is used only in this sum check; when the pair is valid, its share is
        // effectively 100 minus csjRewardRatio.
        if (actualTotal != 100) {
            // 如果比例配置有问题，默认使用50%/50%的比例
            csjRewardRatio = 50;
        }

        // 生成0-99之间的随机数
        int randomValue = ThreadLocalRandom.current().nextInt(100);

        // 根据随机数和比例决定广告平台
        // 如果随机数小于穿山甲比例，返回穿山甲，否则返回腾讯
        return (randomValue < csjRewardRatio) ? TT_AD : TENCENT_AD;
    }
}
