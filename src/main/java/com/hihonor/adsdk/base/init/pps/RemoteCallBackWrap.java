/*
 * Base callback for remote calls that turns the JSON under "key_content" in the result bundle into
 * an object of the subclass's type argument and passes it, with the remote code and message, to
 * onResult(PpsResult). The target type is read from the generic superclass, so a subclass must
 * bind T concretely, as in new RemoteCallBackWrap<Foo>() {}. Parsed results are delivered through
 * the scheduler when one is set, otherwise on the calling thread.
 */
package com.hihonor.adsdk.base.init.pps;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.IpcScheduler;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * AdsKit client API from server data Wrapper
 *
 * @param <T> type
 */
public abstract class RemoteCallBackWrap<T> extends RemoteCallResultCallback.Default {
    /**
     * Null means results are delivered on the thread that calls onResult.
     */
    public IpcScheduler scheduler;

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(String code, String msg, Bundle result) throws RemoteException {
        // With no content the result carries only code and message and is delivered directly, even
        // when a scheduler is set.
        if (result == null || TextUtils.isEmpty(result.getString("key_content"))) {
            AdLogger.d("RemoteCallBackWrap", "result is null");
            PpsResult<T> ppsResult = new PpsResult<>();
            ppsResult.setCode(code);
            ppsResult.setMessage(msg);
            onResult(ppsResult);
            return;
        }

        PpsResult<T> ppsResult = new PpsResult<>();
        try {
            Type actualType = null;
            // generic superclass of the concrete subclass
            Type type = getClass().getGenericSuperclass();
            AdLogger.d("RemoteCallBackWrap", "type:" + type);
            // If T is not bound in the subclass declaration, this cast or the lookup fails and the
            // catch below reports code 40001.
            ParameterizedType parameterizedType = (ParameterizedType) (type);
            actualType = parameterizedType.getActualTypeArguments()[0];
            AdLogger.d("RemoteCallBackWrap", "actualType:" + actualType);
            String rs = result.getString("key_content");
            if (!TextUtils.isEmpty(rs)) {
                Object obj;
                // A plain class such as Foo is parsed with fromJson(rs, Class); a parameterized
                // type such as List<Foo> goes through Gson with the full Type.
                if (actualType instanceof Class) {
                    Class<?> tClass = (Class<?>) actualType;
                    AdLogger.d("RemoteCallBackWrap", "tClass:" + tClass.getName());
                    AdLogger.d("realRemoteCallBackWrap", "rs:" + rs);
                    obj = JsonUtils2.fromJson(rs, tClass);
                    AdLogger.e("realRemoteCallBackWrap", "obj:" + obj);
                } else {
                    obj = JsonUtils2.getGson().fromJson(rs, actualType);
                }
                ppsResult.setData((T) obj);
            }
            ppsResult.setCode(code);
            ppsResult.setMessage(msg);
        } catch (Throwable throwable) {
            // Any parse or type failure replaces the remote code with "40001" and the remote
            // message with the exception message.
            ppsResult.setCode("40001");
            ppsResult.setMessage(throwable.getMessage());
        }
        if (scheduler == null) {
            onResult(ppsResult);
        } else {
            scheduler.execute(() -> onResult(ppsResult));
        }
    }

    protected abstract void onResult(PpsResult<T> t);

    /**
     * Sets the scheduler that delivers the result
     *
     * @param scheduler scheduler, or null to deliver on the calling thread
     */
    public void setScheduler(IpcScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
