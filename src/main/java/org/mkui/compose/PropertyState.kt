package org.mkui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.daltevex.common.properties.MutableProperty
import kotlin.reflect.KProperty

/**
 * A property's current value as Compose state; reading it in a composition subscribes to it. Read
 * with `by` or by destructuring, so callers need no import of Compose's getValue.
 */
class PropertyState<T>(private val state: State<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

    operator fun component1(): T = state.value
}

/** Follows the property while in the composition, so that every change recomposes its readers. */
@Composable
fun <T> MutableProperty<T>.toState(): PropertyState<T> {
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        val listener: (T) -> Unit = { state.value = it }
        addListener(listener)
        // A change made between the first read and the listener's registration is not lost.
        state.value = value
        onDispose { removeListener(listener) }
    }
    return PropertyState(state)
}
