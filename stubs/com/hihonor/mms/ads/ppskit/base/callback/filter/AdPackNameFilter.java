// Stand-in for the Honor ads kit (荣耀广告): drops ads by their app's package name. The stand-in
// gets no package rules from an ad server, so no ad is dropped.
package com.hihonor.mms.ads.ppskit.base.callback.filter;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.List;

public class AdPackNameFilter implements AdFilterChain.AdFilter {

    @Override
    public void filter(List<BaseAdInfo> ads) {
    }
}
