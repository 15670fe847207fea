// Stand-in for the Honor ads SDK (荣耀广告) IPC: where a result is delivered.
package com.hihonor.mms.ads.ipc;

public interface IpcScheduler {

    void execute(Runnable runnable);
}
