// Stand-in for the Jiguang JVerification SDK (极光一键登录): settings of one loginAuth call.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    private boolean autoFinish = true;
    /**
     * Nothing in this stub reads timeout, since it has no getter, unlike the SDK, which uses it as
     * the time limit for loginAuth.
     */
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }
}
