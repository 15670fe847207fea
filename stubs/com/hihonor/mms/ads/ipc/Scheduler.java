// Stand-in for the Honor ads SDK (荣耀广告) IPC: where a transaction runs.
package com.hihonor.mms.ads.ipc;

public interface Scheduler extends IpcScheduler {
}
