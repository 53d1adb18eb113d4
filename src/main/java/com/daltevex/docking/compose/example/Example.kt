/*
 * Builds a docking panel before any window exists, attaching dockables to all four bars and the
 * centre and setting the divider sizes, then shows the panel's composable as the content of a
 * Compose desktop window.
 */
package com.daltevex.docking.compose.example

import androidx.compose.material.Text
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.daltevex.docking.AttachAnchor
import com.daltevex.docking.compose.ComposeDockingFactory
import com.daltevex.docking.compose.ComposeDockingPanel
import org.mkui.compose.ComposeComponent

/** Opens a window with a docking panel: two dockables on the left bar, one on each other bar, one in the centre. */
fun main() {
    val panel = ComposeDockingFactory.instance.createDockingPanel(true) as ComposeDockingPanel
    fun label(text: String) = ComposeComponent { Text(text) }

    // Both go on the left bar; the first one attached starts active, so its content shows and the
    // second shows only its button.
    panel.attach(panel.createNakedDockable(label("Project files"), "Project"), AttachAnchor.LEFT)
    panel.attach(panel.createNakedDockable(label("Structure of the open file"), "Structure"), AttachAnchor.LEFT)
    // The arguments after the component are short title, title and description, so the button
    // reads Search.
    panel.attach(panel.createDecoratedDockable(label("Search results"), "Search", "Find", "Search results"), AttachAnchor.RIGHT)
    panel.attach(panel.createDecoratedDockable(label("Toolbar"), "Tools"), AttachAnchor.TOP)
    panel.attach(panel.createNakedDockable(label("Console output"), "Console"), AttachAnchor.BOTTOM)
    panel.attach(panel.createDecoratedDockable(label("Editor"), "Editor"), AttachAnchor.CENTER)
    // With relative resize off these are dp: the west and east widths, then the top and bottom
    // heights.
    panel.setHorizontalFirstDividerSize(200.0)
    panel.setHorizontalLastDividerSize(200.0)
    panel.setVerticalFirstDividerSize(80.0)
    panel.setVerticalLastDividerSize(120.0)

    application {
        val state = rememberWindowState(position = WindowPosition(0.dp, 0.dp), size = DpSize(1000.dp, 700.dp))
        Window(onCloseRequest = ::exitApplication, state = state, title = "Docking panel example") {
            panel.nativeComponent.nativeComponent()
        }
    }
}
