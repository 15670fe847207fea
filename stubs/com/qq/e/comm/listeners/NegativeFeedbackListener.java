// Stand-in for the Tencent GDT (优量汇) ad SDK: the user's complaint about an ad was sent.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {

    void onComplainSuccess();
}
