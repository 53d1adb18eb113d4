/*
 * Shows at most one component, `center`, inside a Compose tree. Changes to it or to `visible` come
 * through state, so it recomposes when either changes.
 */
package com.daltevex.docking.compose

import androidx.compose.runtime.Composable
import com.daltevex.common.properties.SimpleProperty
import org.mkui.component.CPComponent
import org.mkui.compose.toState

class DockingContainer: CPComponent {
    private val component = SimpleProperty.newInstance<CPComponent?>(null)
    var center by component

    private val visibleProperty = SimpleProperty.newInstance(true)
    var visible by visibleProperty

    override val nativeComponent: @Composable () -> Unit = {
        val component by this.component.toState()
        val visible by visibleProperty.toState()

        if (component != null && visible) {
            component!!.nativeComponent.invoke()
        }
    }

    /**
     * Clears the center only if `c` is the current one; otherwise it only logs. With no center,
     * `remove(null)` matches and clears nothing new.
     */
    fun remove(c: CPComponent?) {
        if (component.value == c) {
            component.value = null
        } else {
            println("DockingContainer: could not find component $c")
        }
    }
}
