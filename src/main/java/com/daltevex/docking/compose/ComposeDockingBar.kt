/*
 * Shows one toggle button per attached dockable and puts the active dockable's component into the
 * container's center. The dockables list, the button map and the state map are all keyed by
 * dockable and must stay in step: attach adds to all three and detach removes from all three. The
 * Compose content re-renders whenever the orientation or button array changes, so button changes
 * show up without further calls.
 */
package com.daltevex.docking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltevex.common.command.Command
import com.daltevex.common.properties.SimpleArrayProperty
import com.daltevex.common.properties.SimpleProperty
import com.daltevex.docking.Dockable
import com.daltevex.docking.DockingAnchor
import com.daltevex.docking.DockingBar
import com.daltevex.docking.DockingState
import org.mkui.component.CPComponent
import org.mkui.compose.ComposeComponent
import org.mkui.compose.toState

class ComposeDockingBar(private val container: DockingContainer, private val orientation: DockingAnchor): DockingBar<CPComponent> {
    private val orientationProperty = SimpleProperty(orientation)
    private val components = SimpleArrayProperty<CPComponent>(emptyArray())
    override val nativeComponent = ComposeComponent {
        val orientation by orientationProperty.toState()
        val components by components.toState()
        // LEFT and RIGHT bars stack their buttons vertically; every other anchor lays them out in
        // a row.
        if (orientation == DockingAnchor.LEFT || orientation == DockingAnchor.RIGHT) {
            Column(modifier = Modifier.fillMaxSize().background(Color.Gray).padding(4.dp)) {
                for (c in components) {
                    c.nativeComponent()
                }
            }
        } else {
            Row(modifier = Modifier.fillMaxSize().background(Color.Gray).padding(4.dp)) {
                for (c in components) {
                    c.nativeComponent()
                }
            }
        }
    }

    override val dockables: MutableList<Dockable<CPComponent>>? = ArrayList()
    private val dockingButtons: MutableMap<Dockable<CPComponent>, DockingButton> = HashMap()
    private val dockingStates: MutableMap<Dockable<CPComponent>, DockingState> = HashMap()

    override fun attach(dockable: Dockable<CPComponent>) {
        dockable.dockingBar = this

        // Checked before the add, so only a dockable attached to an empty bar is made active
        // automatically.
        val first = dockables!!.isEmpty()

        dockables!!.add(dockable)

        val button = DockingButton(orientation)
        button.text = dockable.shortTitle
        if (dockable.iconURL != null) {
        }

        dockingButtons.put(dockable, button)
        // Each click passes the opposite of the button's current selection, so clicking a selected
        // button deactivates its dockable.
        button.command = Command { setActive(dockable, !button.selected) }
        components.append(button)

        val state = DockingState()
        dockingStates.put(dockable, state)

        if (first) {
            setActive(dockable, true)
        }
    }

    override fun detach(dockable: Dockable<CPComponent>) {
        // Only an active dockable is deactivated, since setActive(_, false) deactivates whichever one is
        // active. Runs before the map entries are removed, because setActive needs both the state and
        // the button.
        if (isActive(dockable)) setActive(dockable, false);

        dockables!!.remove(dockable);
        // Matches by identity against the stored button, and must run before that button's map
        // entry is removed.
        components.value = components.value.filter { it !== dockingButtons[dockable] }.toTypedArray()
        dockingButtons.remove(dockable);
        dockingStates.remove(dockable);
    }

    override fun removeAll() {
        // Iterates over a copy because detach removes entries from dockables during the loop.
        dockables!!.toList().forEach { detach(it) }
    }

    override fun isActive(dockable: Dockable<CPComponent>): Boolean {
        // Fails on the !! when the dockable was never attached or has already been detached.
        return dockingStates[dockable]!!.isActive
    }

    override fun setActive(dockable: Dockable<CPComponent>, active: Boolean) {
        val state = dockingStates[dockable]!!

        // For a floating dockable only its button is deselected, and the container is left
        // untouched.
        if (!state.isFloating) {
            for (d in dockables!!) {
                val s = dockingStates[d]!!

                // Each currently active dockable is deactivated, its button is deselected and its
                // component is removed, even when it is the target. For example, with A active,
                // setActive(B, true) clears A, then sets B as center and shows the container.
                if (s.isActive) {
                    s.isActive = d === dockable && active

                    val b = dockingButtons[d]!!;
                    b.selected = d === dockable && active

                    container.remove(d.component);
                }
            }

            if (active) {
                state.isActive = true
                container.center = dockable.component
                container.visible = true

                val button = dockingButtons[dockable]!!
                button.selected = true
            } else {
                // Deactivating hides the whole container, since no component remains in it.
                container.visible = false
            }
        } else {
            dockingButtons[dockable]!!.selected = false
        }
    }

    override fun setFloating(dockable: Dockable<CPComponent>, floating: Boolean) {
    }

    override fun setSliding(dockable: Dockable<CPComponent>, sliding: Boolean) {
    }

    override fun dispose() {
    }
}
