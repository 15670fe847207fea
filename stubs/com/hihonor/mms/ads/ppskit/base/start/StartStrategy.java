// Stand-in for the Honor ads kit (荣耀广告): a way of starting an ad's app or deep link.
package com.hihonor.mms.ads.ppskit.base.start;

public interface StartStrategy {

    void start(StartCallback callback);

    String getLoadUrl();
}
