/*
 * Provides a fallback host string and a three-part remote DNS configuration, both rebuilt by
 * XOR-ing stored bytes with one fixed character. getFallbackHost returns the shared mutable
 * defaultIp, or, when that is empty, a host assembled from two embedded byte arrays.
 * updateDefaultIp replaces defaultIp and then resets the NetManager for the given sdkType.
 * loadDnsConfig reads a bundled asset, decodes it, splits it on commas and appends decoded
 * suffixes to the second and third parts. xorDecode changes arrays in place, so callers decode
 * copies of the constant arrays.
 */
package com.hihonor.mms.ads.ppskit.base.net.dns;

import android.content.res.Resources;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.net.NetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * DNS工具类.
 */
public final class DnsUtil {
    /**
     * 默认IP.
     */
    public static String defaultIp = "";
    private static final String TAG = "HnDnsUtil";
    private static final String ASSET_NAME = "honor_adsdk_devs.png";
    /**
     * Each byte is XORed with this character's low byte; XOR undoes itself, so the same routine
     * encodes and decodes.
     */
    private static final char XOR_KEY = 'H';
    /**
     * Once decoded, this becomes the suffix appended to the second config entry in loadDnsConfig.
     */
    private static final byte[] keyPartOne = {
            0x00, 0x00, 0x00, 0x00 };
    /**
     * Once decoded, this becomes the suffix appended to the third config entry in loadDnsConfig.
     */
    private static final byte[] keyPartTwo = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    /**
     * This array and the next are decoded and concatenated, 7 + 6 = 13 bytes, to form the fallback
     * host.
     */
    private static final byte[] keyPartThree = {
            0x7C, 0x7B, 0x66, 0x79, 0x7C, 0x7B, 0x66 };
    private static final byte[] keyPartFour = {
            0x7A, 0x7A, 0x7A, 0x66, 0x7C, 0x71 };

    /**
     * Throwing here also blocks instantiation through reflective calls to this constructor.
     */
    private DnsUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取默认IP，为空时通过拼接字节数组得到兜底值.
     *
     * @return 默认IP
     */
    public static String getFallbackHost() {
        String host = defaultIp;
        // fallbackEnv is a fixed local, so the equals check always passes and only an empty
        // defaultIp selects the built-in host.
        String fallbackEnv = "env_prod";
        if (TextUtils.isEmpty(host) && TextUtils.equals(fallbackEnv, "env_prod")) {
            // The arrays are copied because xorDecode works in place; decoding the static arrays
            // directly would flip them back to their encoded form on every second call.
            byte[] partsThree = Arrays.copyOf(keyPartThree, keyPartThree.length);
            byte[] partsFour = Arrays.copyOf(keyPartFour, keyPartFour.length);

            xorDecode(partsThree);
            xorDecode(partsFour);

            String part3 = new String(partsThree, StandardCharsets.UTF_8);
            String part4 = new String(partsFour, StandardCharsets.UTF_8);
            host = part3.concat(part4);
        }

        return host;
    }

    /**
     * 读取资源并拆分出远程 DNS 配置.
     *
     * @param resources resources
     * @return String数组
     * @throws Exception 读取失败或格式错误
     */
    public static String[] loadDnsConfig(Resources resources) throws Exception {
        // The whole asset is read into memory before decoding.
        byte[] partsOne = readAssetBytes(resources);
        byte[] partsTwo = Arrays.copyOf(keyPartOne, keyPartOne.length);
        byte[] partsThree = Arrays.copyOf(keyPartTwo, keyPartTwo.length);

        xorDecode(partsOne);
        xorDecode(partsTwo);
        xorDecode(partsThree);

        String mergedStr = new String(partsOne, StandardCharsets.UTF_8);
        String appId = new String(partsTwo, StandardCharsets.UTF_8);
        String appKey = new String(partsThree, StandardCharsets.UTF_8);

        // 按逗号分割成三个元素的数组
        String[] parts = mergedStr.split(",");
        // String.split drops trailing empty strings, so "a,b," yields 2 parts and is rejected just
        // like "a,b"; four commas give more than 3 parts and are rejected too.
        if (parts.length != 3) {
            throw new IllegalArgumentException("sourceKeyData.length!=3");
        }

        // 为后两项补齐后缀
        return new String[] {
                parts[0],
                parts[1] + appId,
                parts[2] + appKey
        };
    }

    /**
     * updateDefaultIp.
     *
     * @param fallBackHost fallBackHost
     * @param sdkType sdkType
     */
    public static void updateDefaultIp(String fallBackHost, int sdkType) {
        AdLogger.info(TAG, "updateDefaultIp()...sdkType = " + sdkType);
        // A null or empty host is ignored, and the previous defaultIp stays in effect.
        if (TextUtils.isEmpty(fallBackHost)) {
            AdLogger.warn(TAG, "updateDefaultIp()...defaultIp is empty.");
            return;
        }

        // If the value is unchanged, the reset below is skipped.
        if (TextUtils.equals(fallBackHost, defaultIp)) {
            AdLogger.info(TAG, "updateDefaultIp()...defaultIp is the same.");
            return;
        }

        defaultIp = fallBackHost;

        // The reset runs only after defaultIp has actually changed.
        NetManager.getInstance(sdkType).reset();
    }

    /**
     * For example, byte 0x01 becomes 0x49 and a second pass turns it back into 0x01; a null array
     * fails fast with an explicit message.
     */
    private static void xorDecode(byte[] src) {
        if (src == null) {
            throw new NullPointerException("src == null");
        }
        for (int i = 0; i < src.length; i++) {
            src[i] ^= XOR_KEY;
        }
    }

    /**
     * Reads in 1024-byte chunks; try-with-resources closes both streams even when open or read
     * throws, and the IOException reaches the caller.
     */
    private static byte[] readAssetBytes(Resources resources) throws IOException {
        try (InputStream is = new BufferedInputStream(resources.getAssets().open(ASSET_NAME));
            ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            return baos.toByteArray();
        }
    }
}
