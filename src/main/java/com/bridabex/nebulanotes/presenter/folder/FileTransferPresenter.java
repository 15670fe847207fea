/*
 * Presenter for file transfer screens that turns view requests into repository network calls and
 * routes the parsed replies back to the view. Each method sends either a small parameter map or a
 * Gson-serialised request body, then parses the returned JSON string into an ApiResponse and picks
 * a success or error callback on the view. The OCR config and token calls come in audio and
 * document overloads. These differ only in the extra Uri and file-info arguments, which are
 * carried through untouched so the view gets back the same file it asked about. The mView and
 * mRepository fields come from BasePresenter.
 */
package com.bridabex.nebulanotes.presenter.folder;

import android.net.Uri;
import android.util.Log;

import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.AudioFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentFileInfo;
import com.bridabex.nebulanotes.entitys.folder.SaveImageRequest;
import com.bridabex.nebulanotes.entitys.folder.SaveOfficeRequest;
import com.bridabex.nebulanotes.model.FileTransferRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class FileTransferPresenter extends BasePresenter<FileTransferContract.View, FileTransferRepository> implements FileTransferContract.Presenter {

    /**
     * Builds a new FileTransferRepository for every presenter instance, so each presenter owns its
     * own repository; the view is handed to BasePresenter together with it.
     */
    public FileTransferPresenter(FileTransferContract.View view) {
        super(view, new FileTransferRepository());
    }

    @Override
    public void getOcrConfig(boolean needConfig, Uri audioUri, AudioFileInfo audioInfo) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("needConfig", String.valueOf(needConfig));
        mRepository.getOcrConfigs(paramsMap, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken subclass keeps the full generic type
                // ApiResponse<OcrConfigResponse> at runtime, so Gson can build an
                // OcrConfigResponse for the data field instead of a generic map.
                ApiResponse<OcrConfigResponse> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<OcrConfigResponse>>() {
                }.getType());

                // A success status alone is not enough: a null data payload also takes the error
                // path, with the raw response logged so the bad payload can be inspected.
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    OcrConfigResponse ocrConfigResponse = apiResponse.getData();

                    if (ocrConfigResponse != null) {
                        mView.showOcrConfig(ocrConfigResponse, audioUri, audioInfo);
                    } else {
                        mView.showOcrConfigError("配置获取失败，请稍后再试");
                        Log.e("getOcrConfig", "response: " + response);
                    }
                } else {
                    mView.showOcrConfigError("配置获取失败，请稍后再试");
                    Log.e("getOcrConfig", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures show the same fixed message as a bad payload, so the view
                // cannot tell them apart; only the log line differs, prefixed with "error" instead
                // of "response".
                mView.showOcrConfigError("配置获取失败，请稍后再试");
                Log.e("getOcrConfig", "error: " + error);
            }
        });
    }

    @Override
    public void getOcrConfig(boolean needConfig, Uri uri, DocumentFileInfo info) {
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
                        mView.showOcrConfig(ocrConfigResponse, uri, info);
                    } else {
                        mView.showOcrConfigError("配置获取失败，请稍后再试");
                        Log.e("getOcrConfig", "response: " + response);
                    }
                } else {
                    mView.showOcrConfigError("配置获取失败，请稍后再试");
                    Log.e("getOcrConfig", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showOcrConfigError("配置获取失败，请稍后再试");
                Log.e("getOcrConfig", "error: " + error);
            }
        });
    }

    @Override
    public void saveOffice(SaveOfficeRequest saveOfficeRequest) {
        // One Gson instance both serialises the request into the JSON body and, inside the
        // callback, parses the reply.
        Gson gson = new Gson();

        String body = gson.toJson(saveOfficeRequest);

        mRepository.saveOfficeFile(body, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The payload is never read here, so the wildcard type is enough; only the status
                // field decides between saveOfficeSuccess and showError.
                ApiResponse<?> apiResponse = gson.fromJson(response, new TypeToken<ApiResponse<?>>() {
                }.getType());

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.saveOfficeSuccess();
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("saveOffice", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("saveOffice", "error: " + error);
            }
        });
    }

    @Override
    public void getCosToken(Uri audioUri, AudioFileInfo audioInfo) {
        mRepository.getCosToken(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<CosTokenResponse> cosTokenResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<CosTokenResponse>>() {
                }.getType());

                if (cosTokenResponse.getStatus() == StatusCode.SUCCESS) {
                    CosTokenResponse data = cosTokenResponse.getData();
                    if (data != null) {
                        // These token callbacks check mView before every view call, so a reply
                        // that arrives while mView is null is dropped instead of throwing.
                        if (null != mView) {
                            mView.showCosTokenSuccess(data, audioUri, audioInfo);
                        }
                    } else {
                        if (null != mView) {
                            // A success status with no data falls back to the server's own
                            // message, exactly as a non-success status does.
                            mView.showCosTokenError(cosTokenResponse.getMessage());
                        }
                    }
                } else {
                    if (null != mView) {
                        mView.showCosTokenError(cosTokenResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("getCosToken", "error: " + error);
                if (null != mView) {
                    // Here the raw transport error string reaches the view, not a fixed message.
                    mView.showCosTokenError(error);
                }
            }
        });
    }

    @Override
    public void getCosToken(Uri uri, DocumentFileInfo info) {
        mRepository.getCosToken(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<CosTokenResponse> cosTokenResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<CosTokenResponse>>() {
                }.getType());
                if (cosTokenResponse.getStatus() == StatusCode.SUCCESS) {
                    CosTokenResponse data = cosTokenResponse.getData();
                    if (data != null) {
                        if (null != mView) {
                            mView.showCosTokenSuccess(data, uri, info);
                        }
                    } else {
                        if (null != mView) {
                            mView.showCosTokenError(cosTokenResponse.getMessage());
                        }
                    }
                } else {
                    if (null != mView) {
                        mView.showCosTokenError(cosTokenResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("getCosToken", "error: " + error);
                if (null != mView) {
                    mView.showCosTokenError(error);
                }
            }
        });
    }

    @Override
    public void saveImages(SaveImageRequest saveImageRequest) {
        // Follows the same pattern as saveOffice: the request becomes the JSON body, and only the
        // reply's status is read, ending in showSaveImagesSuccess or a fixed error message.
        Gson gson = new Gson();

        String body = gson.toJson(saveImageRequest);
        mRepository.saveImages(body, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResponse<?> apiResponse = gson.fromJson(response, new TypeToken<ApiResponse<?>>() {
                }.getType());

                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showSaveImagesSuccess();
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    Log.e("saveImages", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("saveImages", "error: " + error);
            }
        });
    }
}
