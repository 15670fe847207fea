/*
 * Receives the intent WeChat sends back after an authorisation request and passes it to the IWXAPI
 * instance held statically by LoginActivity, which delivers the parsed result to onResp. There the
 * BaseResp is serialised to JSON with Gson and read back as WeChatAuthResponse, which copies the
 * fields whose names match. The result is posted on the default EventBus, and then the activity
 * finishes.
 */
package com.bridabex.nebulanotes.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridabex.nebulanotes.activity.LoginActivity;
import com.bridabex.nebulanotes.entitys.login.WeChatAuthResponse;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信API回调处理Activity
 *
 * 该Activity作为微信SDK与应用之间的桥梁，用于接收微信操作的回调信息。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Activity创建时调用。
     * @param savedInstanceState 如果Activity是重新创建的，这个Bundle包含了它之前的数据。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This relies on LoginActivity having created its api before WeChat calls back; when it is
        // null the intent is not handled and onResp never runs.
        super.onCreate(savedInstanceState);

        // 获取启动此Activity的Intent，其中包含微信回调的数据
        Intent intent = getIntent();

        // 确保微信API实例存在，然后处理Intent
        if (LoginActivity.api != null) {
            // 将Intent传递给SDK处理，并将结果回调给当前类的`onResp`方法
            LoginActivity.api.handleIntent(intent, this);
        }
    }

    /**
     * 当微信SDK有新的请求时调用。
     * 在当前设计中，此方法为空。
     * @param req 请求参数，包含了具体的请求内容。
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 微信SDK处理完操作后的回调方法。
     * @param baseResp 响应参数，其中包含了微信返回的结果。
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 使用Gson库将响应对象转换为JSON字符串
        String jsonStr = new Gson().toJson(baseResp);
        // 将JSON字符串转换为我们自定义的响应实体类
        WeChatAuthResponse authResponse = new Gson().fromJson(jsonStr, WeChatAuthResponse.class);
        // 通过事件总线（EventBus）将结果发布出去，以便订阅者处理此结果
        EventBus.getDefault().post(authResponse);
        // 任务完成，关闭当前Activity
        finish();
    }
}
