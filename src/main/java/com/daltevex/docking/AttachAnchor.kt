package com.daltevex.docking

/** Where a dockable is attached: one of the four edge bars, or the centre of the panel. */
enum class AttachAnchor {
    LEFT, RIGHT, TOP, BOTTOM, CENTER
}
