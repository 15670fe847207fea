// Stand-in for Tencent Cloud TIMPush (push notifications): result of a push call.
package com.tencent.qcloud.tim.push;

public interface TIMPushCallback<T> {

    void onSuccess(T data);

    void onError(int errCode, String errMsg, T data);
}
