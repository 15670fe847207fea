// Stand-in for RePlugin (360's plug-in framework): a provider query from a plug-in. Outside a
// RePlugin host it is a plain provider query.
package com.qihoo360.replugin.loader.p;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PluginProviderClient {

    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
