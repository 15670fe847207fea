/*
 * Maps one streamed generation frame. output holds a list of choices, each with a finish reason
 * and a message whose answer text and reasoning text arrive in separate fields. usage holds the
 * token total.
 */
package com.bridabex.nebulanotes.entitys.qwen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DashScope 流式生成的一帧（GenerationResult 的 JSON），字段名与 SDK 的 JSON 一致
 */
public class QwenResponse {
    private Output output;
    private Usage usage;

    public Output getOutput() {
        return output;
    }

    public Usage getUsage() {
        return usage;
    }

    /**
     * The nested classes are static, so Gson can create them without an outer instance. In any
     * frame, output, choices, message or usage is null when the JSON omits it, so each step needs
     * a null check.
     */
    public static class Output {
        private List<Choice> choices;

        public List<Choice> getChoices() {
            return choices;
        }
    }

    public static class Choice {
        private String finish_reason;
        private Message message;

        public String getFinish_reason() {
            return finish_reason;
        }

        public Message getMessage() {
            return message;
        }
    }

    public static class Message {
        private String content;
        @SerializedName("reasoning_content")
        private String reasoningContent;

        public String getContent() {
            return content;
        }

        public String getReasoningContent() {
            return reasoningContent;
        }
    }

    public static class Usage {
        private int total_tokens;

        public int getTotal_tokens() {
            return total_tokens;
        }
    }
}
