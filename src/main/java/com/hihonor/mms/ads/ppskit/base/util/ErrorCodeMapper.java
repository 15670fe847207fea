/*
 * Translates an internal load result code, optionally refined by a sub-code and a response code,
 * into the reported error code. The shorter overloads pass -1 as the sub-code and "" as the
 * response code. Any code not listed maps to -1.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.text.TextUtils;

public class ErrorCodeMapper {

    public static int mapErrorCode(int errorCode) {
        return mapErrorCode(errorCode, -1, "");
    }

    public static int mapErrorCode(int errorCode, String responseCode) {
        return mapErrorCode(errorCode, -1, responseCode);
    }

    public static int mapErrorCode(int errorCode, int subErrorCode) {
        return mapErrorCode(errorCode, subErrorCode, "");
    }

    // Maps an internal load result code to the reported error code.
    public static int mapErrorCode(int errorCode, int subErrorCode, String responseCode) {
        switch (errorCode) {
            case 0:
                // For code 0 the result depends only on whether a response code exists: an empty
                // or null one gives 110, and any other gives 111.
                if (TextUtils.isEmpty(responseCode)) {
                    return 110;
                }
                return 111;
            case 1:
                return 1;
            case 2:
                return 0;
            case 3:
                // For code 3, sub-codes 1, 2 and 3 map to 107, 109 and 108. Any other sub-code,
                // including the default -1, gives 2.
                if (subErrorCode == 3) {
                    return 108;
                } else if (subErrorCode == 2){
                    return 109;
                } else if (subErrorCode == 1){
                    return 107;
                }
                return 2;
            case 4:
                return 6;
            case 5:
                return 5;
            case 103:
                return 3;
            default:
                return -1;
        }
    }
}
