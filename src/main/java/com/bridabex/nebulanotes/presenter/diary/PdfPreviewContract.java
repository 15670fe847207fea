/*
 * Pairs one presenter request for text-to-speech settings with the two view calls that receive the
 * settings or an error message.
 */
package com.bridabex.nebulanotes.presenter.diary;

import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;

public interface PdfPreviewContract {
    interface View {
        void showTtsConfigs(TtsConvertConfigDTO ttsConvertConfigDTO);

        void showTtsConfigsError(String errorMsg);
    }

    interface Presenter {
        void getTtsConfigs();
    }
}
