// Stand-in for the Honor ads kit (荣耀广告): holds a media app's remote interface for its client.
// The stand-in has no binder, so no remote can die and onClose is never called.
package com.hihonor.mms.ads.ppskit.base.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RemoteProxy<T>(
    private val type: Class<T>,
    private val pkg: String,
    private val onClose: (() -> Unit)? = null
) : ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
    }

    companion object {
        const val tag = "RemoteProxy"
    }
}
