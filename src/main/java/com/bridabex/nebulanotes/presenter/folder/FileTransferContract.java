/*
 * Defines the contract for saving documents and audio recordings. The presenter requests OCR
 * config and COS tokens and saves images or an office record, and the view gets each result or an
 * error. The OCR and COS requests each come in two overloads, one for AudioFileInfo and one for
 * DocumentFileInfo. The matching view callbacks take the same snapshot Uri and file info along
 * with the response.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.net.Uri;

import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.AudioFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentFileInfo;
import com.bridabex.nebulanotes.entitys.folder.SaveImageRequest;
import com.bridabex.nebulanotes.entitys.folder.SaveOfficeRequest;

/**
 * 文档和录音转存契约接口
 */
public interface FileTransferContract {
    interface View {
        void showLoading();

        void hideLoading();

        void showError(String message);

        void showOcrConfig(OcrConfigResponse response, Uri snapshotUri, AudioFileInfo audioFileInfo);

        void showOcrConfig(OcrConfigResponse response, Uri snapshotUri, DocumentFileInfo documentFileInfo);

        void showCosTokenSuccess(CosTokenResponse response, Uri snapshotUri, AudioFileInfo audioFileInfo);

        void showCosTokenSuccess(CosTokenResponse response, Uri snapshotUri, DocumentFileInfo documentFileInfo);

        void showCosTokenError(String message);

        void showOcrConfigError(String msg);

        void saveOfficeSuccess();

        void showSaveImagesSuccess();

        void showErrorView();

        void hideErrorView();
    }

    interface Presenter {
        // OCR 相关
        void getOcrConfig(boolean isNoteOffice, Uri snapshotUri, AudioFileInfo audioFileInfo);

        void getOcrConfig(boolean isNoteOffice, Uri snapshotUri, DocumentFileInfo documentFileInfo);

        void saveImages(SaveImageRequest request);

        // Office保存
        void saveOffice(SaveOfficeRequest request);

        /**
         * Each overload pairs with the showCosTokenSuccess overload that takes the same file-info
         * type.
         */
        void getCosToken(Uri snapshotUri, AudioFileInfo audioFileInfo);

        // Cos相关,获取临时密钥
        void getCosToken(Uri snapshotUri, DocumentFileInfo documentFileInfo);
    }
}
