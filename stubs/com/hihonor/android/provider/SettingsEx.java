// Stand-in for Honor's system API (MagicOS SettingsEx): secure settings, read for the current user.
package com.hihonor.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public class SettingsEx {

    public static final class Secure {
        public static int getIntForUser(ContentResolver resolver, String name, int def, int userId) {
            return Settings.Secure.getInt(resolver, name, def);
        }
    }
}
