/*
 * Recycle-bin operations against the server: listing contents, restoring files or folders,
 * permanently deleting files, and clearing or restoring the whole bin. Each method builds one Call
 * through getApiService() and passes it to the inherited sendRequest, keeping no state of its own.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

/**
 * 回收站界面数据仓库
 */
public class RecycleBinRepository extends BaseOriginRepository {
    /**
     * 获取回收站内容
     */
    public void getFolderContent(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/folder/recycleBin/contents", params);
        sendRequest(call, callback);
    }

    /**
     * 从回收站中恢复文件
     */
    public void restore(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/folder/restore", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 从回收站中恢复文件夹
     */
    public void restoreFolder(Map<String, String> params, NetworkCallback<String> callback) {
        // Folder restore is a GET with a query map, while file restore above is a POST with a JSON
        // body.
        Call<String> call = getApiService().sendGetRequest("/api/folder/recovery", params);
        sendRequest(call, callback);
    }

    /**
     * 从回收站中删除文件，删除云端文件
     */
    public void deleteFiles(String jsonInputString, final NetworkCallback<String> callback) {
        // The only method here that uses sendPostRequestWithTimeout instead of sendPostRequest, so
        // timeout settings for this delete come from that ApiService method.
        Call<String> call = getApiService().sendPostRequestWithTimeout("/api/cos/delete/file", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 清空当前用户的回收站
     */
    public void clearRecycleBin(final NetworkCallback<String> callback) {
        // Sends DELETE with neither a query map nor a body.
        Call<String> call = getApiService().sendDeleteRequest("/api/folder/recycleBin/clear");
        sendRequest(call, callback);
    }

    /**
     * 恢复当前用户回收站中的所有文件
     */
    public void recoveryRecycleBin(final NetworkCallback<String> callback) {
        // A POST with no body, using the one-argument sendPostRequest overload.
        Call<String> call = getApiService().sendPostRequest("/api/folder/recycleBin/recovery");
        sendRequest(call, callback);
    }

}
