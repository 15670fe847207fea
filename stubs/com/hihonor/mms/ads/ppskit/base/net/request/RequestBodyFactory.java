// Stand-in for the Honor ads kit (荣耀广告): a JSON request body.
package com.hihonor.mms.ads.ppskit.base.net.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyFactory {

    public static RequestBody create(String json) {
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }
}
