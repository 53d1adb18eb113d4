package com.daltevex.common.properties

/** A property holding an array; each append sets a new array, so listeners hear of it. */
class SimpleArrayProperty<T>(value: Array<T>) : SimpleProperty<Array<T>>(value) {
    fun append(element: T) {
        value = value + element
    }
}
