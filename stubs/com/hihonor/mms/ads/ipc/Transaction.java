// Stand-in for the Honor ads SDK (荣耀广告) IPC: one command to the ads service, as the emitters
// send it. The defaults join the names the senders use to the ones a transaction defines.
package com.hihonor.mms.ads.ipc;

import java.util.List;

public interface Transaction {

    String getCode();

    BaseRemoteContract createContract();

    BaseRemoteContract getRemoteContract();

    int getRetryCount();

    Scheduler getProcessor();

    Scheduler getRemoteMode();

    RemoteCallResultCallback getCallback();

    List<AbsPPSServiceApiInterceptor> getInterceptors();

    boolean isEnabled();

    boolean isActive();

    long getTimeout();

    void clear();

    void execute();

    default String getCmd() {
        return getCode();
    }

    default String getTransactionId() {
        return getCode();
    }

    default BaseRemoteContract getContract() {
        return getRemoteContract();
    }

    default int getScene() {
        return 0;
    }

    default Scheduler getScheduler() {
        return getProcessor();
    }

    default Scheduler getCallbackScheduler() {
        return getRemoteMode();
    }

    default Scheduler getReportScheduler() {
        return Schedulers.getDefault();
    }

    default Scheduler getJumpScheduler() {
        return Schedulers.REMOTE_MODE;
    }

    /** The stand-in has no ads service to require. */
    default boolean isPpsRequired() {
        return false;
    }

    default boolean isSchedulable() {
        return true;
    }
}
