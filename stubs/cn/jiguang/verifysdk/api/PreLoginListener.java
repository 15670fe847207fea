// Stand-in for the Jiguang JVerification SDK (极光一键登录): result of preLogin (7000: success).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {

    void onResult(int code, String content, JSONObject extras);
}
