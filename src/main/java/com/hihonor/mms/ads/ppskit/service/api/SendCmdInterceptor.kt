/*
 * Final sendCmd step: passes the command to ServiceDispatcher and wraps any caller callback. If
 * delivering a result throws, the error is reported and logged instead of reaching the dispatcher.
 * Exceptions from the dispatch itself are caught as well and reported with the command name.
 */
package com.hihonor.mms.ads.ppskit.service.api

import android.os.Bundle
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ErrorReporter
import com.hihonor.mms.ads.ppskit.base.util.RemoteProxy
import com.hihonor.mms.ads.ppskit.dispatch.ServiceDispatcher

class SendCmdInterceptor: AbsPPSServiceApiInterceptor() {
    override fun sendCmd(cmdName: String?, args: Bundle?, callback: RemoteCallResultCallback?) {
        try {
            ServiceDispatcher.handleRequest(cmdName, args,
                if(callback==null){ null } else object : RemoteCallResultCallback.Default() {
                    override fun onResult(code: String?, message: String?, result: Bundle?) {
                        try {
                            callback.onResult(code, message, result)
                        } catch (e: Throwable) {
                            ErrorReporter(
                                errorMsg = "RemoteDelegate invoke error: ${e.message}",
                                throwable = e
                            ).report()
                            AdLogger.e(RemoteProxy.tag, "sendcmd error $cmdName： error:${e.message}")
                        }
                    }
                })
        } catch (e: Exception) {
            // Only Exception is caught here, so an Error thrown synchronously by the dispatch
            // still propagates to the caller.
            ErrorReporter(cmd = cmdName, errorMsg = e.message).report()
            AdLogger.i(TAG, "dispatch error= $cmdName ---" + e.message)
        }
    }
}
