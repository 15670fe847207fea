/*
 * Defines both sides of the album screen. The view side covers pages of images grouped by date,
 * user info, loading, empty and error states, and the results of delete, rename and storage-token
 * requests; the presenter side holds the requests the view triggers.
 */
package com.bridabex.nebulanotes.presenter.album;

import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.DateGroup;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.bridabex.nebulanotes.entitys.page.PageData;

import java.util.List;

public interface AlbumContract {
    interface View{

        void showImages(PageData<DateGroup> data);

        void showError(String message);

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void hideEmptyView();

        void showErrorView();

        void hideErrorView();

        void showUserInfo(UserCompositeInfo info);

        /**
         * Receives the ids the caller asked to delete, because the presenter takes them from the
         * request rather than from the server reply.
         */
        void showSoftDeleteImagesSuccess(List<Long> imageIds);

        void showUpdateImageNameSuccess(long imageId);

        void showUpdateImageNameError(String message);

        void showCosTokenSuccess(CosTokenResponse data);

        void showCosTokenError(String message);
    }
    interface Presenter{

        void updateImageName(long imageId,long diaryId,String newName);

        void getAlbumList(int pageNum);

        void softDeleteFiles(SoftDeleteFileRequest deleteFilesRequest);

        void getUserInfo();

        void detachView();

        void getCosToken();
    }

}
