// Stand-in for the Honor ads kit (荣耀广告): outcome of an ad load.
package com.hihonor.mms.ads.ppskit.adload;

import com.hihonor.mms.ads.ppskit.base.bean.BaseAdInfoResp;

public interface AdLoadListener {

    void onAdLoaded(int code, String message, BaseAdInfoResp baseAdInfoResp);

    void onFailed(String code, String msg);
}
