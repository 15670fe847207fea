/*
 * Runs the voice transcription calls for the audio player. getConfig and query send the office ID
 * in a parameter map, start sends the request serialized to JSON, and all three parse the reply
 * with Gson into ApiResponse<VoiceTranscriptionResponse>. mView and mRepository come from
 * BasePresenter. detachView sets mView to null, and each callback returns early when it is null,
 * before any parsing. start and query report through the same view methods, so a view call does
 * not show which request produced it.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.folder.VoiceTranscriptionResponse;
import com.bridabex.nebulanotes.model.AudioPlayerRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayerPresenter extends BasePresenter<AudioPlayerContract.View, AudioPlayerRepository>
        implements AudioPlayerContract.Presenter {
    public AudioPlayerPresenter(AudioPlayerContract.View view) {
        // Each presenter builds its own repository; the caller supplies only the view.
        super(view, new AudioPlayerRepository());
    }

    @Override
    public void getConfig(long officeId) {
        Map<String, String> param = new HashMap<>();
        // The office ID is sent as its decimal string, so 42 becomes "42".
        param.put("officeId", String.valueOf(officeId));
        mRepository.getConfig(param, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                if (mView == null) return;
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VoiceTranscriptionResponse>>() {
                }.getType();
                ApiResponse<VoiceTranscriptionResponse> response = gson.fromJson(jsonStr, type);
                int status = response.getStatus();
                if (status == StatusCode.SUCCESS) {
                    VoiceTranscriptionResponse data = response.getData();
                    // A success status without data is treated as a config error, the same as a
                    // failure status or a transport error.
                    if (data != null) {
                        mView.showVoiceTranscriptionConfig(data);
                    } else {
                        mView.showVoiceTranscriptionConfigError();
                    }
                } else {
                    mView.showVoiceTranscriptionConfigError();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView == null) return;
                mView.showVoiceTranscriptionConfigError();
            }
        });
    }

    @Override
    public void start(VoiceTranscriptionRequest voiceTranscriptionRequest) {
        Gson gs = new Gson();
        // Gson writes the request's fields into the JSON string that start sends. With Gson's
        // default settings, null fields are left out.
        String param = gs.toJson(voiceTranscriptionRequest);
        mRepository.start(param, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                if (mView == null) return;
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VoiceTranscriptionResponse>>() {
                }.getType();
                ApiResponse<VoiceTranscriptionResponse> response = gson.fromJson(jsonStr, type);
                int status = response.getStatus();
                if (status == StatusCode.SUCCESS) {
                    VoiceTranscriptionResponse data = response.getData();
                    // Any outcome other than success with data, including a failure status, shows
                    // the same fixed no-speech-recognized message.
                    if (data != null) {
                        mView.showVoiceTranscriptionResponse(data);
                    } else {
                        Log.e("AudioPlayerPresenter", "start: 未识别到语音内容");
                        mView.showVoiceTranscriptionResponseError("未识别到语音内容");
                    }
                } else {
                    // 错误
                    Log.e("AudioPlayerPresenter", "start: 未识别到语音内容");
                    mView.showVoiceTranscriptionResponseError("未识别到语音内容");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView == null) return;
                // Errors whose text contains "timeout" go to voiceTranscriptionTimeout, and every
                // other error shows the fixed message. The match is case-sensitive: "connect
                // timeout" takes the timeout path, but "Timeout" does not.
                if (errorMsg.contains("timeout")) {
                    mView.voiceTranscriptionTimeout();
                } else {
                    mView.showVoiceTranscriptionResponseError("未识别到语音内容");
                }
                Log.e("AudioPlayerPresenter", "start onError：" + errorMsg);
            }
        });
    }

    @Override
    public void query(long officeId) {
        Map<String, String> param = new HashMap<>();
        param.put("officeId", String.valueOf(officeId));
        mRepository.query(param, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                if (mView == null) return;
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VoiceTranscriptionResponse>>() {
                }.getType();
                ApiResponse<VoiceTranscriptionResponse> response = gson.fromJson(jsonStr, type);
                int status = response.getStatus();
                // The reply is handled exactly like the reply to start, so a finished query also
                // reaches the view through showVoiceTranscriptionResponse.
                if (status == StatusCode.SUCCESS) {
                    VoiceTranscriptionResponse data = response.getData();
                    if (data != null) {
                        mView.showVoiceTranscriptionResponse(data);
                    } else {
                        Log.e("AudioPlayerPresenter", "start: 未识别到语音内容");
                        mView.showVoiceTranscriptionResponseError("未识别到语音内容");
                    }
                } else {
                    Log.e("AudioPlayerPresenter", "start: 未识别到语音内容");
                    mView.showVoiceTranscriptionResponseError("未识别到语音内容");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView == null) return;
                // Same rule as in start: a case-sensitive search for "timeout" in the error text.
                if (errorMsg.contains("timeout")) {
                    mView.voiceTranscriptionTimeout();
                } else {
                    mView.showVoiceTranscriptionResponseError("未识别到语音内容");
                }
                Log.e("AudioPlayerPresenter", "start onError：" + errorMsg);
            }
        });
    }

    @Override
    public void detachView() {
        // Clearing mView makes every pending callback of this presenter return without touching
        // the view.
        this.mView = null;
    }
}
