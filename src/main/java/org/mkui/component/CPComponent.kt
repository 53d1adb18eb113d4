package org.mkui.component

import androidx.compose.runtime.Composable

/** A UI component that renders itself through a composable function. */
interface CPComponent {
    val nativeComponent: @Composable () -> Unit
}
