/*
 * Wraps the diary-editing screen's server calls. Each method picks a fixed path and HTTP verb,
 * asks the inherited getApiService() for a Retrofit Call<String>, and passes that Call with the
 * caller's callback to the inherited sendRequest. Building a Call does not send anything on its
 * own. No state is kept here, so every result reaches the caller only through its NetworkCallback.
 * Bodies are strings the caller has already serialized and query values are string maps, so the
 * caller owns their format. Several methods repeat paths used by other repositories, such as the
 * task-center, storage, OCR and TTS calls.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.QueryMap;

/**
 * 笔记详情界面数据仓库
 */
public class DiaryDetailRepository extends BaseOriginRepository {
    /**
     * Creates a diary by POSTing the caller's serialized body. updateDiary sends the same kind of
     * body with PUT to a different path, so the verb and path, not the body, decide create versus
     * update.
     */
    public void saveDiary(String requestBody, final NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/diaries/create", requestBody);
        sendRequest(call, callback);
    }

    public void updateDiary(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPutRequest("/api/diaries/update", requestBody);
        sendRequest(call, callback);
    }

    /**
     * The delete sends its identifying values as query parameters rather than a body, so the map
     * keys must match what the delete path expects.
     */
    public void deleteDiary(@QueryMap Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendDeleteRequest("/api/diaries/delete", params);
        sendRequest(call, callback);
    }

    /**
     * Reads the user's diaries with filters in the query map. getDiaryById below uses the same map
     * form on a different path.
     */
    public void getDiary(@QueryMap Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/diaries/user", params);
        sendRequest(call, callback);
    }

    public void getDiaryById(@QueryMap Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/diaries/id", params);
        sendRequest(call, callback);
    }

    /**
     * Sends no query map and uses the one-argument sendGetRequest overload.
     */
    public void getDiaryIdList(NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/diaries/id/list");
        sendRequest(call, callback);
    }

    /**
     * Uses POST with a body rather than GET, so the id collection travels in requestBody instead
     * of the query string.
     */
    public void getDiaries(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/diaries/ids", requestBody);
        sendRequest(call, callback);
    }

    /**
     * Reports used storage with a POST. getUserSpace reads storage from the separate
     * /api/userStorage path.
     */
    public void updateUsedSpace(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/userStorage/usedSpace", requestBody);
        sendRequest(call, callback);
    }

    /**
     * The same token path is also requested by FileTransferRepository and FolderRepository, so a
     * path change must be made in each class.
     */
    public void getCosToken(NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/cos/token");
        sendRequest(call, callback);
    }

    /**
     * 用户任务中心完成某些任务
     */
    public void completeTask(Map<String, String> params, NetworkCallback<String> callback) {
        // Same path and GET verb as EarnCoinRepository.completeTask. The task is identified only
        // through the params map.
        Call<String> call = getApiService().sendGetRequest("/api/taskCenter/completeTask", params);
        sendRequest(call, callback);
    }

    /**
     * 完成任务后获取对应的奖励
     */
    public void claimTaskReward(Map<String, String> params, NetworkCallback<String> callback) {
        // Duplicated in EarnCoinRepository, so a path change has to be made in both classes.
        Call<String> call = getApiService().sendGetRequest("/api/taskCenter/claimTaskReward", params);
        sendRequest(call, callback);
    }

    /**
     * 获取用户可使用的存储空间
     */
    public void getUserSpace(NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/userStorage");
        sendRequest(call, callback);
    }

    /**
     * 获取模型列表
     */
    public void requireModelConfigs(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/ai/configs", params);
        sendRequest(call, callback);
    }

    /**
     * 内容审核
     */
    public void contentModeration(String requestBody, NetworkCallback<String> callback) {
        // The text to check travels in the POST body, and the verdict comes back only as the
        // callback string.
        Call<String> call = getApiService().sendPostRequest("/api/moderation", requestBody);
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
        // The record is a JSON string built by the caller. This method passes it through without
        // checking it.
        Call<String> call = getApiService().sendPostRequest("/api/ocr/record", jsonInputString);
        sendRequest(call, callback);
    }

    /**
     * 获取tts的配置
     */
    public void getTtsConfigs(NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/folder/tts/config");
        sendRequest(call, callback);
    }

    /**
     * 保存tts合成的音频文件
     */
    public void saveTtsRecord(String jsonInputString, final NetworkCallback<String> callback) {
        // Same path as PdfPreviewRepository.saveTtsRecord.
        Call<String> call = getApiService().sendPostRequest("/api/folder/tts/save", jsonInputString);
        sendRequest(call, callback);
    }

}
