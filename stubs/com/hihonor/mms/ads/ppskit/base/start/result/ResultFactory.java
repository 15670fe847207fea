// Stand-in for the Honor ads kit (荣耀广告): a deep link started through the ads kit of Honor's
// system. There is no such kit here, so the start fails.
package com.hihonor.mms.ads.ppskit.base.start.result;

public class ResultFactory {

    public static StartResult createKitResult(String deeplink, String packageName) {
        return new StartResult.StartResultBuilder()
                .setModule(1001)
                .setCode(1005)
                .setType(1)
                .setMsg("no ads kit")
                .build();
    }
}
