/*
 * Turns a command code and its JSON parameters into a typed remote contract and hands it to
 * ContractDispatcher. parseContract picks the contract class from the command string and
 * deserializes through AdListenerParamConverter. For contracts that carry a slot or an ad, it
 * copies the contract's sdkContext onto that nested object before dispatch. Unknown commands or
 * failed parsing return null without dispatching.
 */
package com.hihonor.mms.ads.ppskit

import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadContract
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadTimeContract
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract
import com.hihonor.mms.ads.ipc.bean.contract.EventContract
import com.hihonor.mms.ads.ipc.bean.contract.ExposeContract
import com.hihonor.mms.ads.ipc.bean.contract.InitContract
import com.hihonor.mms.ads.ipc.bean.contract.JumpContract
import com.hihonor.mms.ads.ipc.bean.contract.NotificationContract
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter
import com.hihonor.mms.ads.ppskit.base.util.ContractDispatcher

class RemoteContractParser {
    companion object {
        /**
         * Each matched command yields one contract type; for example cmd "10014" with a JSON body
         * becomes an ExposeContract whose ad receives the contract's sdkContext, and that contract
         * is then dispatched and returned.
         */
        fun parseContract(
            cmd: String,
            paramsJson: String?
        ): BaseRemoteContract? {
            val baseContract: BaseRemoteContract? =
                when (cmd) {
                    "10013" -> AdListenerParamConverter.fromJson(
                        paramsJson,
                        InitContract::class.java
                    )

                    "10010" -> AdListenerParamConverter.fromJson(
                        paramsJson,
                        AdLoadContract::class.java
                    )?.apply {
                        // The apply block runs only when deserialization produced an object; a
                        // missing slot is skipped silently.
                        slot?.setSdkContext(this.sdkContext)
                    }

                    "10017" -> AdListenerParamConverter.fromJson(
                        paramsJson,
                        AdLoadTimeContract::class.java
                    )

                    "10014" -> AdListenerParamConverter.fromJson(
                        paramsJson,
                        ExposeContract::class.java
                    )?.apply {
                        // Expose, click, jump and event contracts share this step, so the ad can
                        // later be handled on its own with the contract-level sdkContext.
                        ad?.setSdkContext(this.sdkContext)
                    }

                    "10015" -> AdListenerParamConverter.fromJson(
                        paramsJson,
                        ClickContract::class.java
                    )?.apply {
                        ad?.setSdkContext(this.sdkContext)
                    }

                    "10016" -> AdListenerParamConverter.fromJson(
                        paramsJson,
                        JumpContract::class.java
                    )?.apply {
                        ad?.setSdkContext(this.sdkContext)
                    }

                    "10018" ->
                        AdListenerParamConverter.fromJson(
                            paramsJson,
                            NotificationContract::class.java
                        )

                    "10011" -> {
                        AdListenerParamConverter.fromJson(
                            paramsJson,
                            EventContract::class.java
                        )?.apply {
                            ad?.setSdkContext(this.sdkContext)
                        }
                    }

                    else -> {
                        // Unrecognised command strings lead to the early return below, so nothing
                        // is dispatched for them.
                        null
                    }
                }
            if (baseContract == null) {
                return null
            }
            // Dispatch happens before returning, so the caller receives a contract that has
            // already been passed on.
            ContractDispatcher.dispatch(baseContract)
            return baseContract
        }
    }
}
