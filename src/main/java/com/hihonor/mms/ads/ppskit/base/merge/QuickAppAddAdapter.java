/*
 * Merges a batch of stored tracks into a single POST track for the quick-app-add URL. mergeBodies
 * runs appendSubBody on each track's body, which holds a JSON array, and concatenates every JSON
 * object found into one array. mergeTracks then builds a fresh AdTrack around that array and tags
 * it with the record ids of all input tracks. A null or empty input, or a batch that yields no
 * objects, produces null instead of a list.
 */
package com.hihonor.mms.ads.ppskit.base.merge;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.adsdk.common.util.id.TrackIdGenerator;
import com.hihonor.mms.ads.ppskit.base.dp.entity.AdTrack;
import com.hihonor.mms.ads.ppskit.config.UrlConstants;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickAppAddAdapter extends TrackMergeAdapter {
    /**
     * Non-object elements are skipped. An unparsable body is logged and adds nothing, and the
     * caller still goes on to the next track.
     */
    private void appendSubBody(JSONArray jsonArray, String str) {
        try {
            AdLogger.debug(getTag(), "mergeSubBody enter. ");
            JSONArray subArray = new JSONArray(str);
            if (subArray.length() <= 0) {
                AdLogger.debug(getTag(), "mergeSubBody parse trackBody json array length is 0. ");
                return;
            }
            for (int i = 0; i < subArray.length(); i++) {
                JSONObject subObject = subArray.optJSONObject(i);
                if (subObject == null) {
                    AdLogger.debug(getTag(), "mergeSubBody subJsonObj is null continue. ");
                } else {
                    jsonArray.put(subObject);
                }
            }
        } catch (JSONException e) {
            AdLogger.error(getTag(), "parse trackBody json array error. " + e.getMessage());
        }
    }

    /**
     * Every input track's id is collected, including tracks whose body added no objects; ids 5 and
     * 7 give "[5,7]".
     */
    private String buildRecordIds(List<AdTrack> list) {
        JSONArray recordIds = new JSONArray();
        for (AdTrack adTrack : list) {
            recordIds.put(adTrack.getRecordId());
        }
        return recordIds.toString();
    }

    /**
     * Objects keep input order: bodies [a,b] and [c] merge to [a,b,c].
     */
    private JSONArray mergeBodies(List<AdTrack> list) {
        AdLogger.debug(getTag(), "mergeAnyBody enter.");
        JSONArray mergedArray = new JSONArray();
        for (AdTrack adTrack : list) {
            appendSubBody(mergedArray, adTrack.getBody());
        }
        return mergedArray;
    }

    @Override // com.hihonor.mms.ads.ppskit.base.merge.TrackMergeAdapter
    protected String getTag() {
        return "QuickAppAddAdapter";
    }

    @Override // com.hihonor.mms.ads.ppskit.base.merge.TrackMergeAdapter
    protected List<AdTrack> mergeTracks(List<AdTrack> list) {
        AdLogger.debug(getTag(),
                "QuickAppAddAdapter# merge enter. adTrackList.size = " + CollectionUtils.size(list));
        // Null is returned here rather than an empty list, matching the no-content case below.
        if (CollectionUtils.isEmpty((Collection) list)) {
            return null;
        }
        JSONArray mergeBodies = mergeBodies(list);
        // Reached when every body was empty, unparsable or free of objects.
        if (mergeBodies.length() <= 0) {
            AdLogger.debug(getTag(),
                    "QuickAppAddAdapter# merge mergeJsonArray length is 0. ");
            return null;
        }
        // One timestamp serves as both the creation time and the report time.
        long currentTimeMillis = System.currentTimeMillis();
        AdTrack adTrack = new AdTrack();
        adTrack.setBody(mergeBodies.toString());
        adTrack.setTrackUrl(UrlConstants.QUICK_APP_ADD_URL);
        adTrack.setTime(currentTimeMillis);
        adTrack.setRecordIds(buildRecordIds(list));
        adTrack.setReportState(0);
        adTrack.setReportTime(currentTimeMillis);
        adTrack.setReportCnt(0);
        adTrack.setUrlType(2);
        adTrack.setMethod("POST");
        // The id is generated only after every other field is set, so the generator receives the
        // finished track.
        adTrack.setId(TrackIdGenerator.generate(adTrack));
        return Collections.singletonList(adTrack);
    }

    @Override // com.hihonor.mms.ads.ppskit.base.merge.TrackMergeAdapter
    protected void onMaxRetryReached(List<AdTrack> list) {
        AdLogger.warn(getTag(), (Object) "Will be have adTrack repay report fail count more than max count.");
    }

    @Override // com.hihonor.mms.ads.ppskit.base.merge.TrackMergeAdapter
    protected int getMaxRetryCount() {
        return 2;
    }
}
