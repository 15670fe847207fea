// Stand-in for the Honor ads kit (荣耀广告): merges stored tracking reports into fewer requests.
package com.hihonor.mms.ads.ppskit.base.merge;

import com.hihonor.mms.ads.ppskit.base.dp.entity.AdTrack;

import java.util.List;

public abstract class TrackMergeAdapter {

    protected abstract String getTag();

    protected abstract List<AdTrack> mergeTracks(List<AdTrack> list);

    protected abstract void onMaxRetryReached(List<AdTrack> list);

    protected abstract int getMaxRetryCount();
}
