// Stand-in for the Jiguang JVerification SDK (极光一键登录). There is no operator or SMS service
// behind the stand-in: one-tap and SMS sign-in are reported as not available, init fails and every
// request answers with a failure code, so nobody is signed in by it.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    private static final int INIT_FAILED = 8004;
    private static final int NOT_SUPPORTED = 2016;
    private static final String UNAVAILABLE = "一键登录服务不可用";

    private static boolean debugMode;
    private static long smsIntervalTime;
    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(INIT_FAILED, UNAVAILABLE);
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static boolean checkSmsEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(NOT_SUPPORTED, UNAVAILABLE, null);
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        listener.onResult(NOT_SUPPORTED, UNAVAILABLE, null, null);
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(NOT_SUPPORTED, UNAVAILABLE, null, null);
    }

    public static void smsLoginAuth(Context context, boolean autoFinish, int timeout, SmsListener listener) {
        listener.onResult(NOT_SUPPORTED, UNAVAILABLE, null);
    }

    public static void setSmsIntervalTime(long intervalTime) {
        smsIntervalTime = intervalTime;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /** The stand-in keeps no pre-login result, so there is nothing to clear. */
    public static void clearPreLoginCache() {
    }

    /** The auth page is never shown, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        callback.onResult(NOT_SUPPORTED, UNAVAILABLE);
    }
}
