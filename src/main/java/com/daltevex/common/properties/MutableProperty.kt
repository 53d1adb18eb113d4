package com.daltevex.common.properties

import kotlin.reflect.KProperty

/** A value that tells its listeners of each change; usable as a `by` delegate. */
interface MutableProperty<T> {
    var value: T

    fun addListener(listener: (T) -> Unit)

    fun removeListener(listener: (T) -> Unit)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
