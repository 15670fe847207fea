/*
 * Strategy for running directly in an app rather than as a plugin: it holds the context given by
 * StrategyControl.init, queries providers through Router, pauses host downloads and resolves
 * resources from that context.
 */
package com.hihonor.mms.ads.ppskit.base.strategy

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.hihonor.id.router.Router
import com.hihonor.mms.ads.ppskit.base.download.DownloadManager

class HostStrategy : Strategy {
    private var context: Context? = null
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * Both context getters throw NullPointerException until setContext has received a non-null
     * context; currentContext is the non-throwing alternative.
     */
    override fun getContext(): Context {
        return context!!
    }

    override fun getHostContext(): Context {
        return context!!
    }

    fun currentContext(): Context? {
        return context
    }

    override fun query(
        uri: Uri,
        projection: Array<String>
    ): Cursor? {
        return Router.query(
            getContext(),
            uri,
            projection,
            null,
            null
        )
    }

    /**
     * Every activity, including null, counts as an ad activity here.
     */
    override fun isAdActivity(activity: Activity?): Boolean {
        return true
    }

    override fun pauseDownloads() {
        DownloadManager.getInstance().pauseHostDownloads()
    }

    override fun getIdentifier(
        name: String?,
        defType: String?,
        defPackage: String?
    ): Int {
        return getContext().resources
            .getIdentifier(name, defType, defPackage)
    }
}
