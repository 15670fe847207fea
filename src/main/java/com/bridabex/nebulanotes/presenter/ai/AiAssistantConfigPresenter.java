/*
 * Drives the AI configuration screen. Each request method builds its parameters and passes them to
 * the repository together with a callback. The callback parses the returned JSON string with Gson
 * into an ApiResponse of the expected payload type, then forwards either the payload or an error
 * message to the view. Only initData works without a network round trip: it pushes the
 * repository's item lists, hint and word-limit visibility to the view right after initItems. The
 * view and repository are held by BasePresenter, which this class builds with a new repository.
 */
package com.bridabex.nebulanotes.presenter.ai;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.moderation.ModerationRequest;
import com.bridabex.nebulanotes.entitys.moderation.ModerationResponse;
import com.bridabex.nebulanotes.entitys.qwen.AIUsagePermissionsResponse;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.model.AiAssistantConfigRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * AI功能配置相关功能Presenter，实现了AiAssistantConfigContract.Presenter接口
 * 继承自BasePresenter，负责处理AI对话配置的业务逻辑，包括数据初始化、配置请求、token刷新和内容审查等
 */
public class AiAssistantConfigPresenter extends BasePresenter<AiAssistantConfigContract.View, AiAssistantConfigRepository> implements AiAssistantConfigContract.Presenter {
    
    public AiAssistantConfigPresenter(AiAssistantConfigContract.View view) {
        super(view, new AiAssistantConfigRepository());
    }

    @Override
    public void initData(int needShowHintId) {
        // initItems receives the id before any getter below is read, so the view gets whatever the
        // repository holds after that initialization.
        mRepository.initItems(needShowHintId);
        mView.showTypeItems(mRepository.getTypeItems());
        mView.showWordLimitItems(mRepository.getWordLimitItems());
        mView.showComposeWordLimit(mRepository.getComposeLimitItems());
        mView.showHint(mRepository.getHint());
        mView.showWordLimit(mRepository.isShowWordLimit());
    }

    /**
     * Fetches usage permissions for the named model. A success status with a non-null payload
     * reaches showPermissionsResponse, and a null payload shows a fixed message. A transport error
     * shows a generic retry text rather than the repository's message.
     */
    public void requireUsageConfig(String model) {
        mRepository.requireUsageConfigs(createRequests(model), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds data
                // as an AIUsagePermissionsResponse instead of a plain map.
                ApiResponse<AIUsagePermissionsResponse> response = new Gson().fromJson(data, new TypeToken<ApiResponse<AIUsagePermissionsResponse>>() {
                }.getType());
                if (response.getStatus() == StatusCode.SUCCESS) {
                    AIUsagePermissionsResponse aiConfigs = response.getData();
                    if (aiConfigs != null) {
                        mView.showPermissionsResponse(aiConfigs);
                    } else {
                        mView.showError("获取配置信息失败");
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showError("服务器开小差了，请稍后再试");
            }
        });
    }

    @Override
    public void requireModelConfigs(String model) {
        // Same flow as requireUsageConfig, but for model settings. Unlike that method, a transport
        // error here passes the repository's own message straight to showError.
        mRepository.requireModelConfigs(createRequests(model), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResponse<AiConfigSetting> response = new Gson().fromJson(data, new TypeToken<ApiResponse<AiConfigSetting>>() {
                }.getType());
                if (response.getStatus() == StatusCode.SUCCESS) {
                    AiConfigSetting aiConfigs = response.getData();
                    if (aiConfigs != null) {
                        mView.showAiConfigs(aiConfigs);
                    } else {
                        mView.showError("获取配置信息失败");
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showError(errorMessage);
            }
        });
    }

    @Override
    public void tokenRefresh(String rereshToken) {
        // Delegates to the shared handler in BasePresenter, passing the View method reference that
        // receives the refreshed TokenResponse.
        handleTokenRefresh(rereshToken, AiAssistantConfigContract.View::tokenRefresh);
    }

    @Override
    public void contentModeration(String content, AiConfigSetting configSettings) {
        // The text goes out as a JSON-serialized ModerationRequest with event type nickname.
        // configSettings is not sent; it is carried through the callback, and every outcome below
        // returns it to the view unchanged.
        ModerationRequest moderationRequest = new ModerationRequest();
        moderationRequest.setText(content);
        moderationRequest.setEventType("nickname");
        mRepository.contentModeration(new Gson().toJson(moderationRequest), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResponse<ModerationResponse> response = new Gson().fromJson(data, new TypeToken<ApiResponse<ModerationResponse>>() {
                }.getType());

                // A 200 status with suggestion "pass" is the only approval. Another suggestion or
                // 1046 means the text was rejected; 1047, or any other status, that the moderation
                // service itself failed.
                if (response.getStatus() == StatusCode.SUCCESS) {
                    ModerationResponse moderationResponse = response.getData();
                    // The comparison is case-sensitive and exact, so a suggestion of "PASS" or
                    // "review" lands in the rejection branch.
                    if (moderationResponse != null && moderationResponse.getSuggestion() != null && moderationResponse.getSuggestion().equals("pass")) {
                        mView.showContentModerationResult(true, "", configSettings);
                    } else {
                        mView.showContentModerationResult(false, "内容包含违规信息，请调整后再试", configSettings);
                    }
                } else if (response.getStatus() == 1046) {
                    mView.showContentModerationResult(false, "内容包含违规信息，请调整后再试", configSettings);
                } else {
                    mView.showContentModerationResult(false, "内容审核服务异常，请稍后再试", configSettings);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A transport failure is reported as not legal, with its own generic message
                // distinct from the rejection and service-failure texts.
                mView.showContentModerationResult(false, "接口异常", configSettings);
            }
        });
    }

    /**
     * 创建请求
     *
     * @param model 模型名称
     * @return 请求
     */
    private Map<String, String> createRequests(String model) {
        // Both model requests send this single-entry map; for example, the model name deep_seek
        // becomes {modelName=deep_seek}.
        Map<String, String> requests = new HashMap<>();
        requests.put("modelName", model);
        return requests;
    }

    /**
     * 获取OCR配置
     *
     * @param toConfig 是否需要配置
     */
    @Override
    public void getOcrConfig(boolean toConfig) {
        Map<String, String> requests = new HashMap<>();
        // The flag travels as text, "true" or "false", from String.valueOf.
        requests.put("needConfig", String.valueOf(toConfig));
        mRepository.getOcrConfigs(requests, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<OcrConfigResponse> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<OcrConfigResponse>>() {
                }.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    OcrConfigResponse ocrConfig = apiResponse.getData();
                    // A null payload and a non-success status both show the same message to the
                    // user and log the raw response body under the getOcrConfig tag.
                    if (ocrConfig != null) {
                        mView.showOcrConfig(ocrConfig);
                    } else {
                        mView.showOcrConfigError("OCR配置获取失败，请稍后再试");
                        Log.e("getOcrConfig", "response: " + response);
                    }
                } else {
                    mView.showOcrConfigError("OCR配置获取失败，请稍后再试");
                    Log.e("getOcrConfig", "response: " + response);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Transport errors show the same user message but log the repository's error text,
                // since there is no body.
                mView.showOcrConfigError("OCR配置获取失败，请稍后再试");
                Log.e("getOcrConfig", "error: " + errorMessage);
            }
        });
    }
}
