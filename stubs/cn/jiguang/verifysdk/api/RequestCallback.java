// Stand-in for the Jiguang JVerification SDK (极光一键登录): result of init and of closing the auth page.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T result);
}
