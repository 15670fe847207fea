// Stand-in for the Honor ads kit (荣耀广告): outcome of a start.
package com.hihonor.mms.ads.ppskit.base.start;

import com.hihonor.mms.ads.ppskit.base.start.result.StartResult;

public interface StartCallback {

    void onResult(StartResult result);
}
