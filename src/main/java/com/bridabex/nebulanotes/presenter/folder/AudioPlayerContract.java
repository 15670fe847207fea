/*
 * Defines the voice transcription contract: the presenter fetches a config by office ID, starts a
 * transcription from a request, queries its result by office ID and detaches, while the view gets
 * config, result, timeout and error signals plus loading and error-view toggles.
 */
package com.bridabex.nebulanotes.presenter.folder;

import com.bridabex.nebulanotes.entitys.folder.VoiceTranscriptionResponse;

public interface AudioPlayerContract {
    interface View {

        void showVoiceTranscriptionConfig(VoiceTranscriptionResponse voiceTranscriptionResponse);

        void showVoiceTranscriptionConfigError();

        void showVoiceTranscriptionResponse(VoiceTranscriptionResponse voiceTranscriptionResponse);

        void voiceTranscriptionTimeout();

        void showVoiceTranscriptionResponseError(String msg);

        void showLoading();

        void hideLoading();

        void showError(String errorMessage);

        void showErrorView();

        void hideErrorView();
    }

    interface Presenter {
        // 获取配置
        void getConfig(long officeId);

        // 开始语音转文字
        void start(VoiceTranscriptionRequest voiceTranscriptionRequest);

        // 查询音频文件识别状态和结果
        void query(long officeId);

        void detachView();
    }
}
