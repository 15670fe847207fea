/*
 * Declares the AI result screen's contract. The presenter starts a generation from settings and an
 * optional image, can stop it, and checks text. The view receives streamed thinking and answer
 * text, completion records and moderation verdicts.
 */
package com.bridabex.nebulanotes.presenter.ai;

import com.bridabex.nebulanotes.entitys.qwen.AiTokenRecord;
import com.bridabex.nebulanotes.entitys.qwen.GenerateInstructionsEntity;

/**
 * AI功能结果页面契约
 */
public interface AiAssistantResultContract {

    interface View{

        void showDeepThinkingResult(String result);

        void showGenerationResult(String result,boolean isFinished);

        void onAiMessageFinished(AiTokenRecord aiTokenRecord);

        void showContentModerationResult(boolean isContentLegal, String message, String content);

    }
    
    interface Presenter{

        void generateInstructions(GenerateInstructionsEntity aiConfigs, String base64Image,String mimeType);

        void stopAiAssistantNow();

        void contentModeration(String content);

    }
}
