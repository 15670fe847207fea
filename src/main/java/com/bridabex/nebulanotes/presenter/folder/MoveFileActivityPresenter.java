/*
 * Loads folder data for the move-file screen through FolderRepository and reports it to the view.
 * Each request sends a parameter map, parses the JSON reply with Gson into an ApiResponse, and
 * either shows the folder tree or shows an error message together with the error view. detachView
 * clears the view reference, and the getFolderTree callbacks check for that before touching the
 * view.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.FolderTree;
import com.bridabex.nebulanotes.model.FolderRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveFileActivityPresenter implements MoveFileActivityContract.Presenter {
    /**
     * Not final, because detachView sets it to null.
     */
    private MoveFileActivityContract.View mView;
    private final FolderRepository mRepository;

    public MoveFileActivityPresenter(MoveFileActivityContract.View view) {
        mView = view;
        mRepository = new FolderRepository();
    }

    @Override
    @Deprecated
    public void getFolderContent(long folderParentId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("folderId", String.valueOf(folderParentId));
        paramsMap.put("page", "0");
        paramsMap.put("size", "10");
        mRepository.getFolderContent(paramsMap, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<FolderContentEntity> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<FolderContentEntity>>() {
                }.getType());

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    FolderContentEntity data = apiResponse.getData();

                    if (data == null || !data.isValid()) {
                        mView.showError("系统繁忙，请稍后再试");
                        mView.showErrorView();
                        Log.e("getPriceList", "response: " + response);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A reply arriving after detachView is ignored rather than dereferencing a null
                // view.
                if (mView == null) {
                    return;
                }
                mView.showError("系统繁忙，请稍后再试");
                mView.showErrorView();
            }
        });
    }

    @Override
    public void getFolderTree(long parentId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("parentId", String.valueOf(parentId));
        mRepository.getFolderTree(paramsMap, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<List<FolderTree>> folderTreeResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<List<FolderTree>>>() {
                }.getType());

                // The check comes after parsing but before any view call, so a late reply is
                // parsed and then discarded.
                if (mView == null) {
                    return;
                }
                // Both a non-success status and a null list take the error path, so showFolderTree
                // never receives null.
                if (folderTreeResponse.getStatus() == StatusCode.SUCCESS && folderTreeResponse.getData() != null) {
                    mView.showFolderTree(folderTreeResponse.getData());
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    mView.showErrorView();
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
            }
        });
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
