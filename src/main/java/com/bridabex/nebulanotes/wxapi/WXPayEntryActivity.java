/*
 * Receives the intent WeChat sends back after a payment. It creates and registers its own IWXAPI
 * instance and passes each incoming intent to it, so the SDK calls onResp. onCreate handles the
 * intent that launched the activity, and onNewIntent handles intents delivered to an instance that
 * already exists. onResp posts the converted result on the default EventBus and then finishes the
 * activity.
 */
package com.bridabex.nebulanotes.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridabex.nebulanotes.entitys.membership.WechatSdkPayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调处理页面
 * <p>
 * 该Activity用于接收微信支付完成后的回调信息，并将结果通过EventBus发布出去。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // 日志输出的标签
    private static final String TAG = "WXPayEntryActivity";

    // 微信开放平台的APP ID
    private static final String appId = "YOUR_WECHAT_APP_ID";

    // 微信开放平台SDK的API实例
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. 创建微信Api代理对象
        // 使用WXAPIFactory工厂类创建IWXAPI实例，这是与微信SDK交互的入口
        api = WXAPIFactory.createWXAPI(this, appId);

        // 2. 将应用注册到微信
        api.registerApp(appId);

        // 3. 获取并解析微信返回的Intent
        // 通过getIntent()获取到启动当前Activity的Intent，该Intent中包含了微信返回的支付结果信息。
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 当Activity实例已存在时，微信的回调会通过此方法传递。
        // 1. 调用setIntent(intent)，以确保后续调用getIntent()能获取到最新的Intent。
        setIntent(intent);
        // 2. 将新的Intent交给微信SDK处理，并触发onResp回调。
        handleIntent(intent);
    }

    /**
     * 处理传入的Intent，让微信SDK解析结果并回调onResp方法。
     * @param intent 包含微信支付结果的Intent对象。
     */
    private void handleIntent(Intent intent) {
        if (api != null) {
            // 4. 将Intent和当前类（作为IWXAPIEventHandler的实现）交给SDK
            // SDK会解析Intent中的数据，并调用当前类的 onResp(BaseResp resp) 方法。
            api.handleIntent(intent, this);
        }
    }

    /**
     * 微信支付结果回调方法。
     * @param baseResp 微信返回的响应对象。
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 使用GSON库将SDK返回的原始响应对象(BaseResp)转换为JSON字符串。
        Gson gson = new Gson();
        // The JSON round trip maps the SDK object onto WechatSdkPayResult by field name; fields
        // with no matching name in the target class are not carried over.
        String jsonStr = gson.toJson(baseResp);

        // 将JSON字符串反序列化为自定义的响应实体类。
        WechatSdkPayResult payResult = gson.fromJson(jsonStr, WechatSdkPayResult.class);

        // 使用EventBus将解析后的结果发布出去，供订阅者根据支付结果更新UI。
        EventBus.getDefault().post(payResult);

        // 结果已通知出去，关闭当前回调Activity。
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 此方法用于处理微信向App发起的请求，此处无需实现。
    }
}
