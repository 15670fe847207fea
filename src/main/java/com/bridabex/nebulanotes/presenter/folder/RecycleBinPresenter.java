/*
 * Connects the recycle-bin screen to RecycleBinRepository. Each method builds a request, either a
 * query map or a Gson-serialised JSON body, and passes it to the repository with a callback. The
 * callback parses the raw string reply into an ApiResponse, using a TypeToken for the payload it
 * expects. It compares the status with StatusCode.SUCCESS and calls the matching View method. The
 * view reference is shared state: the constructor sets it and detachView clears it.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.folder.CleanTaskResult;
import com.bridabex.nebulanotes.entitys.folder.DeleteCosFileRequest;
import com.bridabex.nebulanotes.entitys.folder.FolderContentEntity;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.model.RecycleBinRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RecycleBinPresenter implements RecycleBinContract.Presenter {
    /**
     * Set by the constructor and nulled by detachView; the folder-content callbacks test it before
     * touching the screen.
     */
    private RecycleBinContract.View mView;
    /**
     * Created once in the constructor and used for every request this presenter makes.
     */
    private final RecycleBinRepository mRepository;

    public RecycleBinPresenter(RecycleBinContract.View view) {
        this.mView = view;
        this.mRepository = new RecycleBinRepository();
    }

    @Override
    public void getRecyclerBinContent(long folderParentId) {

        // 准备请求参数
        Map<String, String> queryParams = new HashMap<>();
        // The parent id is sent as a decimal string under the key folderId; for example, 42
        // becomes "42".
        queryParams.put("folderId", String.valueOf(folderParentId));

        // 调用仓库层
        mRepository.getFolderContent(queryParams, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after detachView has cleared the view; returning here skips
                // all UI work.
                if (mView == null) {
                    return;
                }
                // The TypeToken makes Gson build the data field as a FolderContentEntity, which is
                // why the cast below holds even though the variable is typed ApiResponse<Object>.
                Type responseType = new TypeToken<ApiResponse<FolderContentEntity>>() {}.getType();
                ApiResponse<Object> response = new Gson().fromJson(data, responseType);

                if (response.getStatus() == StatusCode.SUCCESS) {
                    FolderContentEntity folderContent = (FolderContentEntity) response.getData();
                    // A success status with a missing payload, or one that fails isValid, is
                    // handled exactly like a server failure: an error message plus the error view.
                    if (folderContent == null || !folderContent.isValid()) {
                        mView.showError("服务器开小差了，请稍后再试");
                        mView.showErrorView();
                        return;
                    }
                    mView.showFolderContent(folderContent);
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    mView.showErrorView();
                }
            }
            @Override
            public void onError(String errorMsg) {
                // Same detached-view guard as in onSuccess, so a late network failure does not
                // reach a released screen.
                if (mView == null) {
                    return;
                }
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
            }
        });
    }

    @Override
    public void restore(MoveFileRequest moveRequest) {
        // 准备请求参数
        Gson gson = new Gson();
        // The whole request object becomes a JSON body here, unlike the folder calls, which send
        // query parameters.
        String json = gson.toJson(moveRequest);
        mRepository.restore(json
                , new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The payload is parsed as an Integer id, so the cast below unboxes a
                        // value Gson has already typed.
                        Type responseType = new TypeToken<ApiResponse<Integer>>() {}.getType();
                        ApiResponse<Object> response = new Gson().fromJson(data, responseType);
                        if (response.getStatus() == StatusCode.SUCCESS) {
                            int targetId = (Integer) response.getData();
                            // The flag is whether the returned id is non-zero; for example, data 0
                            // reports false even though the status was SUCCESS.
                            mView.showRecoveryFileSuccess(targetId != 0);
                        } else {
                            mView.showError("恢复失败，服务器开小差了，请稍后再试");
                            Log.e("createFolder", "恢复失败: "+ response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showError("恢复失败，服务器开小差了，请稍后再试");
                    }
                });
    }

    @Override
    public void recoveryFolder(long folderId) {

        // 准备请求参数
        Map<String, String> queryParams = new HashMap<>();
        // The same folderId query key as the listing call, built from the folder being restored.
        queryParams.put("folderId", String.valueOf(folderId));
        mRepository.restoreFolder(queryParams
                , new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Type responseType = new TypeToken<ApiResponse<Integer>>() {}.getType();
                        ApiResponse<Object> response = new Gson().fromJson(data, responseType);
                        if (response.getStatus() == StatusCode.SUCCESS) {
                            int targetId = (Integer) response.getData();
                            // Same rule as restore: a returned id of 0 is reported as an
                            // unsuccessful recovery.
                            mView.showRecoveryFileSuccess(targetId != 0);
                        } else {
                            mView.showError("服务器开小差了，请稍后再试");
                            Log.e("createFolder", "response: "+response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showError("服务器开小差了，请稍后再试");
                        // Transport errors are logged with the raw message, while the user sees
                        // only the generic text.
                        Log.e("createFolder", "response: "+ errorMsg);
                    }
                });
    }

    @Override
    public void deleteFiles(DeleteCosFileRequest deleteCosFileRequest) {
        Gson gson = new Gson();
        String json = gson.toJson(deleteCosFileRequest);
        mRepository.deleteFiles(json
                , new BaseOriginRepository.NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A wildcard payload: only the status is examined, and the data field is
                        // never read.
                        Type responseType = new TypeToken<ApiResponse<?>>() {}.getType();
                        ApiResponse<Object> response = new Gson().fromJson(data, responseType);
                        if (response.getStatus() == StatusCode.SUCCESS) {
                            mView.showDeleteFileSuccess();
                        } else {
                            // Unlike the other failures here, the server's own message is appended
                            // to the text shown to the user.
                            mView.showError("服务器开小差了，请稍后再试:"+response.getMessage());
                            Log.e("createFolder", "response: "+ data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showError("服务器开小差了，请稍后再试:"+errorMsg);
                        Log.e("renameFolder", "renameFolder error: "+ errorMsg);
                    }
                });
    }

    @Override
    public void clearRecycleBin() {
        mRepository.clearRecycleBin(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The reply's data is parsed as a CleanTaskResult, whose getSpace value is the
                // freed space.
                Type responseType = new TypeToken<ApiResponse<CleanTaskResult>>() {}.getType();
                ApiResponse<Object> response = new Gson().fromJson(data, responseType);

                if (response.getStatus() == StatusCode.SUCCESS) {
                    CleanTaskResult result = (CleanTaskResult) response.getData();
                    if (result != null) {
                        // The freed amount appears only when it is positive; for example, a space
                        // of 12 yields a message saying 12MB was released, and 0 yields the plain
                        // success text.
                        if (result.getSpace() > 0) {
                            mView.clearRecycleBinSuccess("清理成功，已释放"+result.getSpace()+"MB空间");
                        } else {
                            mView.clearRecycleBinSuccess("清理成功");
                        }
                    } else {
                        // A success status without a result body is reported to the view as a
                        // failure.
                        mView.clearRecycleBinFailure("服务器开小差了，请稍后再试");
                    }
                } else {
                    mView.clearRecycleBinFailure("服务器开小差了，请稍后再试");
                    Log.e("clearRecycleBin", "response: "+ response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.clearRecycleBinFailure("服务器开小差了，请稍后再试");
            }
        });
    }

    @Override
    public void recoveryRecycleBin() {
        mRepository.recoveryRecycleBin(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The same CleanTaskResult payload as emptying the bin, but its fields are not
                // read: only its presence decides success.
                Type responseType = new TypeToken<ApiResponse<CleanTaskResult>>() {}.getType();
                ApiResponse<Object> response = new Gson().fromJson(data, responseType);

                if (response.getStatus() == StatusCode.SUCCESS) {
                    CleanTaskResult result = (CleanTaskResult) response.getData();
                    if (result != null) {
                        mView.recoveryRecycleBinSuccess("恢复成功");
                    } else {
                        mView.recoveryRecycleBinFailure("服务器开小差了，请稍后再试");
                    }
                } else {
                    mView.recoveryRecycleBinFailure("服务器开小差了，请稍后再试");
                    Log.e("recoveryRecycleBin", "response: "+ response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.recoveryRecycleBinFailure("服务器开小差了，请稍后再试");
            }
        });
    }

    @Override
    public void detachView() {
        // Afterwards, pending getRecyclerBinContent callbacks return without touching a view.
        this.mView = null;
    }
}
