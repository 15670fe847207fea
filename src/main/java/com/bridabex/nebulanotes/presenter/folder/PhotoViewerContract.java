/*
 * MVP contract for the photo viewer: the view gets loading, error, soft-delete and OCR-config
 * callbacks, while the presenter offers soft deletes, OCR config and record calls, a token fetch
 * and detaching.
 */
package com.bridabex.nebulanotes.presenter.folder;

import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;

import java.util.List;

public interface PhotoViewerContract {
    interface View {
        void showError(String error);

        void showErrorView();

        void hideErrorView();

        void showLoading();

        void hideLoading();

        /**
         * Ids arrive as Long, as taken from the delete request.
         */
        void showSoftDeleteFilesSuccess(List<Long> imageIds);

        void showOcrConfig(OcrConfigResponse data);
    }

    interface Presenter {
        void softDeleteFiles(SoftDeleteFileRequest softDeleteFileRequest);

        void getOcrConfig(boolean needConfig);

        void saveOcrRecord(boolean successFlag, String remark);

        void getCosToken();

        void detachView();
    }
}
