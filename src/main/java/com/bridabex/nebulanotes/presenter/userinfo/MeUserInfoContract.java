/*
 * Defines the contract for the "me" screen. The Presenter starts requests for user info, the
 * newcomer gift, token refresh, TTS configs and the voice-transcription config. The View receives
 * each outcome through a success method, and every request except token refresh also has a paired
 * error method.
 */
package com.bridabex.nebulanotes.presenter.userinfo;

import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.entitys.folder.VoiceTranscriptionResponse;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.me.MeItemEntity;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;

import java.util.List;

public interface MeUserInfoContract {
    interface View{
        void showUserInfo(UserCompositeInfo userInfo);
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showNewcomerGiftSuccess();
        void showNewcomerGiftError(String message);
        /**
         * Receives the list that the presenter gets directly from the repository, not through a
         * network callback.
         */
        void initItemData(List<MeItemEntity> items);
        void tokenRefresh(TokenResponse result);
        void showTtsConfigs(TtsConvertConfigDTO ttsConvertConfigDTO);
        void showTtsConfigsError(String message);
        void showVoiceTranscriptionConfig(VoiceTranscriptionResponse voiceTranscriptionResponse);
        /**
         * Takes no argument, because the presenter reports every failure of getConfig the same
         * way.
         */
        void showVoiceTranscriptionConfigError();
    }
    interface Presenter {
        void getUserInfo();
        void getNewcomerGift();
        void initItemData();
        void tokenRefresh(String refreshToken);
        void getTtsConfigs();
        void getConfig(long officeId);

        void detachView();
    }
}
