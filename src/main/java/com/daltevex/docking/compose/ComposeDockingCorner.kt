/*
 * Draws whatever component its property holds and redraws when that changes; it draws nothing
 * while the property is null.
 */
package com.daltevex.docking.compose

import androidx.compose.runtime.Composable
import com.daltevex.common.properties.SimpleProperty
import org.mkui.component.CPComponent
import org.mkui.compose.toState

class ComposeDockingCorner: CPComponent {
    private val component = SimpleProperty.newInstance<CPComponent>(null)
    override val nativeComponent: @Composable () -> Unit = {
        val component by component.toState()
        if (component != null) {
            component!!.nativeComponent()
        }
    }
}
