// Stand-in for the Honor ads SDK (荣耀广告) IPC: the schedulers: the calling thread, or one
// background thread for remote calls.
package com.hihonor.mms.ads.ipc;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Schedulers {

    private static Executor remote;

    public static final Scheduler REMOTE_MODE = runnable -> remote().execute(runnable);

    private static final Scheduler DEFAULT = Runnable::run;

    public static Scheduler getDefault() {
        return DEFAULT;
    }

    private static synchronized Executor remote() {
        if (remote == null) {
            remote = Executors.newSingleThreadExecutor();
        }
        return remote;
    }
}
