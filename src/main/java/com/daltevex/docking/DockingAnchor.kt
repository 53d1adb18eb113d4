package com.daltevex.docking

/** The edge a docking bar sits on. */
enum class DockingAnchor {
    LEFT, RIGHT, TOP, BOTTOM
}
