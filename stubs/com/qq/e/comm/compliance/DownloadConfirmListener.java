// Stand-in for the Tencent GDT (优量汇) ad SDK: lets the app show its own dialog before an ad starts a download.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {

    void onDownloadConfirm(Activity context, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
