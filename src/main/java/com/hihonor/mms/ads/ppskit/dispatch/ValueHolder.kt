package com.hihonor.mms.ads.ppskit.dispatch

/**
 * Minimal mutable value holder.
 */
class ValueHolder<T> {
    /**
     * Starts null. Only setValue changes it.
     */
    private var value: T? = null

    fun getValue(): T? = value

    fun setValue(newValue: T?) {
        value = newValue
    }

    fun acceptValue(newValue: T?) {
        // No-op: the value is not stored.
    }
}
