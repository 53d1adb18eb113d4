package com.daltevex.docking.splitter

/** The base of the toolkit-specific three-part splitters. */
abstract class AbstractThreeComponentsSplitter<C> : ThreeComponentsSplitter<C>
