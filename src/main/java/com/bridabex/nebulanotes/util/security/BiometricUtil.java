/*
 * Verifies the user with a strong biometric or the device credential through the AndroidX
 * BiometricPrompt, and offers static checks of whether that is possible. The constructor checks
 * availability first. If the check fails, it logs the reason, shows a long toast and leaves both
 * prompt fields null, so authenticate() then does nothing. Otherwise it builds a prompt bound to
 * the activity, with callbacks run on the main thread that pass success and failure on to the
 * listener, and authenticate() shows that prompt. Every static helper calls canAuthenticate with
 * the same authenticator mask and turns the status into a boolean, a raw code or user text.
 */
package com.bridabex.nebulanotes.util.security;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.util.callback.OnAuthenticationResultListener;
import com.bridabex.nebulanotes.widget.CustomToast;

import java.util.concurrent.Executor;

public class BiometricUtil {

    private static final String TAG = "BiometricUtil";
    /**
     * Stays null when the constructor found biometrics unavailable, and authenticate() uses this
     * null as its only guard.
     */
    private final BiometricPrompt biometricPrompt;
    /**
     * Set on the same path as biometricPrompt, so the two fields are either both null or both set.
     */
    private final BiometricPrompt.PromptInfo promptInfo;

    /**
     * 构造方法：初始化生物识别组件
     * @param context 上下文（需为AppCompatActivity）
     * @param listener 验证结果回调（成功/失败）
     */
    public BiometricUtil(Context context, OnAuthenticationResultListener listener) {
        // 检查设备是否支持生物识别
        if (!isBiometricAvailable(context)) {
            String errorMsg = "该设备不支持生物识别功能";
            Log.e(TAG, errorMsg);
            CustomToast.showLong(context, errorMsg);
            // Final fields must be assigned on every constructor path, so the unavailable branch
            // sets both to null before it returns early.
            biometricPrompt = null;
            promptInfo = null;
            return;
        }
        // 初始化回调（主线程执行）
        Executor executor = ContextCompat.getMainExecutor(context);
        // The cast requires the context to be an AppCompatActivity; any other Context throws
        // ClassCastException here, after the availability check has already passed. Because
        // DEVICE_CREDENTIAL is among the allowed authenticators, the PromptInfo below sets no
        // negative button, since the library rejects that combination.
        biometricPrompt = new BiometricPrompt(
                (AppCompatActivity) context,
                executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // listener is called without a null check, so a null listener throws once
                        // a result arrives.
                        listener.onAuthenticationSucceeded();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // This fires for each rejected attempt, such as an unrecognized
                        // fingerprint, while the prompt stays open, so the listener can receive
                        // several failures before a success.
                        listener.onAuthenticationFailed();
                    }
                }
        );
        // 配置生物识别提示框信息
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("身份验证")
                .setSubtitle("验证身份即可安全访问")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();
    }

    /**
     * 执行生物识别验证
     */
    public void authenticate() {
        // 设备不支持时构造方法未创建提示框
        if (biometricPrompt == null) {
            return;
        }
        // Each call shows the prompt again with the same PromptInfo; the result comes back later
        // on the main thread through the callback built in the constructor.
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * 检查设备是否支持生物识别
     * @param context 上下文
     * @return true：支持，false：不支持
     */
    public static boolean isBiometricAvailable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // This is the same mask the prompt uses, so the check matches what the prompt will accept;
        // a PIN, pattern or password alone is enough to pass it.
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL;
        // 检查状态
        int status = biometricManager.canAuthenticate(authenticators);
        // Only BIOMETRIC_SUCCESS returns true; every other status, including values with no case
        // of their own through default, is logged as an error and returns false.
        switch (status) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d(TAG, "App can authenticate using biometrics.");
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e(TAG, "No biometric features available on this device.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e(TAG, "Biometric features are currently unavailable.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.e(TAG, "No biometric credentials enrolled.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                Log.e(TAG, "Biometric authentication is unsupported.");
                return false;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                Log.e(TAG, "Biometric status unknown.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                Log.e(TAG, "Security update required for biometric authentication.");
                return false;
            default:
                Log.e(TAG, "Unknown biometric availability status: " + status);
                return false;
        }
    }

    /**
     * 获取生物识别详细状态码（对应 BiometricManager 的常量值）
     * @param context 上下文
     * @return 状态码（如 BiometricManager.BIOMETRIC_SUCCESS）
     */
    public static int getBiometricStatus(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL;
        // Returns the raw code so callers can tell causes apart, for example NONE_ENROLLED from
        // NO_HARDWARE, which isBiometricAvailable reduces to a plain false.
        return biometricManager.canAuthenticate(authenticators);
    }

    /**
     * 判断设备是否“硬件支持生物识别”（排除“无硬件”和“不支持”状态）
     * @param context 上下文
     * @return true：硬件支持（可能已录入/未录入信息），false：硬件不支持
     */
    public static boolean hasBiometricHardware(Context context) {
        // HW_UNAVAILABLE, NONE_ENROLLED, SECURITY_UPDATE_REQUIRED and STATUS_UNKNOWN all count as
        // having hardware. For example, a device with a sensor but no enrolled finger returns true
        // here, while isBiometricAvailable returns false.
        int status = getBiometricStatus(context);
        // 排除“无硬件”和“不支持”两种状态
        return status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && status != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED;
    }

    /**
     * 根据生物识别状态码生成对应的用户提示文本
     * @param status 生物识别状态码（BiometricManager 常量）
     * @return 用户提示（如“该设备不支持生物识别功能”）
     */
    public static String getBiometricTipByStatus(int status) {
        // SUCCESS maps to an empty string, so callers can treat an empty result as nothing to
        // show. NO_HARDWARE and UNSUPPORTED share one text, and HW_UNAVAILABLE and STATUS_UNKNOWN
        // share another.
        switch (status) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                // 生物识别可用（可用于直接使用，无需提示）
                return "";
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // 设备无生物识别硬件
                return "该设备不支持生物识别功能";
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                // 生物识别硬件暂时不可用（如正在被其他应用占用）
                return "生物识别功能暂时不可用，请稍后再试";
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // 设备有硬件，但未录入生物信息
                return "未录入指纹/面部信息，请前往系统设置录入";
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                // 生物识别硬件存在安全漏洞（需系统更新）
                return "需更新系统安全补丁后，才能使用生物识别功能";
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                // 设备不支持该生物识别类型
                return "该设备不支持生物识别功能";
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                // 状态未知（如系统服务异常）
                return "生物识别功能暂时不可用，请稍后再试";
            default:
                // 未定义的状态码（兜底处理）
                return "生物识别功能异常，请检查设备设置";
        }
    }

    /**
     * 判断生物识别是否“可用”（能直接用于身份验证），并同时输出提示文本
     * @param context 上下文
     * @param tipOut 用于接收提示文本的引用（通过 append 方法传递）
     * @return true：生物识别可用（已录入信息且无障碍），false：不可用
     */
    public static boolean isBiometricUsable(Context context, StringBuilder tipOut) {
        // The status is read once, so the text and the returned boolean always describe the same
        // state. The text is appended rather than replacing what is there, so earlier content in
        // tipOut is kept; a null tipOut just skips the text.
        int status = getBiometricStatus(context);
        // 提示文本逻辑：根据状态码生成（成功时提示为空，失败时提示为具体原因）
        String tip = getBiometricTipByStatus(status);
        // 返回提示文本
        if (tipOut != null) {
            tipOut.append(tip);
        }
        // 生物识别可用的前提：状态为 BIOMETRIC_SUCCESS
        return status == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
