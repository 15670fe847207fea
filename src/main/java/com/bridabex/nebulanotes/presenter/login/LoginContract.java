/*
 * Declares the two sides of the login screen. The Presenter side starts account login, the WeChat
 * parameter lookup and the two WeChat requests. The View side gets loading state, errors, and a
 * success or failure result for each request.
 */
package com.bridabex.nebulanotes.presenter.login;

import com.bridabex.nebulanotes.entitys.login.AuthResponse;
import com.bridabex.nebulanotes.entitys.login.WeChatUserInfoResult;
import com.bridabex.nebulanotes.entitys.login.WechatLoginStepTwoResult;

/**
 * 功能描述: 登录的 P 层接口
 */
public interface LoginContract {
    /**
     * After detachView, the implementation drops any late replies instead of calling the view.
     */
    interface Presenter {
        // 登录
        void login(String jsonString);
        // 微信登录请求
        void wechatLoginStepOne(String appId, String secret, String code, String grantType);
        // 获取用户信息
        void getWechatUserInfo(String accessToken, String openId);
        // 获取微信参数
        void getWechatParams(String sign, String key);
        // 模板-解绑View
        void detachView();
    }

    /**
     * Each request has its own success and failure pair here, except getWechatParams, whose
     * failures arrive through showError.
     */
    interface View {
        // 模板-加载中
        void showLoading();
        // 模板-加载完成
        void hideLoading();
        // 模板-错误提示
        void showError(String msg);
        // 登录成功
        void loginSuccess(AuthResponse response);
        // 登录失败
        void loginFailed(String loginFailedMsg);
        // 微信登录请求成功
        void wechatLoginStepTwoSuccess(WechatLoginStepTwoResult response);
        // 微信登录请求失败
        void wechatLoginStepTwoFailed(String loginFailed);
        // 获取用户信息成功
        void getWechatUserInfoSuccess(WeChatUserInfoResult response);
        // 获取用户信息失败
        void getWechatUserInfoFailed(String wechatLoginFailedTip);
        // 显示获取微信参数
        void showWechatParams(String appId, String secret);
    }
}
