package com.daltevex.docking

/** A component that can be attached to a docking panel, with the texts and icon its button shows. */
interface Dockable<C> {
    val component: C
    val title: String?

    /** The text of the dockable's button on its bar. */
    val shortTitle: String?
    val iconURL: String?
    val description: String?

    /** The bar this dockable is attached to. */
    var dockingBar: DockingBar<C>?
}
