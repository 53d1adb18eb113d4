package com.daltevex.common.properties

import java.util.concurrent.CopyOnWriteArrayList

/** Holds a value and calls each listener with the new value whenever it changes. */
open class SimpleProperty<T>(value: T) : MutableProperty<T> {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    override var value: T = value
        set(value) {
            if (field != value) {
                field = value
                listeners.forEach { it(value) }
            }
        }

    override fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    override fun removeListener(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    companion object {
        /** Like a Java factory, takes null for any T: a property that starts unset. */
        @Suppress("UNCHECKED_CAST")
        fun <T> newInstance(value: T?): SimpleProperty<T> = SimpleProperty(value as T)
    }
}
