/*
 * TTS support for the PDF preview screen. One GET reads the TTS configuration, and one POST saves
 * a synthesized-audio record as a JSON string built by the caller. Both use the same paths as
 * DiaryDetailRepository's TTS methods and pass their Call to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import retrofit2.Call;

/**
 * pdf预览界面数据仓库
 */
public class PdfPreviewRepository extends BaseOriginRepository {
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
        Call<String> call = getApiService().sendPostRequest("/api/folder/tts/save", jsonInputString);
        sendRequest(call, callback);
    }

}
