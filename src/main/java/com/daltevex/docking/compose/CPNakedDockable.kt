package com.daltevex.docking.compose

import com.daltevex.docking.NakedDockable
import org.mkui.component.CPComponent

/**
 * The panel's dockable. Its button shows the short title, or the title where none is given; the
 * icon URL is iconUrl, or icon where that is not given.
 */
class CPNakedDockable(
    component: CPComponent,
    title: String?,
    shortTitle: String? = null,
    icon: String? = null,
    override val description: String? = null,
    iconUrl: String? = null
) : NakedDockable<CPComponent>(component, title, iconUrl ?: icon) {
    override val shortTitle: String? = shortTitle ?: title
}
