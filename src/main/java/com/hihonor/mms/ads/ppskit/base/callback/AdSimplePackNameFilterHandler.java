/*
 * Filters a list of cached ad entries through a chain made of a block-list filter and a
 * package-name filter, then returns the result. The filters work on a copy, so the caller's list
 * keeps its entries. An empty input list, or a missing context from PpsHnAds, yields a new empty
 * list instead of null.
 */
package com.hihonor.mms.ads.ppskit.base.callback;

import android.content.Context;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.callback.filter.AdBlockListFilter;
import com.hihonor.mms.ads.ppskit.base.callback.filter.AdFilterChain;
import com.hihonor.mms.ads.ppskit.base.callback.filter.AdPackNameFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * 广告包名过滤handler
 */
public class AdSimplePackNameFilterHandler {

    private static final String TAG = "AdSimplePackNameFilterHandler";

    /**
     * 包名过滤
     */
    public static List<BaseAdInfo> adDirectDataFilteredByPackName(List<BaseAdInfo> adCacheList) {
        // Empty input returns a fresh empty list, so callers can use the result without a null
        // check.
        if (CollectionUtils.isEmpty((Collection) adCacheList)) {
            AdLogger.warn(TAG, "adDirectDataFilteredByPackName adCacheList is empty");
            return new ArrayList<>();
        }
        Context currentContext = PpsHnAds.get().getContext();
        Objects.isNull(currentContext);
        if (currentContext == null) {
            AdLogger.warn(TAG, "adDirectDataFilteredByPackName context is null");
            return new ArrayList<>();
        }
        // The chain works on this copy, so anything it drops changes only the returned list and
        // not adCacheList.
        List<BaseAdInfo> packNameFilteredDataList = new ArrayList<>(adCacheList);
        AdFilterChain adFilterChain = new AdFilterChain();
        adFilterChain.addFilter(new AdBlockListFilter());
        adFilterChain.addFilter(new AdPackNameFilter());
        adFilterChain.filter(packNameFilteredDataList);
        return packNameFilteredDataList;
    }
}
