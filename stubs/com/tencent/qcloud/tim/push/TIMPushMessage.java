// Stand-in for Tencent Cloud TIMPush (push notifications): one received push message.
package com.tencent.qcloud.tim.push;

public class TIMPushMessage {

    private final String messageID;
    private final String title;
    private final String desc;

    public TIMPushMessage(String messageID, String title, String desc) {
        this.messageID = messageID;
        this.title = title;
        this.desc = desc;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
