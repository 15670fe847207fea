// Stand-in for the Jiguang JVerification SDK (极光一键登录): result of getToken and loginAuth (content is the token on success).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {

    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
