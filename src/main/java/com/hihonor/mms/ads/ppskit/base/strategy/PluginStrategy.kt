/*
 * Strategy for running as a RePlugin plugin: contexts come from RePlugin, provider queries go
 * through PluginProviderClient, and resource lookups use the host context's resources. It keeps no
 * state of its own, so each call asks RePlugin afresh.
 */
package com.hihonor.mms.ads.ppskit.base.strategy

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.hihonor.mms.ads.ppskit.base.download.DownloadManager
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.loader.p.PluginProviderClient
import java.lang.reflect.InvocationTargetException
import java.util.Objects

class PluginStrategy : Strategy {
    override fun query(
        uri: Uri,
        projection: Array<String>
    ): Cursor? {
        return PluginProviderClient.query(
            getContext(),
            uri,
            projection,
            null,
            null,
            null
        )
    }

    override fun getContext(): Context {
        return RePlugin.getPluginContext()
    }

    override fun getHostContext(): Context {
        return RePlugin.getHostContext()
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getIdentifier(
        name: String?,
        defType: String?,
        defPackage: String?
    ): Int {
        // For the "android" package the lookup is done by reflection on the host Resources object;
        // a non-Int result becomes 0, and reflection failures propagate as the declared
        // exceptions.
        return if (TextUtils.equals(defPackage, "android")) {
            getHostContext().resources.javaClass.getMethod(
                "getIdentifier", String::class.java,
                String::class.java, String::class.java
            ).invoke(getHostContext().resources, name, defType, defPackage) as? Int ?: 0
        } else {
            getHostContext().resources.getIdentifier(name, defType, defPackage)
        }
    }

    override fun pauseDownloads() {
        DownloadManager.getInstance().pausePluginDownloads()
    }

    override fun isAdActivity(activity: Activity?): Boolean {
        Objects.isNull(activity)
        // A null activity returns false; otherwise the class name must contain the ppskit package
        // string, so activities from other packages also return false.
        val name = activity?.javaClass?.name ?: return false
        return name.contains("com.hihonor.mms.ads.ppskit")
    }
}
