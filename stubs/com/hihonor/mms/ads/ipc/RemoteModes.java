// Stand-in for the Honor ads SDK (荣耀广告) IPC: the remote modes a transaction can ask for.
package com.hihonor.mms.ads.ipc;

public final class RemoteModes {

    public static final Scheduler MODE_A = Schedulers.REMOTE_MODE;
    public static final Scheduler MODE_B = Schedulers.REMOTE_MODE;
    public static final Scheduler MODE_DEFAULT = Schedulers.getDefault();
}
