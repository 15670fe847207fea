/*
 * Declares the two sides of the recycle-bin screen. The View is told to show content, progress and
 * errors, and whether a restore, delete, empty or restore-all succeeded. The Presenter takes the
 * user's requests: list a folder, restore a file or folder, delete files, empty the bin or restore
 * everything. detachView releases the screen.
 */
package com.bridabex.nebulanotes.presenter.folder;

import com.bridabex.nebulanotes.entitys.folder.DeleteCosFileRequest;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;

public interface RecycleBinContract {

    // View 接口：定义 Presenter 可以调用的 View 方法，用于更新界面
    interface View {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showFolderContent(FolderContentEntity folderContent);

        /**
         * Receives only a flag rather than a result object; RecycleBinPresenter passes whether the
         * server returned a non-zero id.
         */
        void showRecoveryFileSuccess(boolean success);

        void clearRecycleBinSuccess(String message);

        void clearRecycleBinFailure(String message);

        void showDeleteFileSuccess();

        void recoveryRecycleBinSuccess(String message);

        void recoveryRecycleBinFailure(String message);

        void showErrorView();
        void hideErrorView();
    }

    // Presenter 接口：定义 View 可以调用的 Presenter 方法，用于触发业务逻辑
    interface Presenter {
        // 获取回收站内容
        void getRecyclerBinContent(long folderParentId);

        void restore(MoveFileRequest moveRequest);

        void recoveryFolder(long folderId);

        void deleteFiles(DeleteCosFileRequest deleteCosFileRequest);

        void clearRecycleBin();

        void recoveryRecycleBin();

        /**
         * After this call RecycleBinPresenter holds no view reference, so a listing reply that
         * arrives later updates no screen.
         */
        void detachView();
    }
}
