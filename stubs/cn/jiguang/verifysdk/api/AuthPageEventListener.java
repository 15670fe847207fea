// Stand-in for the Jiguang JVerification SDK (极光一键登录): events of the auth page (cmd 2: page closed).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
