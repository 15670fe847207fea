// Stand-in for the Jiguang JVerification SDK (极光一键登录): result of the SMS sign-in (4000: success, content is the phone number).
package cn.jiguang.verifysdk.api;

public interface SmsListener {

    void onResult(int code, String msg, String content);
}
