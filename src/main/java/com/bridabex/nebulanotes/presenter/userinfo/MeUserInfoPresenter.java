/*
 * Drives the "me" screen from network results. Each request method hands the repository a
 * callback, and on success Gson parses the raw JSON string into an ApiResponse. Its status is
 * checked against StatusCode.SUCCESS before the data reaches the view. Transport errors,
 * non-success statuses and missing data go to the matching error method of the view. Item data is
 * read directly, and token refresh is delegated to the BasePresenter logic.
 */
package com.bridabex.nebulanotes.presenter.userinfo;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.entitys.folder.VoiceTranscriptionResponse;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.bridabex.nebulanotes.model.MeUserInfoRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * mView and mRepository are inherited from BasePresenter, which receives the view and a new
 * MeUserInfoRepository in the constructor.
 */
public class MeUserInfoPresenter extends BasePresenter<MeUserInfoContract.View, MeUserInfoRepository> implements MeUserInfoContract.Presenter {
    public MeUserInfoPresenter(MeUserInfoContract.View view) {
        super(view, new MeUserInfoRepository());
    }

    @Override
    public void getUserInfo() {
        mRepository.getUserInfo(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type at runtime. This
                // lets Gson build a UserCompositeInfo inside the wrapper instead of generic maps.
                Type type = new TypeToken<ApiResponse<UserCompositeInfo>>(){}.getType();
                ApiResponse<UserCompositeInfo> apiResponse = gson.fromJson(result, type);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    UserCompositeInfo userInfo = apiResponse.getData();
                    // A success status with a null data field is still treated as a failure, and
                    // the raw body is logged for diagnosis.
                    if (userInfo != null) {
                        mView.showUserInfo(userInfo);
                    } else {
                        mView.showError("获取用户信息失败");
                        Log.e("getUserInfo","result is null: "+result);
                    }
                }else {
                    mView.showError("获取用户信息失败");
                    Log.e("getUserInfo","get result failed: "+result);
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures show a fixed generic message, and the error text only goes to
                // the log.
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("getUserInfo","error: "+error);
            }
        });
    }

    @Override
    public void getNewcomerGift() {
        mRepository.getNewcomerGift(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The wildcard type means the data is not mapped to any class; only the status and
                // message are read.
                Type type = new TypeToken<ApiResponse<?>>(){}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(result, type);
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showNewcomerGiftSuccess();
                }else {
                    // The server's message is appended to the prefix, so the view gets one
                    // combined string.
                    mView.showNewcomerGiftError("领取失败:"+apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.showNewcomerGiftError("领取失败:"+error);
            }
        });
    }

    @Override
    public void initItemData() {
        // The repository returns the list directly, so the view is filled during this call without
        // a callback.
        mView.initItemData(mRepository.initItemData());
    }

    @Override
    public void tokenRefresh(String refreshToken) {
        // Delegates to handleTokenRefresh in the base class. It passes View::tokenRefresh as the
        // method that receives the TokenResponse.
        handleTokenRefresh(refreshToken, MeUserInfoContract.View::tokenRefresh);
    }

    @Override
    public void getTtsConfigs() {
        mRepository.getTtsConfigs(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<TtsConvertConfigDTO>>(){}.getType();
                ApiResponse<TtsConvertConfigDTO> apiResponse = gson.fromJson(result, type);
                // A non-success status and null data both forward the server message. Transport
                // errors forward the error text unchanged.
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    TtsConvertConfigDTO ttsConvertConfigDTO = apiResponse.getData();
                    if (ttsConvertConfigDTO != null) {
                        mView.showTtsConfigs(ttsConvertConfigDTO);
                    }
                    else {
                        mView.showTtsConfigsError(apiResponse.getMessage());
                    }
                }
                else {
                    mView.showTtsConfigsError(apiResponse.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                mView.showTtsConfigsError(error);
            }
        });
    }

    @Override
    public void getConfig(long officeId) {
        // The id is sent as a string; for example, officeId 42 becomes the entry officeId="42".
        Map<String, String> requests = new HashMap<>();
        requests.put("officeId", String.valueOf(officeId));
        mRepository.getConfig(requests,new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VoiceTranscriptionResponse>>(){}.getType();
                ApiResponse<VoiceTranscriptionResponse> apiResponse = gson.fromJson(result, type);
                // Unlike the TTS call, no message reaches the view here. A bad status, null data
                // and a transport error all end in the same parameterless error call.
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    VoiceTranscriptionResponse voiceTranscriptionResponse = apiResponse.getData();
                    if (voiceTranscriptionResponse != null) {
                        mView.showVoiceTranscriptionConfig(voiceTranscriptionResponse);
                    }
                    else {
                        mView.showVoiceTranscriptionConfigError();
                    }
                }
                else {
                    mView.showVoiceTranscriptionConfigError();
                }
            }

            @Override
            public void onError(String error) {
                mView.showVoiceTranscriptionConfigError();
            }
        });
    }

    @Override
    public void detachView() {
        // Only the view reference is cleared; the repository stays with the presenter.
        mView = null;
    }
}
