/*
 * Produces an encrypted fingerprint of the app's signing certificate. getSignatures reads the
 * signers through the API that fits the Android version. getEncryptedSignatureHash hashes the
 * first signer with SHA-256, hex-encodes the digest and passes it through AESUtil.encrypt.
 */
package com.bridabex.nebulanotes.util.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import java.security.MessageDigest;

public class AppSignatureUtil {
    private static final String TAG = "AppSignatureUtil";

    /**
     * SHA-256 of the app's first signing certificate as upper-case hex, encrypted with AESUtil,
     * for the backend to check the app's sign. "" when the package has no signature to read.
     */
    public static String getEncryptedSignatureHash(Context context) {
        try {
            Signature[] signatures = getSignatures(context);
            if (signatures == null || signatures.length == 0) {
                Log.e(TAG, "未读取到应用签名");
                return "";
            }
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The 32 digest bytes become 64 hex characters, two per byte.
            byte[] digest = md.digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            // AESUtil.encrypt returns null when it fails, so callers can receive null as well as
            // "".
            return AESUtil.encrypt(hex.toString());
        } catch (Exception e) {
            Log.e(TAG, "获取应用签名失败", e);
            return "";
        }
    }

    private static Signature[] getSignatures(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Android P and later read signingInfo, while older versions only have the signatures
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            // A null signingInfo returns null here, which the caller turns into "".
            return info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
        }
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        return info.signatures;
    }
}
