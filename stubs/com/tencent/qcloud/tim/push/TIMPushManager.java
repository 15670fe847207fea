// Stand-in for Tencent Cloud TIMPush (push notifications). There is no push channel behind the
// stand-in: registration fails and no message ever arrives; listeners are only kept.
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {

    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback<Object> callback) {
        callback.onError(-1, "推送服务不可用", null);
    }

    public void addPushListener(TIMPushListener listener) {
        listeners.add(listener);
    }
}
