// Stand-in for Tencent Cloud TIMPush (push notifications): received messages and clicked notifications.
package com.tencent.qcloud.tim.push;

public interface TIMPushListener {

    void onRecvPushMessage(TIMPushMessage message);

    void onNotificationClicked(String ext);
}
