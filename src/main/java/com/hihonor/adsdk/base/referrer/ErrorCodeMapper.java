package com.hihonor.adsdk.base.referrer;

import android.text.TextUtils;

/**
 * 错误码映射器
 *
 */
public class ErrorCodeMapper {

    /**
     * 将业务错误码映射到增强错误码
     *
     * @param errorCode 业务错误码
     * @return 增强错误码
     */
    public static int mapErrorCode(int errorCode) {
        // Passing -1 as the ad type matches none of the typed branches, so code 3 maps to 2. The
        // empty message makes code 0 map to 110.
        return mapErrorCodeFull(errorCode, -1, "");
    }

    /**
     * 将业务错误码映射到增强错误码，并考虑错误消息
     *
     * @param errorCode 业务错误码
     * @param errorMsg 错误消息
     * @return 增强错误码
     */
    public static int mapErrorCodeWithMessage(int errorCode, String errorMsg) {
        return mapErrorCodeFull(errorCode, -1, errorMsg);
    }

    /**
     * 将业务错误码映射到增强错误码，并考虑广告类型
     *
     * @param errorCode 业务错误码
     * @param adType 广告类型
     * @return 增强错误码
     */
    public static int mapErrorCodeWithType(int errorCode, int adType) {
        return mapErrorCodeFull(errorCode, adType, "");
    }

    /**
     * 完整的错误码映射方法
     *
     * @param errorCode 业务错误码
     * @param adType 广告类型
     * @param errorMsg 错误消息
     * @return 增强错误码，未知错误码返回-1
     */
    public static int mapErrorCodeFull(int errorCode, int adType, String errorMsg) {
        switch (errorCode) {
            case 103:
                return 3;
            case 0:
                // A null or empty message gives 110; any non-empty message gives 111.
                if (TextUtils.isEmpty(errorMsg)) {
                    return 110;
                } else {
                    return 111;
                }
            case 1:
                return 1;
            case 2:
                return 0;
            case 3:
                // Only ad types 1, 2 and 3 get dedicated codes; any other type falls back to 2.
                if (adType == 3) {
                    return 108;
                } else if (adType == 2) {
                    return 109;
                } else if (adType == 1) {
                    return 107;
                } else {
                    return 2;
                }
            case 4:
                return 6;
            case 5:
                return 5;
            default:
                return -1;
        }
    }
}
