/*
 * Serves the album screen by sending each request through an AlbumRepository and parsing the JSON
 * string each callback receives into an ApiResponse with Gson. A reply counts as success only when
 * its status equals StatusCode.SUCCESS and, where data is expected, the data is non-null; every
 * other outcome becomes an error call on the view. The view reference comes from BasePresenter and
 * is cleared by detachView, so the callbacks check it before touching the view and replies that
 * arrive after the screen is gone are dropped.
 */
package com.bridabex.nebulanotes.presenter.album;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.DateGroup;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.entitys.folder.UpdateImageRequest;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.model.AlbumRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class AlbumPresenter extends BasePresenter<AlbumContract.View, AlbumRepository> implements AlbumContract.Presenter {
    /**
     * Hands the view and a new AlbumRepository to BasePresenter, whose mView and mRepository
     * fields the methods below use.
     */
    public AlbumPresenter(AlbumContract.View view) {
        super(view, new AlbumRepository());
    }

    @Override
    public void getUserInfo() {
        mRepository.getUserInfo(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Returns early once detachView has cleared the view, so a reply that arrives
                // after the screen closed does nothing.
                if (mView == null) return;
                // The anonymous TypeToken subclass keeps the generic type
                // ApiResponse<UserCompositeInfo> at runtime so Gson can fill the data field; a
                // body that is not valid JSON makes Gson throw out of onSuccess.
                ApiResponse<UserCompositeInfo> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<UserCompositeInfo>>() {
                }.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    UserCompositeInfo userCompositeInfo = apiResponse.getData();
                    // A success status with no data is handled like a failed status: the user sees
                    // the same message and the raw body is logged.
                    if(userCompositeInfo != null){
                        mView.showUserInfo(userCompositeInfo);
                    }else {
                        mView.showError("获取用户信息失败");
                        Log.e("getUserInfo","result is null: " + result);
                    }
                }else {
                    mView.showError("获取用户信息失败");
                    Log.e("getUserInfo","get result failed: " + result);
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("getUserInfo","error: " + error);
            }
        });
    }

    @Override
    public void getAlbumList(int pageNum) {
        // Builds the paging query with a fixed page size; for pageNum 3 the map holds pageNum=3
        // and pageSize=15, both as strings.
        Map<String, String> queryParamsMaps = new HashMap<>();
        queryParamsMaps.put("pageNum", String.valueOf(pageNum));
        queryParamsMaps.put("pageSize", "15");
        mRepository.getAlbumList(queryParamsMaps, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                ApiResponse<PageData<DateGroup>> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<PageData<DateGroup>>>() {
                }.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    PageData<DateGroup> data = apiResponse.getData();
                    // A page without a content list counts as a failure, so showImages only
                    // receives pages with non-null content; failures show both a message and the
                    // error view.
                    if (data != null && data.getContent() != null) {
                        mView.showImages(data);
                    }else {
                        mView.showError("获取相册失败");
                        mView.showErrorView();
                    }
                }else {
                    mView.showError("获取相册失败");
                    mView.showErrorView();
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
            }
        });
    }

    @Override
    public void softDeleteFiles(SoftDeleteFileRequest deleteFilesRequest) {
        String requestJson = new Gson().toJson(deleteFilesRequest);
        mRepository.softDeleteFiles(requestJson, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                ApiResponse<?> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<?>>() {
                }.getType());
                if(apiResponse.getStatus() == StatusCode.SUCCESS){
                    mView.showSoftDeleteImagesSuccess(deleteFilesRequest.getImageIds());
                }else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("softDeleteFiles","response: " + result);
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("softDeleteFiles","error: " + error);
            }
        });
    }

    @Override
    public void updateImageName(long imageId, long folderId, String newName) {
        String jsonRequest = buildUpdateImageRequest(imageId, newName);
        mRepository.updateImageName(jsonRequest, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                ApiResponse<?> apiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<?>>() {
                }.getType());
                if(apiResponse.getStatus() == StatusCode.SUCCESS){
                    mView.showUpdateImageNameSuccess(folderId);
                }else if (apiResponse.getStatus() == 1046) {
                    mView.showUpdateImageNameError("内容包含违规信息，请调整后保存");
                }else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("getPriceList","response: " + result);
                }
            }

            @Override
            public void onError(String error) {
                // Logs before the view check, so network errors are recorded even after the screen
                // is detached.
                Log.e("updateImageName","error: " + error);
                if (mView == null) return;
                mView.showError("服务器开小差了，请稍后再试");
            }
        });
    }

    @Override
    public void getCosToken() {
        mRepository.getCosToken(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Unlike the other callbacks, the reply is parsed before any view check, and the
                // view is checked separately in each branch.
                ApiResponse<CosTokenResponse> diaryResultApiResponse = new Gson().fromJson(result, new TypeToken<ApiResponse<CosTokenResponse>>() {
                }.getType());
                if(diaryResultApiResponse.getStatus() == StatusCode.SUCCESS){
                    CosTokenResponse data = diaryResultApiResponse.getData();
                    if (data != null) {
                        if (mView != null) {
                            mView.showCosTokenSuccess(data);
                        }
                    } else {
                        if (mView != null) {
                            // A success status without data reports the server's message, the same
                            // as a failed status.
                            mView.showCosTokenError(diaryResultApiResponse.getMessage());
                        }
                    }
                }else {
                    if (mView != null) {
                        mView.showCosTokenError(diaryResultApiResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("getCosToken","error: " + error);
                if (mView != null) {
                    mView.showCosTokenError(error);
                }
            }
        });
    }

    /**
     * 构建更新图片名称的JSON请求体
     */
    private String buildUpdateImageRequest(long imageId, String newName) {
        // Only the id and file name are set; any other fields of UpdateImageRequest keep their
        // default values.
        UpdateImageRequest updateImageRequest = new UpdateImageRequest();
        updateImageRequest.setId(imageId);
        updateImageRequest.setFileName(newName);
        return new Gson().toJson(updateImageRequest);
    }

    @Override
    public void detachView() {
        // Clearing the view makes each pending callback above return early or skip its view call;
        // the repository and any request in flight are left as they are.
        mView = null;
    }
}
