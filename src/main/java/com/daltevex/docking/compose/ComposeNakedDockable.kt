/*
 * Wraps a composable and its title and icon for docking; a null title throws at construction
 * because of `!!`.
 */
package com.daltevex.docking.compose

import androidx.compose.runtime.Composable
import com.daltevex.docking.NakedDockable

class ComposeNakedDockable(component: @Composable () -> Unit, title: String?, iconURL: String?) : NakedDockable<@Composable () -> Unit>(component, title!!, iconURL)
