/*
 * Holds integer codes for the selectable AI models, as stored under "ai_model_type", along with
 * string model identifiers.
 */
package com.common.widget.util;

public class AiModelType {
    /**
     * SwitchAiPopupWindow offers rows only for codes 2 to 4; a stored 1 matches none of its
     * highlight branches.
     */
    public static final int Q_WEN = 1;
    public static final int DEEP_SEEK = 2;
    public static final int HUN_YUAN = 3;
    public static final int HUN_YUAN_DEEP_THINK = 4;

    //阿里通义千问
    public static final String Q_WEN_TURBO = "qwen-turbo";
    //DeepSeek-R1-Distill-Llama-70B 70B
    public static final String DEEP_SEEK_R1_70B = "deepseek-r1-distill-llama-70b";
    //DeepSeek-R1-Distill-Qwen-32B 32B
    public static final String DEEP_SEEK_R1_32B = "deepseek-r1-distill-qwen-32b";
    //DeepSeek-R1-Distill-Llama-8B 8B
    public static final String DEEP_SEEK_R1_8B = "deepseek-r1-distill-llama-8b";
    //DeepSeek-R1-Distill-Qwen-14B 14B
    public static final String DEEP_SEEK_R1_14B = "deepseek-r1-distill-qwen-14b";
    //DeepSeek-R1-Distill-Qwen-1.5B 1.5B
    public static final String DEEP_SEEK_R1_1_5B = "deepseek-r1-distill-qwen-1.5b";
    //DeepSeek-R1-Distill-Qwen-7B 7B
    public static final String DEEP_SEEK_R1_7B = "deepseek-r1-distill-qwen-7b";

    public static final String DEEP_SEEK_R1 = "deepseek-r1";

}
