// Stand-in for the MIUI device identifier SDK (小米 OAID): asks the MIUI system id provider, as
// the SDK does; off MIUI (no provider class) the answer is null.
package com.miui.deviceid;

import android.content.Context;

import java.lang.reflect.Method;

public class IdentifierManager {

    public static String getOAID(Context context) {
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Method getOAID = provider.getMethod("getOAID", Context.class);
            Object value = getOAID.invoke(provider.getDeclaredConstructor().newInstance(), context);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
