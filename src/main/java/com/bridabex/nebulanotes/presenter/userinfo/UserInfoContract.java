/*
 * Defines the contract for the user profile screen. It covers loading and editing profile fields,
 * refreshing the token and fetching AI model settings by model name, with results delivered
 * through the View callbacks.
 */
package com.bridabex.nebulanotes.presenter.userinfo;

import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.me.UserInfoResult;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;

public interface UserInfoContract {
    interface View{
        void showUserInfo(UserInfoResult userInfo);
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showErrorView();
        void hideErrorView();
        void showUpdateSuccess();
        /**
         * UserInfoPresenter calls this only for update status 1046; other update failures use
         * showError.
         */
        void showNickNameUpdateFail(String message);
        void tokenRefresh(TokenResponse result);
        void showAiConfigs(AiConfigSetting settings);
    }
    interface Presenter {
        void getUserInfo();
        void updateUserInfo(String field, String value);
        void tokenRefresh(String refreshToken);
        void detachView();
        void requireModelConfigs(String modelName);
    }
}
