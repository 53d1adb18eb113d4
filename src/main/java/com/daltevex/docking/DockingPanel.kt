package com.daltevex.docking

/**
 * Four edge bars around a centre split into the four side containers and the inner component.
 * Divider sizes are dp, or weights once relative resize is on.
 */
interface DockingPanel<C> {
    val nativeComponent: C
    val westDockingBar: DockingBar<C>
    val eastDockingBar: DockingBar<C>
    val southDockingBar: DockingBar<C>
    val northDockingBar: DockingBar<C>
    var innerComponent: C?

    fun setOrientation(vertical: Boolean)
    fun getHorizontalFirstDividerSize(): Double
    fun setHorizontalFirstDividerSize(size: Double)
    fun getHorizontalLastDividerSize(): Double
    fun setHorizontalLastDividerSize(size: Double)
    fun getVerticalFirstDividerSize(): Double
    fun setVerticalFirstDividerSize(size: Double)
    fun getVerticalLastDividerSize(): Double
    fun setVerticalLastDividerSize(size: Double)
    fun setHorizontalRelativeSize(relativeResize: Boolean)
    fun setVerticalRelativeResize(relativeResize: Boolean)
    fun dispose()
    fun attach(dockable: Dockable<C>?, anchor: AttachAnchor?)
    fun createNakedDockable(component: C, title: String?): Dockable<C>?
    fun createNakedDockable(component: C, title: String?, icon: String?): Dockable<C>?
    fun createDecoratedDockable(component: C, title: String?): Dockable<C>?
    fun createDecoratedDockable(component: C, shortTitle: String?, title: String?, description: String?): Dockable<C>?
}
