/*
 * Runs SDK initialization requests once the local InitManager is ready. An InitContract goes to
 * InitExecutor at once when InitManager reports it is initialized. Otherwise it goes later,
 * through a callback registered with InitManager. Any other contract is only logged.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.contract.InitContract
import com.hihonor.mms.ads.ppskit.base.init.InitManager
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor
import com.hihonor.mms.ads.ppskit.init.InitExecutor

/**
 * 广告初始化处理.
 *
 */
class SdkConfigExecutor : ContractExecutor {

    override fun execute(contract: BaseRemoteContract?, callback: RemoteCallResultCallback?) {
        if (contract is InitContract) {
            // 等待初始化
            if (!InitManager.getInstance().isInit) {
                InitManager.getInstance().addInitCallback(Runnable { executeInit(contract, callback) })
            } else {
                executeInit(contract, callback)
            }
        } else {
            AdLogger.e(TAG, "contract is not InitContract:$contract")
        }
    }

    companion object {
        private const val TAG = "PpsSDKConfigExecute"

        /**
         * The immediate path and the deferred path both come through here, so the contract and
         * callback reach InitExecutor unchanged either way.
         */
        private fun executeInit(contract: InitContract, callback: RemoteCallResultCallback?) {
            InitExecutor.execute(contract, callback)
        }
    }
}
