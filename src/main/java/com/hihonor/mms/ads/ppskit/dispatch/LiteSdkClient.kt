/*
 * Keeps one client object per SDK package name and a companion registry that creates, finds and
 * closes these clients. Each client holds that package's remote custom controller, SdkController
 * and AdsListener behind RemoteProxy delegates. Callers normally get a client from
 * getOrCreateClient and then set its controllers. Companion helpers look a client up by package
 * and forward events to its SdkController. Closing a client removes it from the registry and
 * notifies the registered ClientCloseListeners once, until reset clears the closed flag.
 */
package com.hihonor.mms.ads.ppskit.dispatch

import android.os.Bundle
import android.os.RemoteException
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.adsdk.common.safe.SafeConcurrentMap
import com.hihonor.adsdk.common.safe.collection.SafeCopyOnWriteList
import com.hihonor.adsdk.common.util.PpsSwitchUtils
import com.hihonor.mms.ads.ipc.AdsListener
import com.hihonor.mms.ads.ipc.IHnCustomController
import com.hihonor.mms.ads.ipc.SdkController
import com.hihonor.mms.ads.ppskit.base.AdsConstants
import com.hihonor.mms.ads.ppskit.base.PpsHnAds
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsReporter
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter
import com.hihonor.mms.ads.ppskit.base.util.RemoteProxy
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Client for a single SDK package; the companion keeps the registry of all clients.
 */
class LiteSdkClient(private val pkg: String) {

    /**
     * Guards onClientClose so that its reporting, removal and listener calls happen once per
     * client; reset makes another close possible.
     */
    private val closed = AtomicBoolean(false)
    private var mHnCustomController: IHnCustomController? by RemoteProxy(IHnCustomController::class.java, pkg)
    private var mSdkController: SdkController? by RemoteProxy(SdkController::class.java, pkg)
    /**
     * The trailing lambda given to this delegate calls onClientClose; RemoteProxy decides when it
     * runs.
     */
    private var mAdsListener: AdsListener? by RemoteProxy(AdsListener::class.java, pkg) { onClientClose() }

    init {
        // When the client is built through getOrCreateClient, this runs before the new client is
        // put in the map, so the logged size does not count it.
        AdLogger.i(TAG, "sdk client init:$pkg----${clients.size}")
        HiAnalyticsReporter(pkg, 0).report()
        // A client for the host app's own package becomes the current client, and from then on
        // sendSdkEventOnce sends nothing.
        if (PpsHnAds.get()?.context?.packageName == pkg) {
            setCurrent(this)
        }
    }

    companion object ClientRegistry {
        val TAG = "LiteSdkClient"
        private val clients = SafeConcurrentMap<String, LiteSdkClient>()
        private val closeListeners = SafeCopyOnWriteList<ClientCloseListener>()
        private var current: LiteSdkClient? = null

        fun getClient(pkg: String): LiteSdkClient? = clients[pkg]

        /**
         * Synchronized so that two callers of this method cannot both build a client for the same
         * package; on a miss it constructs the client, which runs init, and then stores it.
         */
        @Synchronized
        fun getOrCreateClient(pkg: String): LiteSdkClient {
            return clients[pkg] ?: LiteSdkClient(pkg).also { clients[pkg] = it }
        }

        fun getClientList(): List<LiteSdkClient> = clients.map { it.value }

        fun getCurrent(): LiteSdkClient? = current

        fun setCurrent(liteSdkClient: LiteSdkClient) {
            current = liteSdkClient
        }

        fun getCustomController(pkg: String): IHnCustomController? {
            return clients[pkg]?.getCustomController()
        }

        fun getSdkController(pkg: String): SdkController? {
            return clients[pkg]?.getSdkController()
        }

        /**
         * Each client's close removes it from the map and notifies the listeners; clear then drops
         * any entry that is left.
         */
        fun closeAllClients() {
            clients.values.forEach { it.onClientClose() }
            clients.clear()
        }

        fun addCloseListener(listener: ClientCloseListener) {
            // A listener already in the list is not added again, so it is notified once per close.
            if (!closeListeners.contains(listener)) closeListeners.add(listener)
        }

        fun removeCloseListener(listener: ClientCloseListener): Boolean = closeListeners.remove(listener)

        @Throws(RemoteException::class)
        fun sendSdkEvent(pkg: String?, eventType: Int, bundle: Bundle?) {
            // A null pkg, an unknown package or a client without an SdkController sends nothing; a
            // RemoteException from the controller reaches the caller.
            getSdkController(pkg ?: return)?.onSdkEvent(eventType, bundle)
        }

        fun sendSdkEventWithCallback(
            pkg: String?,
            callback: (
                ((Int) -> Unit),
                ((String) -> Unit),
                (((Bundle) -> Unit) -> Unit)
            ) -> Unit
        ) {
            val safePkg = pkg ?: return
            val sdkController = getSdkController(safePkg) ?: return
            // The callback gets three sinks that share this bundle: the message sink and the
            // bundle sink create it when first needed, and the event sink sends whatever exists at
            // that moment. For example, messageSink("x") followed by eventTypeSink(5) sends event
            // 5 with key_desc set to "x", while calling eventTypeSink first sends a null bundle.
            var bundle: Bundle? = null
            // Creates the shared bundle on first use.
            val bundleProvider: () -> Bundle = {
                bundle ?: Bundle().also { bundle = it }
            }
            val eventTypeSink: (Int) -> Unit = { evt ->
                sdkController.onSdkEvent(evt, bundle)
            }
            val messageSink: (String) -> Unit = { msg ->
                bundleProvider().putString("key_desc", msg)
            }
            val bundleSink: ((Bundle) -> Unit) -> Unit = { block -> block(bundleProvider()) }
            callback(eventTypeSink, messageSink, bundleSink)
        }

        interface ClientCloseListener {
            fun onClientClosed(pkg: String)
        }

        fun broadcastEvent(event: Any) {
            // When the converter returns null, nothing is sent to any client.
            val s = AdListenerParamConverter.convert(event) ?: return
            clients.values.forEach {
                // The try covers one client at a time, so a failure for one package is logged and
                // the loop goes on to the next client.
                try {
                    val sdkController = it.getSdkController() ?: return@forEach
                    val bundle = Bundle().apply {
                        putString("key_class", event.javaClass.canonicalName)
                        putString("key_content", s)
                    }
                    sdkController.onSdkEvent(3, bundle)
                } catch (e: Exception) {
                    AdLogger.e(TAG, "post error=${e.message}")
                }
            }
        }
    }

    fun getAdsListener(): AdsListener? = mAdsListener

    fun getCustomController(): IHnCustomController? = mHnCustomController

    fun getSdkController(): SdkController? = mSdkController

    fun getPkg(): String = pkg

    fun reset() {
        closed.compareAndSet(true, false)
    }

    fun sendSdkEventOnce() {
        // Sends only while no current client is set, that is, before a client for the host's own
        // package exists.
        if (current != null) {
            return
        }
        // The send runs through PpsSwitchUtils.execute; a client with no SdkController sends
        // nothing.
        PpsSwitchUtils.execute {
            val sdkController = getSdkController() ?: return@execute
            val bundle = Bundle()
            bundle.putString(AdsConstants.SDK_INFO.key, AdsConstants.SDK_INFO.value.toString())
            sdkController.onSdkEvent(4, bundle)
        }
    }

    fun setCustomController(customController: IHnCustomController?) {
        mHnCustomController = customController
    }

    fun setSdkController(sdkController: SdkController?) {
        mSdkController = sdkController
    }

    fun setAdsListener(adsListener: AdsListener?) {
        mAdsListener = adsListener
    }

    private fun onClientClose() {
        // compareAndSet lets only the first call go on; later calls just log until reset sets the
        // flag back to false.
        if (!closed.compareAndSet(false, true)) {
            AdLogger.i(TAG, "onClientClose second pkg=$pkg")
            return
        }
        AdLogger.i(TAG, "onClientClose pkg=$pkg")
        HiAnalyticsReporter(pkg, 2).report()
        clients.remove(pkg)
        // runCatching wraps the whole loop, so an exception from one listener skips the listeners
        // after it, and the exception's message is reported.
        runCatching {
            closeListeners.forEach { l -> l.onClientClosed(pkg) }
        }.onFailure {
            HiAnalyticsReporter(pkg, 2, errorMsg = it.message).report()
        }
    }
}
