/*
 * Checks that a DockingContainer composes its centre only while visible, and that remove clears
 * the centre only when given the component currently there.
 */
package com.daltevex.docking.compose

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test

class DockingContainerTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun showsItsCenterWhileVisibleAndRemovesOnlyTheCurrentOne() {
        val container = DockingContainer()
        val a = block("A")
        container.center = a
        rule.setContent { container.nativeComponent() }
        rule.onNodeWithText("A content").assertExists()

        rule.runOnIdle { container.visible = false }
        rule.onNodeWithText("A content").assertDoesNotExist()
        rule.runOnIdle { container.visible = true }
        rule.onNodeWithText("A content").assertExists()

        // Block B was never set, so removing it must leave A shown; only removing A itself clears
        // the slot.
        rule.runOnIdle { container.remove(block("B")) }
        rule.onNodeWithText("A content").assertExists()
        rule.runOnIdle { container.remove(a) }
        rule.onNodeWithText("A content").assertDoesNotExist()
    }
}
