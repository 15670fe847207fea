/*
 * Declares the two halves of the folder screen's MVP contract. View lists the callbacks a
 * presenter uses to push results and errors to the screen. Presenter lists the requests the screen
 * can make: remote folder browsing, storage space, moves, renames, soft deletes, folder creation,
 * OCR, storage tokens, and locally stored diaries. Several View callbacks carry back the same
 * extra arguments their matching request took, such as the isPhoto flag and image ids of a soft
 * delete.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.content.Context;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderTree;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.entitys.folder.SaveImageRequest;
import com.bridabex.nebulanotes.entitys.folder.SaveOfficeRequest;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.entitys.folder.UpdateImageRequest;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;

import java.util.List;

public interface FolderContract {
    interface View {
        void showErrorView();

        void hideErrorView();

        void showError(String error);

        void showFolderContent(FolderContentEntity folderContentEntity);

        void showFolderTree(List<FolderTree> folderContentEntity);

        void showDeleteLocalDiarySuccess();

        void showRenameFolderSuccess();

        /**
         * Takes the same three extra parameters as Presenter.getUserSpace, placed after the
         * storage entity.
         */
        void showUserSpace(UserStorageEntity userStorageEntity, boolean forceRefresh, boolean openFilter, int selectedSpaceType);

        void showGetFolderTreeById(List<FolderTree> folderContentEntity);

        /**
         * Carries the same isPhoto flag and Integer image ids that Presenter.softDeleteFiles
         * accepts next to its request object.
         */
        void showSoftDeleteFilesSuccess(boolean isPhoto, List<Integer> imageIds);

        /**
         * Takes the folder ids as Long, matching softDeleteFolder and deleteLocalDiaryByFolderIds,
         * while image ids elsewhere are Integer.
         */
        void showSoftDeleteFolderSuccess(List<Long> folderIds);

        void showCreateFolderSuccess();

        void showCreateFolderFail(String errorMsg);

        void showMoveFilesSuccess();

        /**
         * Unlike the other members, this returns a value, so an implementing view must answer
         * whether it is currently attached.
         */
        boolean isViewAttached();

        void showUserSpaceError(String msg);

        void showGetChildFolderSuccess(List<FolderTree> children);

        void showAiConfigs(AiConfigSetting aiConfig);

        /**
         * The audio location is a String here, matching getOcrConfig(boolean, String) below,
         * unlike the Uri-based overloads used by FileTransferPresenter.
         */
        void showOcrConfig(OcrConfigResponse ocrConfigResponse, String audioUri);

        void showOcrConfigError(String error);

        Context getContext();

        void showCosTokenSuccess(CosTokenResponse data);

        void showCosTokenError(String message);

        void showSaveImagesSuccess();

        void showDiariesFromLocal(List<Diary> diaryList);

        void showUpdateImageNameSuccess();

        void showMoveLocalDiarySuccess();

        void showMoveLocalDiaryError(String error);
    }

    interface Presenter {
        /**
         * Deprecated but still declared, so every implementation must keep providing it while
         * callers get a compiler warning.
         */
        @Deprecated
        void getFolderContent(long folderId);

        void getChildFolder(long folderId);

        void getFolderTree(long folderId);

        void getUserSpace(boolean forceRefresh, boolean openFilter, int selectedSpaceType);

        void getLocalDiaries();

        void deleteLocalDiaryByFolderIds(List<Long> folderIds);

        void deleteLocalDiaryByIds(List<Integer> ids);

        void detachView();

        /**
         * Local diaries use int ids, while remote folder ids are long throughout the contract.
         */
        void updateLocalDiaryFolderIdById(int id, long folderId);

        void moveFiles(MoveFileRequest moveFileRequest);

        void renameFolder(String folderName, long id);

        void softDeleteFiles(SoftDeleteFileRequest deleteFilesRequest, boolean isPhoto, List<Integer> imageIds);

        void softDeleteFolder(long parentId, List<Long> folderIds);

        void createFolder(String folderName, long parentId);

        void getFolderContentTree(long parentId);

        void requireModelConfigs(String modelGroup);

        void getOcrConfig(boolean needConfig, String audioUri);

        void saveOcrRecord(boolean successFlag, String remark);

        void getCosToken();

        void saveImages(SaveImageRequest saveImageRequest);

        void getFolderTreeById(long folderId);

        void getAllLocalDiariesSortedByUpdatedAt();

        void getAllDiariesByFolderIdSortedByUpdatedAt(long id);

        void updateImageName(UpdateImageRequest requestEntity);

        void saveOffice(SaveOfficeRequest saveOfficeRequest);

        /**
         * Office renames reuse the UpdateImageRequest type rather than a separate request class.
         */
        void updateOfficeName(UpdateImageRequest requestEntity);
    }
}
