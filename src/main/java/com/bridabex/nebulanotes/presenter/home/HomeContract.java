/*
 * Defines the home screen's contract between its view and presenter. It covers user storage, token
 * refresh, local diary storage, syncing diaries with the server, OCR and TTS usage records, and
 * task rewards. Most Presenter requests have one or more matching View callbacks, for example
 * getUserSpace with showUserSpace and showUserSpaceError. Flags named needShowLoading and
 * needForceRefresh appear in both a request and its callback, so the screen receives the same
 * options it asked with.
 */
package com.bridabex.nebulanotes.presenter.home;

import android.content.Context;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.DiaryForSave;
import com.bridabex.nebulanotes.entitys.diary.DiaryIdList;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.folder.TtsCallRecordRequest;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.page.PageData;

import java.util.List;

public interface HomeContract {

    interface View {
        /**
         * Lets the presenter obtain an Android Context through the view instead of holding one
         * itself.
         */
        Context getContext();

        // 2. 显示用户空间使用情况
        void showUserSpace(UserStorageEntity space, boolean needShowLoading, boolean needForceRefresh);

        void tokenRefresh(TokenResponse response);

        void showLoading();

        void hideLoading();

        /**
         * Lets callers check whether the screen is still attached before delivering results.
         */
        boolean isViewAttached();

        void showDiariesFromLocal(List<Diary> diaryList);
        // 5. 显示错误信息
        void showError(String error);

        void showAutoSyncToLocalSuccess();

        void showSyncToLocalSuccess();

        // 6. 显示最近更改的云端日记ID
        void showDiariesIdFromRemote(List<DiaryIdList> diaryIdList, List<Long> localIds);

        void showIncrementingFromRemoteDiary(List<DiaryResult> incrementingDiaries);

        void showUserSpaceError(String message);

        /**
         * The isShow flag travels with the message, so the view decides whether to actually
         * display it.
         */
        void showMessageOnUiThread(String message, boolean isShow);

        void showUpdatingFromRemoteDiary(List<DiaryResult> updatingDiaries);

        void showRemoteDiary(PageData<DiaryResult> diaryResultPageData);

        void showUpdateRemoteDiarySuccess();

        /**
         * isNew mirrors the flag given to saveDiaryToRemote, letting the view tell a first upload
         * from an update.
         */
        void showSaveRemoteDiarySuccess(boolean isNew);

        void userSpaceNeedUpdate();

        void showOcrConfig(OcrConfigResponse config, boolean needForceRefresh);

        void showOcrConfigError(String message, boolean needForceRefresh);

        void showGetRemoteDiaryFail();

        void deleteLocalDiaryByServerIdsSuccess();

        void deleteLocalDiaryByServerIdsFailure();

        void showCompleteTaskSuccess();

        void showClaimTaskRewardSuccess();
    }

    interface Presenter {
        // 1. 获取用户空间使用情况
        void getUserSpace(boolean needShowLoading, boolean needForceRefresh);

        void tokenRefresh(String refreshToken);

        // 3. 获取本地日记列表
        void getLocalDiaries();

        // 4. 保存日记到本地
        void saveDiaryToLocal(Diary diary, long currentTime, List<String> imageUrls);

        void updateLocalDiary(Diary diary, long type, List<String> imageUrls);

        // 4.5 删除本地日记
        void deleteLocalDiary(Diary diary, long type);

        // 5. 保存日记到云端
        void saveDiaryToRemote(Diary diary, boolean isNew);

        void saveOcrRecord(boolean success, String recordText);

        void saveTtsRecord(TtsCallRecordRequest ttsCallRecordRequest);

        void updateRemoteDiary(Diary localDiary, int type, long diaryId, List<String> imageUrls);

        void saveDiaryToRemote(DiaryForSave diaryForSave, long diaryId, boolean isNew);

        void deleteRemoteDiary(long type, long fileList);

        // 6. 从云端拉取日记
        void getDiariesFromRemote(List<Long> diaryIds, int localLatestUpdatedAtLen);

        void getDiaryFromRemote(int diaryId);

        void getOcrConfig(boolean needShowLoading, boolean needForceRefresh, boolean needShowError);

        void autoSyncLocalDiary(List<Diary> diaryList);

        void saveAllDiaryToLocal(List<Diary> diaryResultList);

        // 7. 获取按更新时间排序的本地日记
        void getAllLocalDiariesSortedByUpdatedAt();

        void getDiaryIdsFromRemote();

        /**
         * Reports its outcome through deleteLocalDiaryByServerIdsSuccess or
         * deleteLocalDiaryByServerIdsFailure on the view.
         */
        void deleteLocalDiaryByServerIds(List<Long> deleteIds);

        void completeTask(String taskId);

        /**
         * Its success is reported through showClaimTaskRewardSuccess, as completeTask's is through
         * showCompleteTaskSuccess.
         */
        void claimTaskReward(String key);

        void detachView();
    }
}
