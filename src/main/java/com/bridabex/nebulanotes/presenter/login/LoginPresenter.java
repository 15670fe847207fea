/*
 * Turns login-screen requests into network calls and routes the JSON replies to view callbacks.
 * Account login and the WeChat parameter lookup go through mRepositoryOwn, and the two WeChat
 * requests go through mRepository. Each reply string is parsed with Gson and sent to a success or
 * failure method on the view. Every callback checks mView first, so replies that arrive after
 * detachView are dropped.
 */
package com.bridabex.nebulanotes.presenter.login;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.login.AuthResponse;
import com.bridabex.nebulanotes.entitys.login.WeChatUserInfoResult;
import com.bridabex.nebulanotes.entitys.login.WechatConfig;
import com.bridabex.nebulanotes.entitys.login.WechatLoginStepTwoResult;
import com.bridabex.nebulanotes.model.LoginRepository;
import com.bridabex.nebulanotes.model.LoginRepositoryOwn;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.bridabex.nebulanotes.util.network.WechatRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: 登录的 P 层
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Serves wechatLoginStepOne and getWechatUserInfo, with WechatRepository callbacks.
     */
    private final LoginRepository mRepository;
    /**
     * Serves login and getWechatParams, with BaseOriginRepository callbacks.
     */
    private final LoginRepositoryOwn mRepositoryOwn;
    /**
     * Not final because detachView nulls it, and callbacks read it when the reply arrives, not
     * when the request starts.
     */
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mRepository = new LoginRepository();
        mRepositoryOwn = new LoginRepositoryOwn();
    }

    @Override
    public void getWechatParams(String sign, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("key", key);

        mRepositoryOwn.getWechatParams(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument, so Gson builds the inner WechatConfig
                // and not a bare map.
                Type type = new TypeToken<ApiResponse<WechatConfig>>() {}.getType();
                ApiResponse<WechatConfig> result;
                // Malformed JSON throws inside fromJson, and catching it joins the null path, so
                // an unreadable reply and an empty one show the same message.
                try {
                    result = gson.fromJson(response, type);
                } catch (Exception e) {
                    result = null;
                }
                if (result == null) {
                    mView.showError("登录渠道异常");
                    Log.e("getWechatParams", "response: " + response);
                    return;
                }
                // Status 1042 is accepted alongside SUCCESS. With data it still yields the appId
                // and secret. Without data, 1042 gets its own message asking the user to re-enter
                // the page, while SUCCESS gets the generic channel error.
                if (result.getStatus() == StatusCode.SUCCESS || result.getStatus() == 1042) {
                    WechatConfig config = result.getData();
                    if (config != null) {
                        mView.showWechatParams(config.getAppid(), config.getSecret());
                    } else {
                        if (result.getStatus() == 1042) {
                            mView.showError("登录凭证已过期,请重新进入页面");
                            Log.e("getWechatParams", "response: " + response);
                        } else {
                            mView.showError("登录渠道异常");
                            Log.e("getWechatParams", "response: " + response);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.showError("登录渠道异常");
                Log.e("getWechatParams", "error: " + error);
            }
        });
    }

    @Override
    public void login(String jsonString) {
        // The spinner is hidden at the top of whichever callback runs, before any result is
        // reported.
        mView.showLoading();

        mRepositoryOwn.login(jsonString, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (response == null) {
                    mView.loginFailed("登录失败,渠道异常!");
                    return;
                }
                Gson gson = new Gson();
                // Parsed straight into AuthResponse and checked with its own getStatusCode, not
                // through the ApiResponse wrapper used for the WeChat parameters.
                AuthResponse result = gson.fromJson(response, AuthResponse.class);
                if (result == null) {
                    mView.loginFailed("登录失败,渠道异常!");
                    return;
                }
                // Both 1001 and 1002 pass the whole AuthResponse to the view; any other code gets
                // the same fixed failure text as a null reply.
                if (result.getStatusCode() == 1001 || result.getStatusCode() == 1002) {
                    // 成功
                    mView.loginSuccess(result);
                } else {
                    mView.loginFailed("登录失败,渠道异常!");
                }

            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // A ban is spotted from the error text alone, by 1045 or the ban phrase appearing
                // anywhere in it. Other errors are shown with their text after the failure prefix.
                if (error.contains("1045") || error.contains("此账号已被封禁")) {
                    mView.loginFailed("此账号已被封禁");
                } else {
                    mView.loginFailed("登录失败:" + error);
                }

            }
        });

    }

    @Override
    public void wechatLoginStepOne(String appId, String secret, String code, String grantType) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", grantType);
        mRepository.wechatLoginStep1(params, new WechatRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                // A null reply, a null parse result and a parse exception all give the same
                // request-error message.
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        // No status field is checked, so any reply Gson can map goes to
                        // wechatLoginStepTwoSuccess.
                        WechatLoginStepTwoResult result = gson.fromJson(response, WechatLoginStepTwoResult.class);
                        if (result != null) {
                            mView.wechatLoginStepTwoSuccess(result);
                        } else {
                            mView.wechatLoginStepTwoFailed("请求异常");
                        }
                    } catch (Exception e) {
                        mView.wechatLoginStepTwoFailed("请求异常");
                    }
                } else {
                    mView.wechatLoginStepTwoFailed("请求异常");
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                Log.e("LoginPresenter", "wechatLoginStepOneFailed: " + error);
                mView.wechatLoginStepTwoFailed(error);
            }
        });
    }

    @Override
    public void getWechatUserInfo(String accessToken, String openId) {
        Map<String, String> params = new HashMap<>();
        // Follows wechatLoginStepOne: a bare parse into WeChatUserInfoResult, one fixed message
        // for null or unparsable replies, and network error text passed through.
        params.put("access_token", accessToken);
        params.put("openid", openId);
        mRepository.getWechatUserInfo(params, new WechatRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        WeChatUserInfoResult result = gson.fromJson(response, WeChatUserInfoResult.class);
                        if (result != null) {
                            mView.getWechatUserInfoSuccess(result);
                        } else {
                            mView.getWechatUserInfoFailed("请求异常");
                        }
                    } catch (Exception e) {
                        mView.getWechatUserInfoFailed("请求异常");
                    }
                } else {
                    mView.getWechatUserInfoFailed("请求异常");
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.getWechatUserInfoFailed(error);
                Log.e("LoginPresenter", "获取用户信息失败: " + error);
            }
        });
    }

    @Override
    public void detachView() {
        // Pending requests keep running, but their callbacks return early once this is null.
        mView = null;
    }
}
