package com.bridabex.nebulanotes.fragment.manager;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface OcrSaveListener {
    /**
     * OCR识别和保存完成的回调
     * @param success 是否成功
     * @param errorMessage 错误信息
     */
    void saveOcrRecord(boolean success, String errorMessage);

}
