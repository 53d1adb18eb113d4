/*
 * Supplies Compose docking panels through one shared factory; the private constructor means
 * callers reach it only via `instance`.
 */
package com.daltevex.docking.compose

import com.daltevex.docking.DockingFactory
import com.daltevex.docking.DockingPanel
import org.mkui.component.CPComponent

class ComposeDockingFactory private constructor(): DockingFactory<CPComponent> {
    /**
     * The flag goes straight to the new panel, and each call builds a separate panel.
     */
    override fun createDockingPanel(vertical: Boolean): DockingPanel<CPComponent> {
        return ComposeDockingPanel(vertical)
    }

    companion object {
        private val ourInstance = ComposeDockingFactory()

        val instance: ComposeDockingFactory get() = ourInstance
    }
}
