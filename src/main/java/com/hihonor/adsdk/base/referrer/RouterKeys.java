/*
 * Returns three fixed strings, each decoded from an encoded literal by StringHelper.decode on
 * every call, with nothing cached.
 */
package com.hihonor.adsdk.base.referrer;

import com.hihonor.adsdk.common.util.StringHelper;

public class RouterKeys {

    public static String getDecodedName() {
        return StringHelper.decode("aHVhd2Vp");
    }

    public static String getDecodedTag() {
        return StringHelper.decode("ZW11aQ");
    }

    public static String getDecodedLabel() {
        return StringHelper.decode("RW11aQ");
    }
}
