/*
 * Minimal MVP contract for the move-file screen: the view only shows folder trees, errors and an
 * error state, while the presenter fetches folder data and can be detached.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.content.Context;

import com.bridabex.nebulanotes.entitys.folder.FolderTree;

import java.util.List;

public interface MoveFileActivityContract {
    interface View {
        void showError(String error);

        void showErrorView();

        void hideErrorView();

        void showFolderTree(List<FolderTree> folderContentEntity);

        Context getContext();
    }

    interface Presenter {
        @Deprecated
        void getFolderContent(long folderId);

        void getFolderTree(long parentId);

        void detachView();
    }
}
