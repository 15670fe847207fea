package com.bridabex.nebulanotes.entitys.folder;

import com.bridabex.nebulanotes.presenter.folder.VoiceTranscriptionRequest;

/**
 * ASR结果保存接口
 */
public interface IAsrRecordSaver {
    /**
     * 保存语音转写记录
     * @param request 语音转写请求参数
     */
    void saveAsrRecord(VoiceTranscriptionRequest request);
}
