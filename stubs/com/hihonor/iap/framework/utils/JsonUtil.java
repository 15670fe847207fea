// Stand-in for the Honor IAP SDK (荣耀应用内支付): JSON to bean.
package com.hihonor.iap.framework.utils;

import com.google.gson.Gson;

public class JsonUtil {

    public static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
