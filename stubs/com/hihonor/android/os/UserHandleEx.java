// Stand-in for Honor's system API (MagicOS UserHandleEx): the current user's id.
package com.hihonor.android.os;

import android.os.Process;

public class UserHandleEx {

    private static final int PER_USER_RANGE = 100000;

    public static int myUserId() {
        return Process.myUid() / PER_USER_RANGE;
    }
}
