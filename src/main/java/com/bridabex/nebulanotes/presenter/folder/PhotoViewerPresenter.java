/*
 * Handles network work for the photo viewer through FolderRepository: soft deleting images,
 * fetching OCR configuration and recording the outcome of an OCR call. Each method either
 * serialises its input with Gson or builds a parameter map, then parses the JSON reply into an
 * ApiResponse and checks its status. The soft delete callbacks skip the view once detachView has
 * cleared it. The OCR record call only logs and never touches the view.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.OcrCallRecordRequest;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.model.FolderRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class PhotoViewerPresenter implements PhotoViewerContract.Presenter {
    /**
     * Not final, because detachView sets it to null.
     */
    private PhotoViewerContract.View mView;
    private final FolderRepository mRepository;

    public PhotoViewerPresenter(PhotoViewerContract.View view) {
        mView = view;
        mRepository = new FolderRepository();
    }

    @Override
    public void softDeleteFiles(SoftDeleteFileRequest deleteFilesRequest) {
        Gson gson = new Gson();

        String body = gson.toJson(deleteFilesRequest);

        mRepository.softDeleteFiles(body, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<?> apiResponse = gson.fromJson(response, new TypeToken<ApiResponse<?>>() {
                }.getType());

                // Checked after parsing, so a reply arriving after detachView is parsed and then
                // discarded.
                if (mView == null) {
                    return;
                }
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showSoftDeleteFilesSuccess(deleteFilesRequest.getImageIds());
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("saveImages", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.showError("服务器开小差了，请稍后再试");
                }
                Log.e("saveImages", "error: " + error);
            }
        });
    }

    @Override
    public void getOcrConfig(boolean needConfig) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("needConfig", String.valueOf(needConfig));
        mRepository.getOcrConfigs(paramsMap, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<OcrConfigResponse> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<OcrConfigResponse>>() {
                }.getType());

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    OcrConfigResponse ocrConfigResponse = apiResponse.getData();

                    if (ocrConfigResponse != null) {
                        mView.showOcrConfig(ocrConfigResponse);
                    } else {
                        mView.showError("获取配置失败");
                        Log.e("getOcrConfig", "response: " + response);
                    }
                } else {
                    mView.showError("获取配置失败");
                    Log.e("getOcrConfig", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("获取配置失败");
                Log.e("getOcrConfig", "error: " + error);
            }
        });
    }

    @Override
    public void saveOcrRecord(boolean successFlag, String remark) {
        Gson gson = new Gson();

        OcrCallRecordRequest ocrCallRecordRequest = new OcrCallRecordRequest();
        ocrCallRecordRequest.setSuccessFlag(successFlag);
        ocrCallRecordRequest.setRemark(remark);

        String body = gson.toJson(ocrCallRecordRequest);
        mRepository.saveOcrRecord(body, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<?> apiResponse = gson.fromJson(response, new TypeToken<ApiResponse<?>>() {
                }.getType());

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    Log.d("saveOcrRecord", "saveOcrRecord: " + response);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("saveOcrRecord", "saveOcrRecord: " + error);
            }
        });
    }

    @Override
    public void getCosToken() {
        mRepository.getCosToken(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
