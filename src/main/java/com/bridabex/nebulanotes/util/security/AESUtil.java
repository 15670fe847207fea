/*
 * Encrypts and decrypts strings with AES/CBC under a key held in the class. encrypt puts a fresh
 * random IV in front of the cipher text, and decrypt reads it back from the first IV_LENGTH bytes.
 * Both methods log any failure and return null instead of throwing.
 */
package com.bridabex.nebulanotes.util.security;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5Padding with the key shared with the backend. The cipher text is the random
 * 16-byte IV followed by the encrypted bytes, Base64 encoded without line breaks.
 */
public class AESUtil {
    private static final String TAG = "AESUtil";
    private static final String KEY = "YOUR_AES_KEY_16B"; // 与服务端约定的16字节密钥
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    // 加密，失败返回 null
    public static String encrypt(String content) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on each call means the same text encrypts to different output each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // For a 64-byte text, padding gives 80 encrypted bytes. With the IV that is 96 bytes
            // in total, or 128 Base64 characters.
            byte[] result = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "AES加密失败", e);
            return null;
        }
    }

    // 解密，失败返回 null
    public static String decrypt(String encryptedContent) {
        try {
            byte[] data = Base64.decode(encryptedContent, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input shorter than IV_LENGTH bytes throws here, and a wrong key or bad padding
            // throws in doFinal. Either way the caller gets null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "AES解密失败", e);
            return null;
        }
    }

    /**
     * AES needs the key's UTF-8 bytes to be 16, 24 or 32 long, or init throws and both methods
     * return null. A new spec is built on each call.
     */
    private static SecretKeySpec secretKey() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
