// Stand-in for the Honor ads kit (荣耀广告): runs ad filters one after the other on a list.
package com.hihonor.mms.ads.ppskit.base.callback.filter;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public class AdFilterChain {

    private final List<AdFilter> filters = new ArrayList<>();

    public void addFilter(AdFilter filter) {
        filters.add(filter);
    }

    public void filter(List<BaseAdInfo> ads) {
        for (AdFilter filter : filters) {
            filter.filter(ads);
        }
    }

    /** Removes from the list the ads it does not let through. */
    public interface AdFilter {
        void filter(List<BaseAdInfo> ads);
    }
}
