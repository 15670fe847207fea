// Stand-in for the Honor ads kit (荣耀广告): base of an ad loader: its slot, listener and state.
package com.hihonor.mms.ads.ppskit.adload;

import com.hihonor.mms.ads.ppskit.base.bean.BaseAdInfoResp;

abstract class AdLoader {

    protected String slotId;
    protected AdLoadListener listener;
    protected boolean preCacheVideo;

    public abstract boolean isLoaded();

    protected abstract boolean isSupportPreCache();

    protected abstract int getState();

    protected abstract void onLoadResult(int code, String msg, BaseAdInfoResp baseAdInfoResp);

    /** Videos are pre-cached when the loader supports it and the request asked for it. */
    protected boolean isPreCacheVideo() {
        return isSupportPreCache() && preCacheVideo;
    }

    protected void handleResult(BaseAdInfoResp baseAdInfoResp) {
    }
}
