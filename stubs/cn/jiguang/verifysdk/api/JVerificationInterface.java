// Stand-in for the Jiguang JVerification SDK (极光一键登录). There is no operator or SMS gateway
// here. The device's number is the one the phone reports (TelephonyManager.getLine1Number); with
// none, one-tap sign-in is not available. The one-tap page and the SMS page are plain full-screen
// pages (AuthPages) built from the app's JVerifyUIConfig. A one-tap token names the number
// (URL-safe Base64 of "number:nonce"), for the stand-in backend to read; the SMS page receives the
// code it sends and fills it in, as a phone's SMS auto-fill does.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class JVerificationInterface {

    static final int INIT_SUCCESS = 8000;
    static final int NOT_SUPPORTED = 2016;
    static final int TOKEN_SUCCESS = 2000;
    static final int LOGIN_SUCCESS = 6000;
    static final int LOGIN_CANCELED = 6002;
    static final int PRE_LOGIN_SUCCESS = 7000;
    static final int SMS_LOGIN_SUCCESS = 4000;
    static final int SMS_CODE_WRONG = 4001;
    static final String OPERATOR = "CM";
    private static final String UNAVAILABLE = "当前网络环境不支持认证";

    private static boolean debugMode;
    private static boolean initSuccess;
    static long smsIntervalTime;
    static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        callback.onResult(INIT_SUCCESS, "init success");
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return number(context) != null;
    }

    public static boolean checkSmsEnable(Context context) {
        return true;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (number(context) == null) {
            listener.onResult(NOT_SUPPORTED, UNAVAILABLE, null);
        } else {
            listener.onResult(PRE_LOGIN_SUCCESS, "preLogin success", null);
        }
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        String number = number(context);
        if (number == null) {
            listener.onResult(NOT_SUPPORTED, UNAVAILABLE, null, null);
        } else {
            listener.onResult(TOKEN_SUCCESS, token(number), OPERATOR, null);
        }
    }

    /** Shows the one-tap page; the listener hears 6000 with a token, or 6002 when the user leaves. */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        String number = number(context);
        if (number == null) {
            listener.onResult(NOT_SUPPORTED, UNAVAILABLE, null, null);
            return;
        }
        AuthPages.showLogin(context, number, settings, listener);
    }

    /** Shows the SMS page; the listener hears 4000 with the number once the code is right. */
    public static void smsLoginAuth(Context context, boolean autoFinish, int timeout, SmsListener listener) {
        AuthPages.showSms(context, autoFinish, listener);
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

    public static void dismissLoginAuthActivity() {
        AuthPages.close();
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        AuthPages.close();
        callback.onResult(0, "dismiss success");
    }

    /** The number the phone reports, or null. */
    static String number(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    static String token(String number) {
        String text = number + ":" + UUID.randomUUID();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
