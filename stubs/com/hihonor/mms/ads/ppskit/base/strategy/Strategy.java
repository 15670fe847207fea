// Stand-in for the Honor ads kit (荣耀广告): where the kit finds its contexts, providers and
// resources: in a host app or inside Honor ID's plug-in environment.
package com.hihonor.mms.ads.ppskit.base.strategy;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.InvocationTargetException;

public interface Strategy {

    Context getContext();

    Context getHostContext();

    Cursor query(Uri uri, String[] projection);

    boolean isAdActivity(Activity activity);

    void pauseDownloads();

    int getIdentifier(String name, String defType, String defPackage)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
