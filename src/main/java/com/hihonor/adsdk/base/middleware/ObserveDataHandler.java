/*
 * Receives events pushed by the remote side through the SdkController binder stub and hands them
 * to local DataObserver objects. registerObserver files each observer under the Class returned by
 * its getDataClass(); onSdkEvent resolves the class named in the event bundle, parses the JSON
 * content into that class once, and passes the same object to every observer in that class's list.
 * Lists are CopyOnWriteArrayList so delivery can iterate while observers are added or removed.
 */
package com.hihonor.adsdk.base.middleware;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.adsdk.base.middleware.builder.DataObserver;
import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.safe.SafeConcurrentMap;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.mms.ads.ipc.SdkController;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public class ObserveDataHandler extends SdkController.Stub {

    private static final String TAG = "ObserveDataHandler";

    private final SafeConcurrentMap<Class<?>, List<DataObserver<?>>> mObserverMap =
            new SafeConcurrentMap<>();

    @Override
    public void onSdkEvent(int id, Bundle bundle) throws RemoteException {
        AdLogger.debug(TAG, "onSdkEvent");
        // The name must be fully qualified for Class.forName, and lookup matches the exact Class
        // only, so observers registered for a superclass receive nothing.
        String dataClassStr = bundle.getString("key_class");
        if (TextUtils.isEmpty(dataClassStr)) {
            AdLogger.info(TAG, "dataClassStr is empty");
            return;
        }
        Class<?> dataClass;
        try {
            dataClass = Class.forName(dataClassStr);
        } catch (ClassNotFoundException e) {
            AdLogger.info(TAG, "dataClassStr is error" + dataClassStr);
            return;
        }
        List<DataObserver<?>> dataObservers = mObserverMap.get(dataClass);
        if (CollectionUtils.isEmpty(dataObservers)) {
            AdLogger.info(TAG, "observer is null");
            return;
        }

        String dataObjectStr = bundle.getString("key_content");
        Object dataObj = JsonUtils2.fromJson(dataObjectStr, dataClass);

        for (DataObserver dataObserver : dataObservers) {
            dataObserver.onDataReceived(dataObj);
        }
    }

    /**
     * 注册回调，服务端发来event后回调给客户端
     */
    public synchronized void registerObserver(DataObserver<?> observer) {
        Class<?> dataClass = observer.getDataClass();
        List<DataObserver<?>> dataObservers = mObserverMap.get(dataClass);
        // An absent or empty list is replaced by a new one; registering the same observer twice
        // means it is called twice per event.
        if (CollectionUtils.isEmpty(dataObservers)) {
            dataObservers = new CopyOnWriteArrayList<>();
            dataObservers.add(observer);
            mObserverMap.put(dataClass, dataObservers);
        } else {
            dataObservers.add(observer);
        }
    }

    /**
     * 取消观察者
     */
    public void unRegisterObserver(DataObserver<?> observer) {
        Class<?> dataClass = observer.getDataClass();
        List<DataObserver<?>> dataObservers = mObserverMap.get(dataClass);
        if (!CollectionUtils.isEmpty(dataObservers)) {
            // Removes one occurrence only; an emptied list stays in the map until the next
            // registration replaces it.
            dataObservers.remove(observer);
        }
    }
}
