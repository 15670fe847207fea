/*
 * Sets up process-wide services when the app process starts. onCreate opens the database,
 * initializes the toast and network helpers, and stores the application context and a new
 * MemoryCache in static fields. It then starts the ad, analytics, push, key-value and PDF
 * libraries in a fixed order. The SDK init methods choose what to do from the distribution channel
 * reported by UMStatisticManager, and all of them except preInitTencentAd return early while
 * GlobalSetting.firstOpen() is true. The two push callbacks share the isRunningAndReceivedPush
 * flag to decide whether tapping a notification opens the start page.
 */
package com.bridabex.nebulanotes;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.activity.base.StartPageActivity;
import com.bridabex.nebulanotes.database.AppDatabase;
import com.bridabex.nebulanotes.util.memory.MemoryCache;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.init.HnCustomController;
import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    /**
     * Held per Application instance and returned by getDatabase; it is the first thing assigned in
     * onCreate.
     */
    private AppDatabase database;
    /**
     * Static copies that are set only in onCreate; getContext and getMemoryCache return null if
     * read before onCreate reaches those assignments.
     */
    private static Context context;
    private static MemoryCache memoryCache;
    private static final String TAG = "MyApplication";
    /**
     * Set to true by the first push message received in this process and never cleared here;
     * onNotificationClicked reads it to decide whether to launch StartPageActivity.
     */
    private boolean isRunningAndReceivedPush;
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化数据库
        database = AppDatabase.getInstance(this);
        ToastUtils.init(this);
        NetworkUtil.init(this);

        // Assigned after the database, toast and network setup, so code running inside those calls
        // that reads getContext() would see null.
        context = getApplicationContext();
        // The SDK calls that follow run once per process start, and each method decides for itself
        // whether to initialize. An SDK skipped now stays uninitialized until its method is called
        // again.
        memoryCache = new MemoryCache();

        //腾讯广告sdk预加载
        preInitTencentAd();
        //穿山甲
        initTTAd();
        //荣耀联运sdk
        initHonorSDK();
        //荣耀广告sdk
        initHonorAd();
        //友盟
        initUM();
        //腾讯推送
        initTencentPush();
        //keyvalue 存储sdk
        MMKV.initialize(this);
        //初始化pdf读取器
        PDFBoxResourceLoader.init(this);
    }


    public AppDatabase getDatabase() {
        return database;
    }

    public static Context getContext() {
        return context;
    }
    public static MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public void initUM() {
        // Runs on every channel and is gated only by firstOpen(); it performs just
        // UMConfigure.preInit, using the channel from UMStatisticManager.getChannel().
        if (GlobalSetting.getInstance(this).firstOpen()) {
            Log.d(TAG, "未同意隐私政策前不进行初始化友盟统计SDK");
            return;
        }
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", UMStatisticManager.getChannel());
        // 设置页面采集方式为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    //腾讯广告预加载初始化
    private void preInitTencentAd() {
        // Skipped on the Honor channel; unlike the other SDK methods, it runs even while
        // firstOpen() is true.
        if (UMStatisticManager.isHonor()) {
            return;
        }
        configureWebView();
        configureGDTAdSDK();
    }
    // 配置webview
    private void configureWebView(){
        // Application.getProcessName needs API 28. From API 28, WebView cannot share one data
        // directory across processes, so any process whose name differs from the package name gets
        // its own suffix. The suffix must be set before WebView is first used in that process,
        // which is why this runs from onCreate.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = android.app.Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
    // 配置广点通广告sdk
    protected void configureGDTAdSDK() {
        int CHANNEL = 1;
        // Fully qualified so the ad SDK's GlobalSetting is not confused with the app's own
        // imported GlobalSetting.
        com.qq.e.comm.managers.setting.GlobalSetting.setChannel(CHANNEL);
        com.qq.e.comm.managers.setting.GlobalSetting.setEnableMediationTool(true);
        com.qq.e.comm.managers.setting.GlobalSetting.setEnableCollectAppInstallStatus(true);
    }

    // 穿山甲
    public void initTTAd() {
        // Skipped on the Honor and Oppo channels and while firstOpen() is true; initTTAdForOppo
        // reaches the same initMediationAdSdk without either check.
        if (UMStatisticManager.isHonor() || UMStatisticManager.isOppo()) {
            return;
        }
        if (GlobalSetting.getInstance(this).firstOpen()) {
            Log.d(TAG, "未同意隐私政策前不进行初始化穿山甲SDK");
            return;
        }
        initMediationAdSdk();

    }

    public void initTTAdForOppo() {
        // Performs no channel or firstOpen() check, so the caller decides when the SDK may start.
        initMediationAdSdk();
    }

    private void initMediationAdSdk() {
        // init registers the config from buildConfig, then start brings the SDK up; both outcomes
        // are only logged, so no state here records whether start failed.
        TTAdSdk.init(this, buildConfig());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d(TAG, "TT_AD [init] success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d(TAG, "TT_AD [init] fail");
            }
        });
    }

    private TTAdConfig buildConfig() {
        // debug follows BuildConfig.DEBUG, which is false in this release build, and multi-process
        // support is turned off.
        return new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID")
                .appName("星云笔记")
                .useMediation(true)
                .debug(BuildConfig.DEBUG)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    private TTCustomController getTTCustomController() {
        // Answers every device-data query with true and supplies a mediation privacy config that
        // does not limit personalized ads and enables programmatic recommendation.
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

        };
    }

    //荣耀联运sdk
    public void initHonorSDK() {
        // Runs only on the Honor channel and only once firstOpen() is false; the user privacy
        // state is always passed as true, and the result is only logged.
        if (!UMStatisticManager.isHonor()) {
            Log.d(TAG, "非荣耀渠道不进行初始化荣耀联运SDK");
            return;
        }
        if (GlobalSetting.getInstance(this).firstOpen()) {
            Log.d(TAG, "未同意隐私政策前不进行初始化荣耀联运SDK");
            return;
        }
        AMJointSdk.init(new AppParams.Builder().appId("YOUR_HONOR_APP_ID")
                .setUserPrivacyState(true).build(), new APICallback() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "荣耀联运SDK init success");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Log.d(TAG, "荣耀联运SDK init failed, errorCode = " + errorCode + " message = " + message);
            }
        });
    }

    //荣耀广告sdk初始化
    public void initHonorAd() {
        if (!UMStatisticManager.isHonor()) {
            Log.d(TAG, "非荣耀渠道不初始化荣耀广告SDK");
            return;
        }
        if (GlobalSetting.getInstance(this).firstOpen()) {
            Log.d(TAG, "未同意隐私政策前不进行初始化荣耀广告SDK");
            return;
        }

        // Activity lifecycle tracking is registered with this Application before HnAds.init runs
        // with the config built below.
        HnAds.get().initActivityLifecycle(this);
        HnAdConfig hnAdConfig = new HnAdConfig.Builder()
                // 申请平台的AppId
                .setAppId("YOUR_HONOR_AD_APP_ID")
                .setAppKey("YOUR_HONOR_AD_APP_KEY")
                .setSupportMultiProcess(false)
                // 申请平台的微信AppId
                .setWxOpenAppId("YOUR_WECHAT_APP_ID")
                .setCustomController(new HnCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        // Both overrides return the parent's answer unchanged and only add a log
                        // line.
                        boolean canUse = super.isCanUseLocation();
                        Log.d("MyApplication", "isCanUseLocation: "+canUse);
                        return canUse;
                    }
                    @Override
                    public boolean isCanGetAllPackages() {
                        boolean canGet = super.isCanGetAllPackages();
                        Log.d("MyApplication", "isCanGetAllPackages: "+canGet);
                        return canGet;
                    }
                })
                .setRewardListener(bundle -> {
                    // Reward callbacks are only logged; no reward state is kept here.
                    Log.d(TAG, "onReward:激励监听---- " + bundle.toString());
                })
                .build();
        HnAds.get().init(this, hnAdConfig);
    }
    //腾讯推送
    public void initTencentPush() {
        // Runs only on the Honor or Vivo channel, and only while firstOpen() is false.
        if (!(UMStatisticManager.isHonor() || UMStatisticManager.isVivo())) {
            return;
        }
        if (GlobalSetting.getInstance(this).firstOpen()) {
            Log.d(TAG, "未同意隐私政策前不进行初始化TimPush SDK");
            return;
        }
        initTimPush();
    }

    private void initTimPush() {
        // The registration result is only logged; the push listener below is added right after
        // this call, whatever the outcome.
        TIMPushManager.getInstance().registerPush(this, 0, "YOUR_TIM_PUSH_APP_KEY", new TIMPushCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.d(TAG, "[registerPush] [" + 200 + "],msg =  " + "腾讯推送注册成功");
            }

            @Override
            public void onError(int errCode, String msg, Object data) {
                Log.d(TAG, "[registerPush] [errCode],msg =  " + "腾讯推送注册失败:" + msg);
            }
        });
        TIMPushManager.getInstance().addPushListener(new TIMPushListener() {
            @Override
            public void onRecvPushMessage(TIMPushMessage meta) {
                // Marks that a push arrived while this process was alive, so a later notification
                // tap is treated as coming from an app that is already running.
                isRunningAndReceivedPush = true;
                Log.d(TAG, "腾讯推送-收到推送消息回调:-----" + "onRecvPushMessage =" + meta.getMessageID() + "-----" + meta.getTitle() + "-----" + meta.getDesc());
            }

            @Override
            public void onNotificationClicked(String meta) {
                Log.d(TAG, "腾讯推送-点击通知栏消息回调:-----" + "onNotificationClicked =" + meta);
                // 已收到过推送说明应用在运行，不再启动启动页
                if (isRunningAndReceivedPush) {
                    Log.d(TAG, "腾讯推送-点击通知栏消息回调:APP正在运行，不处理点击事件");
                } else {
                    // No push was seen in this process, so the tap is handled as a cold start by
                    // launching StartPageActivity. NEW_TASK is required because the activity is
                    // started from the application context rather than from an Activity. CLEAR_TOP
                    // removes any activities above an existing StartPageActivity in its task.
                    Intent intent = new Intent(getApplicationContext(), StartPageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getApplicationContext().startActivity(intent);
                }
            }
        });

    }
}
