package com.daltevex.docking

/** The state of one dockable on its bar. */
class DockingState {
    var isActive = false
    var isFloating = false
}
