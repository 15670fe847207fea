/*
 * Exposes three fixed keys: each getter passes its own encoded literal to StringHelper.convert and
 * returns the result, keeping no state.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import com.hihonor.adsdk.common.util.StringHelper;

/** KitKeys */
public class KitKeys {
    public static String getFirstKey() {
        return StringHelper.convert("aHVhd2Vp");
    }

    public static String getSecondKey() {
        return StringHelper.convert("ZW11aQ");
    }

    public static String getThirdKey() {
        return StringHelper.convert("RW11aQ");
    }
}
