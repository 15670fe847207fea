// Stand-in for Honor ID's router (com.hihonor.id.router), which reaches other apps' providers and
// services through Honor ID. Without Honor ID the calls go to the system directly.
package com.hihonor.id.router;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;

public class Router {

    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
    }

    public static boolean bindService(Context context, Intent service, ServiceConnection conn, int flags) {
        return context.bindService(service, conn, flags);
    }
}
