/*
 * Write-only usage record. The caller sets the model name, parameters, input, feature type and
 * token count, then uploads it. Strings that are never set stay null, and tokenUsage stays 0.
 */
package com.bridabex.nebulanotes.entitys.qwen;

/**
 * 一次AI生成的用量记录，上传到 /api/ai/use-history
 */
public class AiTokenRecord {
    private String modelName;
    private String modelParams;
    // 输入内容
    private String title;
    // 功能类型，如 写文章、润色、AI对话
    private String articleType;
    private int tokenUsage;

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelParams(String modelParams) {
        this.modelParams = modelParams;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setTokenUsage(int tokenUsage) {
        this.tokenUsage = tokenUsage;
    }
}
