/*
 * Wraps three voice-transcription calls on fixed server paths: config and query send the caller's
 * map with GET, while start POSTs a JSON string the caller has already built. Each call goes with
 * its callback to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.QueryMap;

public class AudioPlayerRepository extends BaseOriginRepository {
    public void getConfig(@QueryMap Map<String, String> queries, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/folder/voiceTranscription/config", queries);
        sendRequest(response, callback);
    }

    /**
     * Start is the only POST here; its body string is passed through unchanged.
     */
    public void start(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendPostRequest("/api/folder/voiceTranscription/start", jsonInputString);
        sendRequest(response, callback);
    }

    public void query(@QueryMap Map<String, String> queries, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/folder/voiceTranscription/query", queries);
        sendRequest(response, callback);
    }
}
