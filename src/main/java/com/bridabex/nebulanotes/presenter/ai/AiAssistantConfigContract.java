/*
 * Declares both sides of the AI configuration screen. The presenter loads option lists, model
 * settings, usage permissions, OCR settings and moderation verdicts, and answers each one through
 * the matching View callback.
 */
package com.bridabex.nebulanotes.presenter.ai;

import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.item.TypeItem;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.qwen.AIUsagePermissionsResponse;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;

import java.util.List;

/**
 * AI功能配置相关功能契约
 */
public interface AiAssistantConfigContract {

    /**
     * Callbacks the presenter drives. showContentModerationResult hands back the settings object
     * that was given to contentModeration, so the screen can carry on with it after the verdict.
     */
    interface View {
        void showWordLimitItems(List<TypeItem> items);

        void showComposeWordLimit(List<TypeItem> items);

        void showError(String message);

        void showLoading();

        void hideLoading();

        void showWordLimit(boolean visible);

        void showTypeItems(List<TypeItem> items);

        void showAiConfigs(AiConfigSetting permissionsResponse);

        void showPermissionsResponse(AIUsagePermissionsResponse permissionsResponse);

        void showHint(String hint);

        void tokenRefresh(TokenResponse response);

        void showContentModerationResult(boolean isContentLegal, String message, AiConfigSetting configSettings);

        void showOcrConfig(OcrConfigResponse response);

        void showOcrConfigError(String message);
    }


    /**
     * Requests from the screen. initData answers at once through the View, while the model,
     * moderation and OCR requests answer later from network callbacks.
     */
    interface Presenter {

        void initData(int id);

        void requireUsageConfig(String modelName);

        void requireModelConfigs(String modelName);

        void tokenRefresh(String token);

        void contentModeration(String content, AiConfigSetting configSettings);

        void getOcrConfig(boolean toConfig);
    }
}
