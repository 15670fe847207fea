/*
 * Loads and updates the user profile and fetches AI model settings through UserInfoRepository.
 * Each call passes a callback that parses the JSON body with Gson into an ApiResponse and branches
 * on its status. When the profile fails to load, the view shows both an error message and the
 * error view. Updates map specific status codes to distinct messages, and model settings reach the
 * view only on full success. Token refresh goes to the BasePresenter handler.
 */
package com.bridabex.nebulanotes.presenter.userinfo;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.me.UserInfoResult;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.model.UserInfoRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View, UserInfoRepository> implements UserInfoContract.Presenter{
    public UserInfoPresenter(UserInfoContract.View view) {
        super(view, new UserInfoRepository());
    }

    @Override
    public void getUserInfo() {
        mRepository.getUserInfo(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<UserInfoResult>>() {}.getType();
                ApiResponse<UserInfoResult> userInfoResult = gson.fromJson(response, type);
                if (userInfoResult.getStatus() == StatusCode.SUCCESS) {
                    UserInfoResult result = userInfoResult.getData();
                    // Every failure path here calls showError and showErrorView together, so the
                    // error view appears alongside the message.
                    if (result != null) {
                        mView.showUserInfo(result);
                    } else {
                        mView.showError("获取用户信息失败");
                        mView.showErrorView();
                    }
                }else {
                    mView.showError("获取用户信息失败");
                    mView.showErrorView();
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
            }
        });
    }

    @Override
    public void updateUserInfo(String field, String value) {
        // Updates are generic field/value pairs; for example, updateUserInfo("a", "b") sends
        // {field=a, value=b}. The presenter does not check the field name.
        Map<String, String> requests = new HashMap<>();
        requests.put("field", field);
        requests.put("value", value);

        mRepository.updateUserInfo(requests,new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> updateResult = gson.fromJson(response, type);
                // Status 1046 goes to the nickname-specific failure method, and 1047 goes to
                // showError with its own text. Every other non-success status gets the generic
                // message and logs the server message.
                if (updateResult.getStatus() == StatusCode.SUCCESS) {
                    mView.showUpdateSuccess();
                } else if (updateResult.getStatus() == 1046) {
                    mView.showNickNameUpdateFail("内容包含违规信息，请调整后保存");
                } else if (updateResult.getStatus() == 1047) {
                    mView.showError("内容审核服务异常，请稍后再试");
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("UserInfoPresenter","updateUserInfo: "+updateResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("UserInfoPresenter","updateUserInfo: "+error);
            }
        });
    }

    @Override
    public void tokenRefresh(String refreshToken) {
        // handleTokenRefresh in BasePresenter receives View::tokenRefresh as the target for the
        // TokenResponse.
        handleTokenRefresh(refreshToken, UserInfoContract.View::tokenRefresh);
    }

    @Override
    public void detachView() {
        // Clears the view reference held in BasePresenter.
        mView = null;
    }

    @Override
    public void requireModelConfigs(String modelName) {
        mRepository.requireModelConfigs(createRequests(modelName), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<AiConfigSetting>>(){}.getType();
                ApiResponse<AiConfigSetting> apiResponse = gson.fromJson(result, type);
                // The view is called only when the status is success and the data is non-null.
                // Every other outcome, including a transport error, leaves the view untouched.
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    AiConfigSetting settings = apiResponse.getData();
                    if (settings != null) {
                        mView.showAiConfigs(settings);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Builds a new single-entry map on each call; for example, "x" gives {modelName=x}. A null
     * name is stored as a null value, which HashMap allows.
     */
    private Map<String, String> createRequests(String modelName) {
        Map<String, String> requests = new HashMap<>();
        requests.put("modelName", modelName);
        return requests;
    }
}
