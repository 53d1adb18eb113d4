/*
 * A Compose button whose label and action come from mutable properties, so they can change after
 * it is built. `text`, `command` and `selected` delegate to those properties. The composable reads
 * them as state when it runs.
 */
package com.daltevex.docking.compose

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltevex.common.command.Command
import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.SimpleProperty
import com.daltevex.docking.DockingAnchor
import org.mkui.component.CPComponent
import org.mkui.compose.toState

class DockingButton(
        orientation: DockingAnchor,
        command: MutableProperty<Command?> = SimpleProperty(null),
        private val textProperty: MutableProperty<String?> = SimpleProperty("")
) : CPComponent {
    /**
     * Not passed to `Button`; only its state is read.
     */
    val selectedProperty: MutableProperty<Boolean> = SimpleProperty(false)

    var text: String? by textProperty

    var command: Command? by command

    var selected: Boolean by selectedProperty

    override val nativeComponent: @Composable () -> Unit = {
        val text by textProperty.toState()
        // Subscribes to the selection state so the button recomposes when it changes
        val (selected) = selectedProperty.toState()

        val onClick: () -> Unit = remember(command) {
            { command.value?.execute() }
        }

        Button(onClick = onClick) {
            // With a null text the button renders with no label. `text!!` is needed because a
            // delegated local is not smart-cast.
            if (text != null) {
                Text(text!!)
            }
        }
    }
}
