/*
 * Maps one streamed choice from the AI response with Gson. The delta field holds this chunk's
 * text, split into an answer part and a reasoning part. A field that is missing from a given chunk
 * stays null.
 */
package com.bridabex.nebulanotes.entitys.tencent;

import com.google.gson.annotations.SerializedName;

/**
 * 流式返回中的一个选项，delta 为本次增量内容
 */
public class TencentAiChoiceItem {
    @SerializedName("delta")
    private Delta delta;

    public Delta getDelta() {
        return delta;
    }

    public static class Delta {
        @SerializedName("content")
        private String content; // 回答内容

        @SerializedName("reasoning_content")
        private String reasoningContent; // 深度思考内容

        public String getContent() {
            return content;
        }

        public String getReasoningContent() {
            return reasoningContent;
        }
    }
}
