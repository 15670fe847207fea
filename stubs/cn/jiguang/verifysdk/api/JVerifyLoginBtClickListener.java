// Stand-in for the Jiguang JVerification SDK (极光一键登录): lets the app go on with the sign-in after its own check.
package cn.jiguang.verifysdk.api;

public interface JVerifyLoginBtClickListener {

    void login();
}
