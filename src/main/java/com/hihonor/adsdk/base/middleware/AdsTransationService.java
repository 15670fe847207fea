/*
 * Creates every ad transaction builder from one lazily created singleton that owns a single
 * SdkContext and one interceptor list. The constructor sets the SDK type. init fills the app and
 * media fields of that context, and updateSdkContext lets callers change it in place afterwards.
 * Each factory method asks newTransation for an Emitter built from that same context and
 * interceptor list, then wraps it in a builder that is specific to the transaction type. Config
 * queries go through a separate ServiceConfigGetter that the singleton also holds.
 */
package com.hihonor.adsdk.base.middleware;

import android.content.Context;

import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.middleware.builder.AdClickTransactionBuilder;
import com.hihonor.adsdk.base.middleware.builder.AdExposeTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.AdJumpTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.AdLoadTimeTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.AdLoadTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.EventReportTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.InitTransationBuilder;
import com.hihonor.adsdk.base.middleware.builder.NotificationTransationBuilder;
import com.hihonor.adsdk.base.referrer.AppInfoUtils;
import com.hihonor.adsdk.base.referrer.SystemUtils;
import com.hihonor.adsdk.base.share.wechat.WechatVersionUtils;
import com.hihonor.adsdk.base.strategy.RouterStrategy;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.Action;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.AdSlotWrap;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdsTransationService {
    private static final String TAG = "AdsCenter";
    /**
     * One context object is shared by every emitter. It is mutated by the constructor, by init and
     * by updateSdkContext, and it is never replaced.
     */
    private final SdkContext sdkContext = new SdkContext();
    private final ServiceConfigGetter dataGetter = new ServiceConfigGetter();
    /**
     * A copy-on-write list, so an interceptor added from one thread does not disturb another
     * thread iterating the list. This class has no way to remove an interceptor.
     */
    private CopyOnWriteArrayList<AbsPPSServiceApiInterceptor.Interceptor> interceptors = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: the instance is built on the first call, and JVM class initialization
     * guarantees it is built exactly once, even under concurrent first calls.
     */
    public static AdsTransationService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Overwrites the context fields on every call, so the last call wins. A null hnAdConfig throws
     * NullPointerException at the first getter. The SDK type is left as the constructor set it.
     */
    public void init(Context context, HnAdConfig hnAdConfig) {
        AdLogger.info(TAG, "AdsTransationService init");
        sdkContext.setAppKey(hnAdConfig.getAppKey());
        sdkContext.setAppId(hnAdConfig.getAppId());
        sdkContext.setSdkVersionName("16.0.5.300");
        sdkContext.setSdkVersionCode("160005300");
        sdkContext.setMediaPackageName(AppInfoUtils.getPackageName(context));
        sdkContext.setMediaVersionCode(AppInfoUtils.getVersionCode(context));
        sdkContext.setMediaVersionName(AppInfoUtils.getVersionName(context));
        // Install type is the string "1" for a system app and "0" otherwise; see getInstallType.
        sdkContext.setInstallType(getInstallType(context));
        sdkContext.setCpPackageName(hnAdConfig.getCpPackageName());
        sdkContext.setUseDyeing(hnAdConfig.isUseDyeing());
        sdkContext.setWechatVersion(WechatVersionUtils.getWechatVersion());
        sdkContext.setWechatOpenSdkVersion(WechatVersionUtils.getOpenSdkVersion());
        sdkContext.setMediaAppName(AppInfoUtils.getAppName(context));
    }

    public AdExposeTransationBuilder exposeBuilder(BaseAdInfo baseAdInfo) {
        return new AdExposeTransationBuilder(newTransation(), baseAdInfo);
    }

    public ServiceConfigGetter getDataGetter() {
        return dataGetter;
    }

    /**
     * Private constructor, reachable only through InstanceHolder. The SDK type is set here, before
     * any init call.
     */
    private AdsTransationService() {
        AdLogger.info(TAG, "AdsTransationService()");
        sdkContext.setSdkType(1);
    }

    public InitTransationBuilder initBuilder() {
        return new InitTransationBuilder(newTransation());
    }

    public AdJumpTransationBuilder jumpBuilder(BaseAdInfo baseAdInfo) {
        return new AdJumpTransationBuilder(newTransation(), baseAdInfo);
    }

    public EventReportTransationBuilder eventReportBuilder(String str) {
        return new EventReportTransationBuilder(newTransation(), str);
    }

    public void addInterceptor(AbsPPSServiceApiInterceptor.Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * 更新sdkContext信息
     *
     * @param action 更新回调
     */
    public void updateSdkContext(Action<SdkContext> action) {
        // The action receives the live shared context rather than a copy. A null action is logged
        // and ignored.
        AdLogger.info(TAG, "AdsTransationService updateSdkContext");
        if (action != null) {
            action.accept(sdkContext);
        }
    }

    private static final class InstanceHolder {
        private static final AdsTransationService instance = new AdsTransationService();
    }

    private String getInstallType(Context context) {
        // Maps the boolean to a numeric string, for example true gives "1".
        return String.valueOf(SystemUtils.isSystemApp(context) ? 1 : 0);
    }

    /**
     * 请求广告信息的Builder
     *
     * @param adSlotWrap 请求广告位参数
     * @return 请求广告的builder
     */
    public AdLoadTransationBuilder loadBuilder(AdSlotWrap adSlotWrap) {
        return new AdLoadTransationBuilder(newTransation(), adSlotWrap);
    }

    /**
     * 点击广告信息的Builder
     *
     * @param baseAdInfo 广告位信息
     * @return 点击广告的builder
     */
    public AdClickTransactionBuilder clickBuilder(BaseAdInfo baseAdInfo) {
        return new AdClickTransactionBuilder(newTransation(), baseAdInfo);
    }

    public AdLoadTimeTransationBuilder loadTimeBuilder(String adUnitId, int timeType) {
        return new AdLoadTimeTransationBuilder(newTransation(), adUnitId, timeType);
    }

    /**
     * 通知的Builder
     *
     * @param serviceName 服务名称
     * @return 通知转换器
     */
    public NotificationTransationBuilder notificationBuilder(
            String serviceName) {
        // Unlike the other builders, this one takes the service name before the emitter.
        return new NotificationTransationBuilder(serviceName, newTransation());
    }

    /**
     * Each factory method calls this once, so every builder gets whatever emitter RouterStrategy
     * returns for the shared context and the current interceptor list.
     */
    private Emitter newTransation() {
        return RouterStrategy.getInstance().getEmitter(sdkContext, interceptors);
    }
}
