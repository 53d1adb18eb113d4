package com.daltevex.docking.splitter

/**
 * Lays out first, inner and last components in a column (vertical) or a row. The first and last
 * sizes are dp, or weights against the inner component's 1 when relative resize is on.
 */
interface ThreeComponentsSplitter<C> {
    var vertical: Boolean
    var isRelativeResize: Boolean
    var firstComponent: C?
    var innerComponent: C?
    var lastComponent: C?
    var firstSize: Double
    var lastSize: Double

    /** The first size, or 0 while the first slot is empty. */
    val firstSizeIfVisible: Double

    /** The last size, or 0 while the last slot is empty. */
    val lastSizeIfVisible: Double

    fun setComponents(first: C?, inner: C?, last: C?)
    fun setWidgetHidden(widget: C?, hidden: Boolean)
    fun setShowDividerControls(show: Boolean)
}
