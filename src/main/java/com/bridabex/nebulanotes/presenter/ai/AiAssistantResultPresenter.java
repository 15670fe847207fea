/*
 * Runs an AI generation and relays its streamed output to the result screen. generateInstructions
 * initializes the repository with the settings, picks the backend by model name and image, then
 * registers a GenerationResultCallback. That callback sends thinking and answer chunks straight to
 * the view; on completion it uploads the token record as history before telling the view.
 * imageMode is the only state kept between calls, and contentModeration works independently of any
 * generation.
 */
package com.bridabex.nebulanotes.presenter.ai;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.moderation.ModerationRequest;
import com.bridabex.nebulanotes.entitys.moderation.ModerationResponse;
import com.bridabex.nebulanotes.entitys.qwen.AiTokenRecord;
import com.bridabex.nebulanotes.entitys.qwen.GenerateInstructionsEntity;
import com.bridabex.nebulanotes.entitys.qwen.GenerationResultCallback;
import com.bridabex.nebulanotes.model.AiAssistantResultRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * AI功能结果页面Presenter，实现了AiAssistantResultContract.Presenter接口
 * 负责处理AI对话结果页面的业务逻辑，包括启动AI助手、停止AI助手和内容审查等
 */
public class AiAssistantResultPresenter implements AiAssistantResultContract.Presenter {
    /**
     * Becomes true after the first image request and is never set back to false. Later calls with
     * a model name other than q_wen or deep_seek on this presenter therefore keep taking the image
     * entry point, even when no image is passed.
     */
    private boolean imageMode;
    private final AiAssistantResultContract.View mView;
    private final AiAssistantResultRepository mRepository;

    public AiAssistantResultPresenter(AiAssistantResultContract.View view) {
        mView = view;
        mRepository = new AiAssistantResultRepository();
    }

    @Override
    public void generateInstructions(GenerateInstructionsEntity aiConfigs, String base64Image, String mimeType) {
        // init gets this request's settings before any backend is started. The model name read
        // just below must not be null.
        mRepository.init(aiConfigs);
        if (aiConfigs.getModelName().equals("q_wen") || aiConfigs.getModelName().equals("deep_seek")) {
            // Qwen和DeepSeek模型均使用Qwen接口
            mRepository.startQwenAiAssistant();
        } else if (base64Image != null && !base64Image.isEmpty() || imageMode) {
            mRepository.startTencentAssistant(base64Image, mimeType);
            imageMode = true;
        } else {
            mRepository.startTencentAssistant();
        }
        // Each call registers a new callback that receives the chunks and completion of this
        // generation.
        mRepository.setGenerationResultCallback(new GenerationResultCallback() {
            @Override
            public void onDeepThinkingResult(String result) {
                mView.showDeepThinkingResult(result);
            }

            @Override
            public void onGenerationResult(String result, boolean isFinished) {
                mView.showGenerationResult(result, isFinished);
            }

            @Override
            public void onFinished(AiTokenRecord aiTokenRecord) {
                // The view is told once the history upload has answered, so that a quota it
                // queries then counts this use.
                Gson gson = new Gson();
                String aiTokenRecordString = gson.toJson(aiTokenRecord);
                // Both upload outcomes notify the view with the same record, so a failed history
                // upload still ends the message on screen.
                mRepository.createHistory(aiTokenRecordString, new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // ai历史记录创建成功
                        mView.onAiMessageFinished(aiTokenRecord);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // ai历史记录创建失败
                        mView.onAiMessageFinished(aiTokenRecord);
                    }
                });
            }
        });
    }

    @Override
    public void stopAiAssistantNow() {
        // Forwards the stop request to the repository that runs the current generation.
        mRepository.stopAiAssistantNow();
    }

    @Override
    public void contentModeration(String content) {
        ModerationRequest moderationRequest = new ModerationRequest();
        moderationRequest.setText(content);
        // Same verdict mapping as the configuration presenter, except that the view gets the
        // checked text back instead of a settings object.
        moderationRequest.setEventType("nickname");
        mRepository.contentModeration(new Gson().toJson(moderationRequest), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResponse<ModerationResponse> response = new Gson().fromJson(data, new TypeToken<ApiResponse<ModerationResponse>>() {
                }.getType());

                // Only a 200 status with suggestion "pass" approves. Another suggestion or 1046
                // rejects the text; 1047, or any other status, signals a moderation service failure.
                if (response.getStatus() == StatusCode.SUCCESS) {
                    ModerationResponse moderationResponse = response.getData();
                    if (moderationResponse != null && moderationResponse.getSuggestion() != null && moderationResponse.getSuggestion().equals("pass")) {
                        mView.showContentModerationResult(true, "", content);
                    } else {
                        mView.showContentModerationResult(false, "内容包含违规信息，请调整后再试", content);
                    }
                } else if (response.getStatus() == 1046) {
                    mView.showContentModerationResult(false, "内容包含违规信息，请调整后再试", content);
                } else {
                    mView.showContentModerationResult(false, "内容审核服务异常，请稍后再试", content);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showContentModerationResult(false, "接口异常", content);
            }
        });

    }
}
