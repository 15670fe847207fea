/*
 * Server calls used when transferring files: fetching OCR configs and a COS token, and saving
 * office-file and image records as POSTed JSON strings. Each method builds a Call via
 * getApiService() and passes it to the inherited sendRequest. Results reach the caller only
 * through NetworkCallback.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

public class FileTransferRepository extends BaseOriginRepository {

    /**
     * Same path and map form as the getOcrConfigs methods in FolderRepository and
     * DiaryDetailRepository.
     */
    public void getOcrConfigs(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/ocr/config", params);
        sendRequest(call, callback);
    }

    /**
     * 保存office文件
     */
    public void saveOfficeFile(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/folder/office/save", jsonInputString);
        sendRequest(call, callback);
    }

    public void getCosToken(NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/cos/token");
        sendRequest(call, callback);
    }

    /**
     * Posts to the same files/save path as FolderRepository.saveImages. The body format is
     * entirely up to the caller.
     */
    public void saveImages(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/folder/files/save", jsonInputString);
        sendRequest(call, callback);
    }
}
