// Stand-in for the Honor ads SDK (荣耀广告): a new id for a tracking record.
package com.hihonor.adsdk.common.util.id;

import com.hihonor.mms.ads.ppskit.base.dp.entity.AdTrack;

import java.util.UUID;

public class TrackIdGenerator {

    public static String generate(AdTrack adTrack) {
        return UUID.randomUUID().toString();
    }
}
