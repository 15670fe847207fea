/*
 * Defines the diary detail screen. The view shows a diary loaded locally or from the server,
 * storage space, a storage token, AI and text-to-speech settings and moderation results; the
 * presenter offers the matching requests plus calls to save, update and delete a local diary.
 */
package com.bridabex.nebulanotes.presenter.diary;

import android.content.Context;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;

public interface DiaryDetailContract {
    interface View{
        /**
         * The presenter reads this context once, when it is constructed, to open its database
         * helper.
         */
        Context getContext();
        void showMessageOnUiThread(String message, boolean isLong);

        void showDiaryByLocalId(Diary diary);

        void showDeleteSuccess();
        void showDeleteError(String message);

        void showRemoteDiaryById(DiaryResult diaryResult);

        void showRemoteDiaryError(String error);

        /**
         * openAlbum is the flag given to getUserSpace, handed back unchanged with the result.
         */
        void showUserSpace(UserStorageEntity data,boolean openAlbum);

        void showUserSpaceError(String error);

        void showCosTokenSuccess(CosTokenResponse data);
        void showCosTokenError(String error);

        void showAiConfigs(AiConfigSetting data);

        /**
         * isSuccess is true only when the text passed moderation, and message is then empty.
         */
        void showContentModerationResult(boolean isSuccess, String message);
        void showTtsConfigs(TtsConvertConfigDTO data);
        void showTtsConfigsError(String error);
    }
    interface Presenter{
        void getDiaryByLocalId(int localId);
        void detachView();
        void saveLocalDiary(Diary diary);

        void updateLocalDiary(Diary diary);

        void deleteLocalDiary(Diary diary);
        void getRemoteDiaryById(long id);

        void getUserSpace(boolean openAlbum);

        void getCosToken();
        void requireModelConfigs(String modelName);

        void contentModeration(String content);
        void getTtsConfigs();
    }
}
