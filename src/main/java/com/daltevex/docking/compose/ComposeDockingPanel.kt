/*
 * Builds a docking panel for Compose that stacks, in one full-size Box, four corner squares, four
 * docking bars along the edges and an optional centre component. The panel arranges its content in
 * two nested three-part splitters. The secondary splitter holds one pair of side containers around
 * innerComponent. The primary splitter holds the other pair around the secondary splitter.
 * Orientation decides which pair goes where. Setting innerComponent, attaching a dockable or
 * changing orientation re-runs updateDockingContainers. The init block puts primarySplitter into
 * center, so the nested splitters fill the middle of the Box.
 */
package com.daltevex.docking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.SimpleProperty
import com.daltevex.docking.AttachAnchor
import com.daltevex.docking.Dockable
import com.daltevex.docking.DockingAnchor
import com.daltevex.docking.DockingBar
import com.daltevex.docking.DockingPanel
import com.daltevex.docking.js.splitter.CPThreeComponentsSplitter
import com.daltevex.docking.splitter.ThreeComponentsSplitter
import org.mkui.component.CPComponent
import org.mkui.compose.ComposeComponent
import org.mkui.compose.toState

/**
 * The vertical argument only seeds the private vertical field and the initial directions of the
 * two splitters; setOrientation changes all three later.
 */
class ComposeDockingPanel(vertical: Boolean = true) : DockingPanel<CPComponent> {

    /**
     * Holds the component drawn in the middle of the Box; the init block sets it to
     * primarySplitter, so it is non-null from construction on.
     */
    val center: MutableProperty<CPComponent?> = SimpleProperty(null)

    /**
     * Each of these four containers is wrapped by the docking bar for the same side and is placed
     * by updateDockingContainers as an outer slot of one of the two splitters.
     */
    val westContainerPanel = DockingContainer()
    val eastContainerPanel = DockingContainer()
    val southContainerPanel = DockingContainer()
    val northContainerPanel = DockingContainer()

    /**
     * The content lambda places children in the Box by alignment only, so the order of the Box
     * calls below sets only their stacking, later ones drawing over earlier ones.
     */
    override val nativeComponent: CPComponent = ComposeComponent {
        val (centerValue) = center.toState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray)
        ) {
            Box(
                modifier = Modifier
                    .background(Color.Yellow)
                    .align(alignment = Alignment.TopStart)
                    .size(width = 50.dp, height = 50.dp),
            ) {
                // A new ComposeDockingCorner is created every time this content runs, so corners
                // keep no state of their own between runs.
                ComposeDockingCorner().nativeComponent()
            }
            // The horizontal padding keeps the north bar clear of the two top corner squares.
            Box(
                modifier = Modifier.padding(horizontal = 50.dp)
                    .background(Color.Red)
                    .align(alignment = Alignment.TopCenter)
                    .fillMaxWidth().height(50.dp),
            ) {
                northDockingBar.nativeComponent.nativeComponent()
            }
            Box(
                modifier = Modifier
                    .background(Color.Green)
                    .align(alignment = Alignment.TopEnd)
                    .size(width = 50.dp, height = 50.dp),
            ) {
                ComposeDockingCorner().nativeComponent()
            }
            // The west bar is padded vertically so that it starts below the top-left corner and
            // ends above the bottom-left one.
            Box(
                modifier = Modifier.padding(vertical = 50.dp)
                    .background(Color.Blue)
                    .align(alignment = Alignment.CenterStart)
                    .fillMaxHeight().width(120.dp),
            ) {
                westDockingBar.nativeComponent.nativeComponent()
            }
            // While center is null, the middle area is left empty and only the bars and corners
            // are drawn; the centre is inset by the bars' thickness so that none covers another.
            if (centerValue != null) {
                Box(
                    modifier = Modifier.padding(horizontal = 120.dp, vertical = 50.dp)
                        .background(Color.Magenta)
                        .align(alignment = Alignment.Center)
                        .fillMaxSize(),
                ) {
                    centerValue.nativeComponent()
                }
            }
            Box(
                modifier = Modifier.padding(vertical = 50.dp)
                    .background(Color.Cyan)
                    .align(alignment = Alignment.CenterEnd)
                    .fillMaxHeight().width(120.dp),
            ) {
                eastDockingBar.nativeComponent.nativeComponent()
            }
            Box(
                modifier = Modifier
                    .background(Color.Black)
                    .align(alignment = Alignment.BottomStart)
                    .size(width = 50.dp, height = 50.dp),
            ) {
                ComposeDockingCorner().nativeComponent()
            }
            Box(
                modifier = Modifier.padding(horizontal = 50.dp)
                    .background(Color.White)
                    .align(alignment = Alignment.BottomCenter)
                    .fillMaxWidth().height(50.dp),
            ) {
                southDockingBar.nativeComponent.nativeComponent()
            }
            Box(
                modifier = Modifier
                    .background(Color.LightGray)
                    .align(alignment = Alignment.BottomEnd)
                    .size(width = 50.dp, height = 50.dp),
            ) {
                ComposeDockingCorner().nativeComponent()
            }
        }
    }

    private var vertical = vertical
    /**
     * The two splitters always run in opposite directions, because the secondary one gets
     * !vertical here and in setOrientation.
     */
    private var primarySplitter = CPThreeComponentsSplitter(vertical)
    private var secondarySplitter = CPThreeComponentsSplitter(! vertical)

    override val westDockingBar: DockingBar<CPComponent> = ComposeDockingBar(westContainerPanel, DockingAnchor.LEFT)
    override val eastDockingBar: DockingBar<CPComponent> = ComposeDockingBar(eastContainerPanel, DockingAnchor.RIGHT)
    override val southDockingBar: DockingBar<CPComponent> = ComposeDockingBar(southContainerPanel, DockingAnchor.BOTTOM)
    override val northDockingBar: DockingBar<CPComponent> = ComposeDockingBar(northContainerPanel, DockingAnchor.TOP)

    /**
     * The setter rebuilds the splitter contents at once, so a new centre component shows without
     * any further call.
     */
    override var innerComponent: CPComponent? = null
        set(value) {
            field = value
            updateDockingContainers()
        }

    /**
     * Does nothing when the orientation is already the requested one, so the divider sizes are not
     * swapped twice.
     */
    override fun setOrientation(vertical: Boolean) {
        if (this.vertical != vertical) {
            this.vertical = vertical

            // 1. Move the components from one set of splitters to another

            // 1a. Fetch all divider sizes
            var secondaryFirstSize = secondarySplitter.firstSize
            var secondaryLastSize = secondarySplitter.lastSize
            var primaryFirstSize = primarySplitter.firstSize
            var primaryLastSize = primarySplitter.lastSize

            // The visible sizes are read before setComponents(null, null, null) empties each
            // splitter, and they replace the plain sizes read just above.
            secondaryFirstSize = secondarySplitter.firstSizeIfVisible
            secondaryLastSize = secondarySplitter.lastSizeIfVisible
            val innerComponent = secondarySplitter.innerComponent
            secondarySplitter.setComponents(null, null, null)

            primaryFirstSize = primarySplitter.firstSizeIfVisible
            primaryLastSize = primarySplitter.lastSizeIfVisible
            primarySplitter.setComponents(null, null, null)

            // 2. Switch the dividers
            primarySplitter.vertical = vertical
            secondarySplitter.vertical = !vertical

            // 3. Set the sizes, swapped between the splitters
            secondarySplitter.firstSize = primaryFirstSize
            secondarySplitter.lastSize = primaryLastSize
            primarySplitter.firstSize = secondaryFirstSize
            primarySplitter.lastSize = secondaryLastSize

            // Refills both splitters, which were emptied above, in the new arrangement.
            updateDockingContainers()
        }
    }

    /**
     * Returns whichever splitter currently has vertical == false. That is primarySplitter when the
     * panel is horizontal and secondarySplitter when it is vertical.
     */
    private fun getHorizontalSplitter(): ThreeComponentsSplitter<CPComponent> {
        return if (!vertical) primarySplitter else secondarySplitter
    }

    private fun getVerticalSplitter(): ThreeComponentsSplitter<CPComponent> {
        return if (vertical) primarySplitter else secondarySplitter
    }

    /**
     * The divider getters report the IfVisible sizes, while the setters below write the plain
     * sizes.
     */
    override fun getHorizontalFirstDividerSize(): Double {
        return getHorizontalSplitter().firstSizeIfVisible
    }

    override fun setHorizontalFirstDividerSize(size: Double) {
        getHorizontalSplitter().firstSize = size
    }

    override fun getHorizontalLastDividerSize(): Double {
        return getHorizontalSplitter().lastSizeIfVisible
    }

    override fun setHorizontalLastDividerSize(size: Double) {
        getHorizontalSplitter().lastSize = size
    }

    override fun getVerticalFirstDividerSize(): Double {
        return getVerticalSplitter().firstSizeIfVisible
    }

    override fun setVerticalFirstDividerSize(size: Double) {
        getVerticalSplitter().firstSize = size
    }

    override fun getVerticalLastDividerSize(): Double {
        return getVerticalSplitter().lastSizeIfVisible
    }

    override fun setVerticalLastDividerSize(size: Double) {
        getVerticalSplitter().lastSize = size
    }

    override fun setHorizontalRelativeSize(relativeResize: Boolean) {
        getHorizontalSplitter().isRelativeResize = relativeResize
    }

    override fun setVerticalRelativeResize(relativeResize: Boolean) {
        getVerticalSplitter().isRelativeResize = relativeResize
    }

    /**
     * Runs after every property above is initialised, so both splitters and all four bars exist
     * before they are filled.
     */
    init {
        updateDockingContainers()
        updateDockingBars()

        // Places the splitter tree in the Compose Box, so the middle area is drawn from now on.
        center.value = primarySplitter
    }

    override fun dispose() {
        // nothing
    }

    override fun attach(dockable: Dockable<CPComponent>?, anchor: AttachAnchor?) {
        when (anchor) {
            AttachAnchor.LEFT ->
                westDockingBar.attach(dockable!!)

            AttachAnchor.RIGHT ->
                eastDockingBar.attach(dockable!!)

            AttachAnchor.TOP ->
                northDockingBar.attach(dockable!!)

            AttachAnchor.BOTTOM ->
                southDockingBar.attach(dockable!!)

            // Assigning innerComponent runs its setter, so the containers are rebuilt here and
            // again by updateDockingBars below.
            AttachAnchor.CENTER ->
                innerComponent = dockable!!.component

            null -> TODO()
        }
        updateDockingBars()
    }

    /**
     * Currently just a second name for updateDockingContainers.
     */
    private fun updateDockingBars() {
        updateDockingContainers()
    }

    /**
     * When vertical, the west and east containers sit beside the centre in secondarySplitter, and
     * north and south wrap it in primarySplitter. When horizontal, the two pairs change places.
     * The inner splitter is always set before it is passed to the outer one.
     */
    fun updateDockingContainers() {
        if (vertical) {
            secondarySplitter.setComponents(westContainerPanel, innerComponent, eastContainerPanel)
            primarySplitter.setComponents(northContainerPanel, secondarySplitter, southContainerPanel)
        } else {
            secondarySplitter.setComponents(northContainerPanel, innerComponent, southContainerPanel);
            primarySplitter.setComponents(westContainerPanel, secondarySplitter, eastContainerPanel)
        }
    }


    /**
     * Forwards with a null icon to the three-argument overload.
     */
    override fun createNakedDockable(component: CPComponent, title: String?): Dockable<CPComponent>? {
        return this.createNakedDockable(component, title, null)
    }

    override fun createNakedDockable(component: CPComponent, title: String?, icon: String?): Dockable<CPComponent>? {
        return CPNakedDockable(component, title, icon = icon)
    }

     /**
      * This call resolves to the public three-argument overload below, with a null iconUrl.
      */
     override fun createDecoratedDockable(component: CPComponent, title: String?): Dockable<CPComponent>? {
        return this.createDecoratedDockable(component, title, null)
    }
    override fun createDecoratedDockable(component: CPComponent, shortTitle: String?, title: String?, description: String?): Dockable<CPComponent>? {
        return createDecoratedDockable(component, shortTitle, title, description, null)
    }

    /**
     * Builds the same CPNakedDockable type as the naked factories, so within this class decorated
     * and naked dockables differ only in the arguments given to it.
     */
    fun createDecoratedDockable(component: CPComponent, title: String?, iconUrl: String?): Dockable<CPComponent> {
        return CPNakedDockable(component, title, iconUrl = iconUrl)
    }

    /**
     * Passes its arguments to CPNakedDockable by position, with iconUrl given in two of the
     * positions.
     */
    fun createDecoratedDockable(component: CPComponent, shortTitle: String?, title: String?, description: String?, iconUrl: String?): Dockable<CPComponent> {
        return CPNakedDockable(component, title, shortTitle, iconUrl, description, iconUrl)
    }
}
