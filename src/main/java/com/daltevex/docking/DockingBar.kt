package com.daltevex.docking

/** One edge of a docking panel: a button per attached dockable, at most one of them active. */
interface DockingBar<C> {
    val nativeComponent: C
    val dockables: MutableList<Dockable<C>>?

    fun attach(dockable: Dockable<C>)
    fun detach(dockable: Dockable<C>)
    fun removeAll()
    fun isActive(dockable: Dockable<C>): Boolean
    fun setActive(dockable: Dockable<C>, active: Boolean)
    fun setFloating(dockable: Dockable<C>, floating: Boolean)
    fun setSliding(dockable: Dockable<C>, sliding: Boolean)
    fun dispose()
}
