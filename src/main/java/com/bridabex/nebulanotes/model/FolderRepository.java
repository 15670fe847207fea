/*
 * Folder and file management against the server: reading folder contents and trees; creating,
 * renaming, moving and soft-deleting; and saving image and office-file records. It also covers the
 * storage, AI-model and OCR lookups used by the folder screens. Each method builds one Call
 * through getApiService() and passes it with the callback to the inherited sendRequest, so the
 * class holds no state between calls. The verb varies per endpoint: renameFolder uses PUT,
 * softDeleteFolder uses DELETE with a query map, and softDeleteFiles uses POST with a JSON body.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

public class FolderRepository extends BaseOriginRepository {

    /**
     * 获取文件夹的内容
     */
    @Deprecated
    public void getFolderContent(Map<String, String> params, NetworkCallback<String> callback) {
        // Marked deprecated. The non-deprecated getFolderContentTree below takes the same map form
        // on the content-tree path.
        Call<String> call = getApiService().sendGetRequest("/api/folder/contents", params);
        sendRequest(call, callback);
    }

    /**
     * 获取文件夹内容树
     */
    public void getFolderContentTree(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/folder/content-tree", params);
        sendRequest(call, callback);
    }

    /**
     * 更新图片名称
     */
    public void updateImageName(String jsonInputString, final NetworkCallback<String> callback) {
        // Image renames and office-file renames go to separate paths, so the caller must pick the
        // method that matches the file type.
        Call<String> call = getApiService().sendPostRequest("/api/folder/image/update", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 更新office文件名称
     */
    public void updateOfficeName(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/folder/office/update", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * Same path as FileTransferRepository.saveImages.
     */
    public void saveImages(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/folder/files/save", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 保存office文件
     */
    public void saveOfficeFile(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/folder/office/save", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 创建文件夹
     */
    public void createFolder(String jsonInputString, final NetworkCallback<String> callback) {
        // The new folder is described entirely by the caller's JSON string.
        Call<String> call = getApiService().sendPostRequest("/api/folder/create", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * Rename sends its values as a query map with PUT, not as a JSON body like most writes in this
     * class.
     */
    public void renameFolder(Map<String, String> params, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPutRequest("/api/folder/rename", params);
        sendRequest(call, callback);
    }

    /**
     * Soft-deletes files with a POSTed JSON string, while softDeleteFolder uses DELETE with a
     * query map. The matching restore calls live in RecycleBinRepository.
     */
    public void softDeleteFiles(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/folder/files/soft-delete", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 删除文件夹（仅移至回收站）
     */
    public void softDeleteFolder(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendDeleteRequest("/api/folder/soft-delete", params);
        sendRequest(call, callback);
    }

    /**
     * Duplicate of the token request in DiaryDetailRepository and FileTransferRepository.
     */
    public void getCosToken(NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/cos/token");
        sendRequest(call, callback);
    }

    /**
     * 获取文件树
     */
    public void getFolderTree(Map<String, String> params, NetworkCallback<String> callback) {
        // The whole tree and the tree under one id differ only by path. Any id travels in the
        // params map.
        Call<String> call = getApiService().sendGetRequest("/api/folder/tree", params);
        sendRequest(call, callback);
    }

    public void getFolderTreeById(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/folder/tree/id", params);
        sendRequest(call, callback);
    }

    /**
     * 移动文件
     */
    public void moveFiles(String jsonInputString, final NetworkCallback<String> callback) {
        // A move is a POST whose body is a JSON string built by the caller.
        Call<String> call = getApiService().sendPostRequest("/api/folder/files/move", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 获取子文件夹信息
     */
    public void getChildFolder(Map<String, String> params, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/folder/child", params);
        sendRequest(call, callback);
    }

    /**
     * 获取用户可使用的存储空间
     */
    public void getUserSpace(NetworkCallback<String> callback) {
        // Duplicate of DiaryDetailRepository.getUserSpace. Both read /api/userStorage with no
        // parameters.
        Call<String> call = getApiService().sendGetRequest("/api/userStorage");
        sendRequest(call, callback);
    }

    /**
     * 获取模型列表
     */
    public void requireModelConfigs(Map<String, String> params, NetworkCallback<String> callback) {
        // Same path and map form as DiaryDetailRepository.requireModelConfigs.
        Call<String> call = getApiService().sendGetRequest("/api/ai/configs", params);
        sendRequest(call, callback);
    }

    /**
     * 获取ocr识别的引擎
     */
    public void getOcrConfigs(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/ocr/config", params);
        sendRequest(call, callback);
    }

    /**
     * 保存ocr识别记录
     */
    public void saveOcrRecord(String jsonInputString, final NetworkCallback<String> callback) {
        // Shares the ocr/record path with DiaryDetailRepository.saveOcrRecord.
        Call<String> call = getApiService().sendPostRequest("/api/ocr/record", jsonInputString);
        sendRequest(call, callback);
    }

}
