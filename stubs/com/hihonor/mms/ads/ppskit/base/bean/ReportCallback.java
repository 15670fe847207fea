// Stand-in for the Honor ads kit (荣耀广告): outcome of a report.
package com.hihonor.mms.ads.ppskit.base.bean;

public interface ReportCallback<T> {

    void onSuccess(T item);

    void onFailure(T item);
}
