package com.daltevex.docking

/** A dockable without decoration: its button shows its title. */
open class NakedDockable<C>(
    override val component: C,
    override val title: String?,
    override val iconURL: String?
) : Dockable<C> {
    override val shortTitle: String? get() = title
    override val description: String? get() = null
    override var dockingBar: DockingBar<C>? = null
}
