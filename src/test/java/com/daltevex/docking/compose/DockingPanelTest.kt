/*
 * Drives Compose docking panels made by the factory through the Compose test rule: bars on every
 * edge, what each dockable is built with, switching and clearing the active dockable, detaching,
 * the centre slot, divider sizes and orientation. The helpers build a panel, attach block contents
 * titled by name, and show it inside an 800 by 600 dp box so measured bounds can be compared with
 * the sizes set. Buttons are found by their title text, contents by "<name> content", or by tag
 * for bounds.
 */
package com.daltevex.docking.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import com.daltevex.docking.AttachAnchor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.mkui.compose.ComposeComponent

/** A content block that fills its slot, found by its tag; its text is "<tag> content". */
fun block(tag: String) = ComposeComponent { Box(Modifier.fillMaxSize().testTag(tag)) { Text("$tag content") } }

class DockingPanelTest {
    @get:Rule
    val rule = createComposeRule()

    private fun panel(vertical: Boolean = true) =
        ComposeDockingFactory.instance.createDockingPanel(vertical) as ComposeDockingPanel

    /**
     * The fixed 800 by 600 dp box gives the panel a known space to lay out in.
     */
    private fun show(panel: ComposeDockingPanel) =
        rule.setContent { Box(Modifier.size(800.dp, 600.dp)) { panel.nativeComponent.nativeComponent() } }

    private fun bounds(tag: String): DpRect = rule.onNodeWithTag(tag).getBoundsInRoot()

    /** Attaches a dockable titled [name], showing block([name]), and returns it. */
    private fun ComposeDockingPanel.add(name: String, anchor: AttachAnchor) =
        createNakedDockable(block(name), name)!!.also { attach(it, anchor) }

    /** A shown panel with Alpha, then Beta, on its left bar. */
    private fun showAlphaAndBeta() = panel().also { it.add("Alpha", AttachAnchor.LEFT); it.add("Beta", AttachAnchor.LEFT); show(it) }

    @Test
    fun panelShowsABarOnEachEdgeInBothOrientations() {
        for (vertical in listOf(true, false)) {
            val panel = panel(vertical)
            for (anchor in listOf(AttachAnchor.LEFT, AttachAnchor.RIGHT, AttachAnchor.TOP, AttachAnchor.BOTTOM)) {
                // An enum prints as its name, so on the vertical pass the left title is
                // "LEFTtrue", the same string the lookup below builds from "LEFT" and true.
                panel.add("$anchor$vertical", anchor)
            }
            rule.setContent { panel.nativeComponent.nativeComponent() }
            for (anchor in listOf("LEFT", "RIGHT", "TOP", "BOTTOM")) {
                rule.onNodeWithText("$anchor$vertical").assertExists()
            }
        }
    }

    @Test
    fun dockablesCarryWhatTheyWereMadeWith() {
        val panel = panel()
        val c = block("c")
        val naked = panel.createNakedDockable(c, "Title")!!
        assertSame(c, naked.component)
        assertEquals("Title", naked.title)
        // With no short title given, the short title falls back to the title and the icon URL
        // stays null.
        assertEquals("Title", naked.shortTitle)
        assertNull(naked.iconURL)
        assertEquals("icon.png", panel.createNakedDockable(c, "Title", "icon.png")!!.iconURL)
        assertEquals("Title", panel.createDecoratedDockable(c, "Title")!!.shortTitle)
        assertEquals("url.png", panel.createDecoratedDockable(c, "Title", "url.png").iconURL)
        // In the four-argument form the order is short title, title, description, with no icon.
        val decorated = panel.createDecoratedDockable(c, "Short", "Title", "Description")!!
        assertEquals(listOf("Short", "Title", "Description", null),
            listOf(decorated.shortTitle, decorated.title, decorated.description, decorated.iconURL))
        assertEquals("url.png", panel.createDecoratedDockable(c, "Short", "Title", "Description", "url.png").iconURL)

        val content = @androidx.compose.runtime.Composable { Text("bare") }
        // This dockable takes the composable lambda itself as its component, not a wrapping
        // component.
        val bare = ComposeNakedDockable(content, "Bare", "bare.png")
        assertEquals(listOf<Any?>(content, "Bare", "bare.png"), listOf(bare.component, bare.title, bare.iconURL))
    }

    @Test
    fun firstDockableOnABarIsActiveAndShown() {
        val panel = showAlphaAndBeta()
        val (alpha, beta) = panel.westDockingBar.dockables!!
        // onNodeWithText matches the whole text by default, so the button "Alpha" and the content
        // "Alpha content" are told apart.
        rule.onNodeWithText("Alpha").assertExists()
        rule.onNodeWithText("Beta").assertExists()
        rule.onNodeWithText("Alpha content").assertExists()
        // Both buttons show, but only the active dockable's content is composed.
        rule.onNodeWithText("Beta content").assertDoesNotExist()
        assertTrue(panel.westDockingBar.isActive(alpha))
        assertFalse(panel.westDockingBar.isActive(beta))
    }

    @Test
    fun clickingAButtonSwitchesTheBar() {
        val panel = showAlphaAndBeta()
        val (alpha, beta) = panel.westDockingBar.dockables!!
        // Clicking an inactive button makes it active and deactivates the other one on the same
        // bar.
        rule.onNodeWithText("Beta").performClick()
        rule.onNodeWithText("Beta content").assertExists()
        rule.onNodeWithText("Alpha content").assertDoesNotExist()
        assertTrue(panel.westDockingBar.isActive(beta))
        assertFalse(panel.westDockingBar.isActive(alpha))

        // Clicking the active button again deactivates it, leaving the bar with no content shown.
        rule.onNodeWithText("Beta").performClick()
        rule.onNodeWithText("Beta content").assertDoesNotExist()
        rule.onNodeWithText("Alpha content").assertDoesNotExist()
        assertFalse(panel.westDockingBar.isActive(beta))
    }

    @Test
    fun detachedDockablesLeaveTheBar() {
        val panel = showAlphaAndBeta()
        // Alpha, the active one, is detached on the UI thread once idle; its button and its
        // content both go.
        rule.runOnIdle { panel.westDockingBar.detach(panel.westDockingBar.dockables!![0]) }
        rule.onNodeWithText("Alpha").assertDoesNotExist()
        rule.onNodeWithText("Alpha content").assertDoesNotExist()
        // Beta's content appears only after this click, so by the toggling shown in the previous
        // test, detaching the active dockable left Beta inactive rather than making it active.
        rule.onNodeWithText("Beta").performClick()
        rule.onNodeWithText("Beta content").assertExists()

        // Detaching an inactive dockable leaves the active one shown.
        rule.runOnIdle { panel.westDockingBar.detach(panel.add("Gamma", AttachAnchor.LEFT)) }
        rule.onNodeWithText("Beta content").assertExists()

        // removeAll takes every button and content off the bar and leaves its dockables list
        // empty, not null.
        rule.runOnIdle { panel.westDockingBar.removeAll() }
        rule.onNodeWithText("Beta").assertDoesNotExist()
        rule.onNodeWithText("Beta content").assertDoesNotExist()
        assertTrue(panel.westDockingBar.dockables!!.isEmpty())
    }

    @Test
    fun centerDockableBecomesTheInnerComponent() {
        val panel = panel()
        show(panel)
        // Attaching after the panel is shown still recomposes it; runOnIdle returns the dockable
        // made inside it.
        val center = rule.runOnIdle { panel.add("Middle", AttachAnchor.CENTER) }
        rule.onNodeWithText("Middle content").assertExists()
        assertSame(center.component, panel.innerComponent)
        // A centre dockable becomes the inner component itself, so no button with its title
        // appears on any bar.
        rule.onNodeWithText("Middle").assertDoesNotExist()
    }

    @Test
    fun dividerSizesAreDpOrWeights() {
        val panel = panel()
        panel.add("W", AttachAnchor.LEFT)
        panel.add("E", AttachAnchor.RIGHT)
        panel.add("N", AttachAnchor.TOP)
        panel.add("C", AttachAnchor.CENTER)
        // Relative resize is off here, so the sizes are dp: horizontal first and last give the
        // west and east widths, vertical first the north height, each checked to within 0.5 dp.
        panel.setHorizontalFirstDividerSize(100.0)
        panel.setHorizontalLastDividerSize(50.0)
        panel.setVerticalFirstDividerSize(80.0)
        panel.setVerticalLastDividerSize(40.0)
        show(panel)
        assertEquals(listOf(100.0, 50.0, 80.0, 40.0), listOf(panel.getHorizontalFirstDividerSize(),
            panel.getHorizontalLastDividerSize(), panel.getVerticalFirstDividerSize(), panel.getVerticalLastDividerSize()))
        assertEquals(100f, bounds("W").width.value, 0.5f)
        assertEquals(50f, bounds("E").width.value, 0.5f)
        assertEquals(80f, bounds("N").height.value, 0.5f)

        // With relative resize on, 2 and 1 become weights against the centre's 1, so the west ends
        // up twice the centre's width and the east equal to it.
        rule.runOnIdle {
            panel.setHorizontalFirstDividerSize(2.0)
            panel.setHorizontalLastDividerSize(1.0)
            panel.setHorizontalRelativeSize(true)
        }
        assertEquals(2 * bounds("C").width.value, bounds("W").width.value, 1f)
        assertEquals(bounds("C").width.value, bounds("E").width.value, 1f)
    }

    @Test
    fun orientationSwapsTheNestingAndKeepsSizesAndContent() {
        val panel = panel(vertical = true)
        panel.add("W", AttachAnchor.LEFT)
        panel.add("N", AttachAnchor.TOP)
        panel.add("C", AttachAnchor.CENTER)
        panel.setHorizontalFirstDividerSize(100.0)
        panel.setVerticalFirstDividerSize(60.0)
        show(panel)
        // Vertical: the north container spans the width above the west one.
        assertTrue(bounds("N").bottom <= bounds("W").top && bounds("N").left < bounds("W").right)

        // Switching to horizontal swaps which split is outer, but the divider sizes and the centre
        // content carry over.
        rule.runOnIdle { panel.setOrientation(false) }
        // Horizontal: the west container spans the height beside the north one.
        assertTrue(bounds("W").right <= bounds("N").left && bounds("W").top < bounds("N").bottom)
        assertEquals(100.0, panel.getHorizontalFirstDividerSize(), 0.0)
        assertEquals(60.0, panel.getVerticalFirstDividerSize(), 0.0)
        assertEquals(100f, bounds("W").width.value, 0.5f)
        assertEquals(60f, bounds("N").height.value, 0.5f)
        rule.onNodeWithText("C content").assertExists()
    }
}
