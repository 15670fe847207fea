/*
 * Sends album and folder operations to fixed server paths, each method building one call through
 * the inherited API service and handing it with the caller's callback to sendRequest. The methods
 * differ only in HTTP verb and payload: parameter maps go with GET, PUT and DELETE calls, and JSON
 * strings the caller has already built go with POST calls.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

public class AlbumRepository extends BaseOriginRepository {
    public void getUserInfo(final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/users/compositeInfo");
        sendRequest(response, callback);
    }

    public void getAlbumList(Map<String, String> param, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/folder/album", param);
        sendRequest(response, callback);
    }

    public void updateImageName(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendPostRequest("/api/folder/image/update", jsonInputString);
        sendRequest(response, callback);
    }

    /**
     * Renaming is the only PUT here, sending its parameters as a map rather than a JSON string.
     */
    public void renameFolder(Map<String, String> param, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendPutRequest("/api/folder/rename", param);
        sendRequest(response, callback);
    }

    /**
     * Files are soft-deleted by a POST with a JSON body, while a whole folder uses the DELETE with
     * a parameter map below.
     */
    public void softDeleteFiles(String jsonData, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendPostRequest("/api/folder/files/soft-delete", jsonData);
        sendRequest(response, callback);
    }

    public void softDeleteFolder(Map<String, String> param, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendDeleteRequest("/api/folder/soft-delete", param);
        sendRequest(response, callback);
    }

    public void moveFiles(String jsonInputString, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendPostRequest("/api/folder/files/move", jsonInputString);
        sendRequest(response, callback);
    }

    /**
     * Takes no parameters, like getUserInfo, and GETs the cos token path.
     */
    public void getCosToken(final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/cos/token");
        sendRequest(response, callback);
    }
}
