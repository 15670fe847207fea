// Stand-in for the Tencent GDT (优量汇) ad SDK: answer of the app's own download confirmation dialog.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {

    void onConfirm();

    void onCancel();
}
