/*
 * Chooses between the plugin and host strategies and forwards context, provider, download and
 * resource calls to the active one. init must run first: it sets the flag from the context's
 * package name and stores that context in the host strategy. The host strategy also serves as the
 * fallback whenever the active strategy throws for a context request. Both strategies are created
 * lazily on first use and then reused.
 */
package com.hihonor.mms.ads.ppskit.base.strategy

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.hihonor.adsdk.common.log.AdLogger
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean

/**
 *StrategyControl
 *
 */
object StrategyControl {
    private const val TAG = "StrategyControl"
    /**
     * Starts true, so before init the plugin strategy is active; true selects PluginStrategy and
     * false HostStrategy.
     */
    private val hostAppFlag = AtomicBoolean(true)

    private val hostLazy = lazy { HostStrategy() }
    private val hostStrategy get() = hostLazy.value

    private val pluginLazy = lazy { PluginStrategy() }
    private val pluginStrategy get() = pluginLazy.value

    // Running inside the Honor ID package means the plugin environment is used
    private val currentStrategy: Strategy
        get() = if (hostAppFlag.get()) {
            pluginStrategy
        } else {
            hostStrategy
        }

    /**
     * init
     *
     * @param context context
     */
    fun init(context: Context) {
        AdLogger.i(TAG, "init: context.packageName:" + context.packageName)
        // Calling init again re-evaluates the flag and replaces the stored context.
        hostAppFlag.set(context.packageName == "com.hihonor.id")

        hostStrategy.setContext(context)
    }

    /**
     * getHostContext
     *
     * @return context
     */
    fun getHostContext(): Context {
        return try {
            // If the active strategy throws, the context stored by init is returned instead; that
            // fallback itself throws if init never ran.
            currentStrategy.getHostContext()
        } catch (throwable: Throwable) {
            AdLogger.e(TAG, "getHostContext exception ${throwable.message}")
            hostStrategy.getHostContext()
        }
    }

    /**
     * pauseDownloads
     *
     */
    fun pauseDownloads() {
        currentStrategy.pauseDownloads()
    }

    /**
     * isHostApp
     *
     * @return boolean
     */
    fun isHostApp(): Boolean {
        return hostAppFlag.get()
    }

    /**
     * getMMSCursor
     *
     * @param uri uri
     * @param projection projection
     * @return Cursor
     */
    fun queryCursor(uri: Uri, projection: Array<String>): Cursor? {
        return try {
            // Exceptions become null, so callers such as SecInfoManager cannot tell a failed query
            // from a provider returning no cursor.
            currentStrategy.query(uri, projection)
        } catch (throwable: Throwable) {
            AdLogger.e(TAG, "getMMSCursor exception ${throwable.message}")
            null
        }
    }

    /**
     * getContext
     *
     * @return context
     */
    fun getContext(): Context {
        return try {
            currentStrategy.getContext()
        } catch (throwable: Throwable) {
            AdLogger.e(TAG, "getContext exception ${throwable.message}")
            hostStrategy.getContext()
        }
    }

    /**
     * getIdentifier
     *
     * @param name name
     * @param defType defType
     * @param defPackage defPackage
     * @return Int
     */
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getIdentifier(name: String?, defType: String?, defPackage: String?): Int {
        // Unlike the context getters there is no fallback here, so reflection exceptions from the
        // plugin path reach the caller.
        val identifier = currentStrategy.getIdentifier(name, defType, defPackage)
        AdLogger.i(TAG, "getIdentifier result: $identifier")
        return identifier
    }

    /**
     * isAdActivity
     *
     * @return boolean
     */
    fun isAdActivity(activity: Activity?): Boolean {
        // Chosen by the activity's own package rather than the flag, so a null activity or any
        // other package goes to HostStrategy, which returns true.
        val ifAdActivity: Boolean = if (activity?.packageName == "com.hihonor.id") {
            pluginStrategy.isAdActivity(activity)
        } else {
            hostStrategy.isAdActivity(activity)
        }
        AdLogger.d(TAG, "ifAdActivity = $ifAdActivity packageName = ${activity?.packageName}")
        return ifAdActivity
    }
}
