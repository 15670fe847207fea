// Stand-in for the Honor ads SDK (荣耀广告): an observer of one kind of data the ads service
// pushes.
package com.hihonor.adsdk.base.middleware.builder;

public interface DataObserver<T> {

    Class<T> getDataClass();

    void onDataReceived(T data);

    /** What is observed, named for the log. */
    default Class<T> getAd() {
        return getDataClass();
    }
}
