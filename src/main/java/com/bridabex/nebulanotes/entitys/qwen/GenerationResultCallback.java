package com.bridabex.nebulanotes.entitys.qwen;

/**
 * 生成结果回调接口
 */
public interface GenerationResultCallback {
    /**
     * 一些Ai生成相关信息
     * @param aiTokenRecord
     */
    void onFinished(AiTokenRecord aiTokenRecord);

    /**
     * 流式输出生成结果
     * @param result
     * @param isFinished 是否完成当前阶段
     */
    void onGenerationResult(String result, boolean isFinished);
    /**
     * 流式输出深度思考结果
     * @param result
     */
    void onDeepThinkingResult(String result);
}
