package com.daltevex.docking

/** Creates docking panels. */
interface DockingFactory<C> {
    fun createDockingPanel(vertical: Boolean): DockingPanel<C>
}
