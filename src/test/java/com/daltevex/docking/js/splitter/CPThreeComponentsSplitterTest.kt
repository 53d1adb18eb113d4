/*
 * Tests the three-part splitter on its own: fixed dp sizes down a column, weights along a row, an
 * emptied slot dropping out of the layout, and the IfVisible sizes reading 0 for an empty slot
 * while the stored size stays.
 */
package com.daltevex.docking.js.splitter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import com.daltevex.docking.compose.block
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class CPThreeComponentsSplitterTest {
    @get:Rule
    val rule = createComposeRule()

    private fun bounds(tag: String): DpRect = rule.onNodeWithTag(tag).getBoundsInRoot()

    @Test
    fun laysOutThePartsInFixedOrRelativeSizesAndLeavesOutEmptySlots() {
        val splitter = CPThreeComponentsSplitter(vertical = true)
        splitter.setComponents(block("first"), block("inner"), block("last"))
        splitter.firstSize = 100.0
        splitter.lastSize = 50.0
        rule.setContent { Box(Modifier.size(400.dp, 300.dp)) { splitter.nativeComponent() } }
        // In the 300 dp tall box the first takes 0 to 100, the last the bottom 50 from 250, and
        // the inner the 150 between.
        assertEquals(listOf(0f, 100f, 250f), listOf("first", "inner", "last").map { bounds(it).top.value })
        assertEquals(400f, bounds("inner").width.value, 0.5f)

        rule.runOnIdle {
            splitter.vertical = false
            splitter.isRelativeResize = true
            splitter.firstSize = 2.0
            splitter.lastSize = 1.0
        }
        // Weights 2, 1 and the inner's 1 share 400 dp as 200, 100 and 100, so the parts start at
        // 0, 200 and 300; each fills the 300 dp height.
        assertEquals(listOf(0f, 200f, 300f), listOf("first", "inner", "last").map { bounds(it).left.value })
        assertEquals(300f, bounds("first").height.value, 0.5f)

        rule.runOnIdle { splitter.setComponents(null, block("inner"), block("last")) }
        rule.onNodeWithTag("first").assertDoesNotExist()
        // The empty first slot keeps no space, so the inner starts at the left edge.
        assertEquals(0f, bounds("inner").left.value, 0.5f)
    }

    @Test
    fun sizeIfVisibleIsZeroForAnEmptySlot() {
        val splitter = CPThreeComponentsSplitter()
        splitter.firstSize = 30.0
        splitter.lastSize = 40.0
        splitter.setComponents(block("first"), null, null)
        assertEquals(30.0, splitter.firstSizeIfVisible, 0.0)
        assertEquals(0.0, splitter.lastSizeIfVisible, 0.0)
        splitter.setComponents(null, null, block("last"))
        assertEquals(0.0, splitter.firstSizeIfVisible, 0.0)
        assertEquals(40.0, splitter.lastSizeIfVisible, 0.0)
        // setComponents leaves the stored first size alone; only the IfVisible value drops to 0.
        assertEquals(30.0, splitter.firstSize, 0.0)
    }
}
