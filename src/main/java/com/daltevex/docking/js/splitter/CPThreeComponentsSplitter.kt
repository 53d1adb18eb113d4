/*
 * Lays out up to three child components in a single column (vertical) or row (horizontal). Slot
 * contents, sizes, orientation and the sizing mode live in property objects. The composable reads
 * each one through toState, and the public overrides are delegated to those same objects, so
 * assigning a slot or a size changes what the composable reads. Any slot left null is skipped, and
 * the inner slot always takes weight 1 so it fills whatever the outer slots leave free.
 */
package com.daltevex.docking.js.splitter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.SimpleProperty
import com.daltevex.docking.splitter.AbstractThreeComponentsSplitter
import org.mkui.component.CPComponent
import org.mkui.compose.toState

class CPThreeComponentsSplitter(vertical: Boolean = false): AbstractThreeComponentsSplitter<CPComponent>(), CPComponent {

    /**
     * A null slot gets no Box at all and counts as not visible in the helpers below.
     */
    private val firstComponentProperty: MutableProperty<CPComponent?> = SimpleProperty(null)
    private val innerComponentProperty: MutableProperty<CPComponent?> = SimpleProperty(null)
    private val lastComponentProperty: MutableProperty<CPComponent?> = SimpleProperty(null)

    /**
     * Outer slot sizes, read in the mode chosen by isRelativeResize. Vertical and fixed with
     * firstSize 200.0 gives the first box height 200.dp. Relative with firstSize 2.0 and lastSize
     * 1.0 divides the free space 2:1:1 between first, inner and last.
     */
    private val firstSizeProperty: MutableProperty<Double> = SimpleProperty(0.0)
    private val lastSizeProperty: MutableProperty<Double> = SimpleProperty(0.0)

    private val verticalProperty: MutableProperty<Boolean> = SimpleProperty(vertical)

    private val isRelativeResizeProperty: MutableProperty<Boolean> = SimpleProperty(false)

    private val showDividerControls: MutableProperty<Boolean> = SimpleProperty(true)


    // In relative mode the sizes act as layout weights, otherwise as fixed dp extents
    val nc = @Composable {
        // Each property is read through toState and destructured to its current value for this
        // pass of the composable.
        val (vertical) = verticalProperty.toState()
        val (isRelativeResize) = isRelativeResizeProperty.toState()
        val (myFirstComponent) = firstComponentProperty.toState()
        val (myInnerComponent) = innerComponentProperty.toState()
        val (myLastComponent) = lastComponentProperty.toState()
        val (firstDividerPosition) = firstSizeProperty.toState()
        val (lastDividerPosition) = lastSizeProperty.toState()
        if (vertical) {
            // Inside this branch vertical is true, so the column background is always dark gray.
            Column(modifier = Modifier.fillMaxSize().background(color = if (vertical) Color.DarkGray else Color.LightGray)){
                if (myFirstComponent != null) {
                    Box(modifier = if (isRelativeResize) Modifier.background(Color.Yellow).fillMaxWidth().weight(firstDividerPosition.toFloat()) else Modifier.background(Color.Green).fillMaxWidth().height(firstDividerPosition.dp)) {
                        myFirstComponent.nativeComponent()
                    }
                }
                if (myInnerComponent != null) {
                    // The unweighted outer boxes are measured first, and this weight 1 box then
                    // takes the remaining height. For example, a 600 dp column with fixed outer
                    // sizes of 100 and 50 leaves 450 dp here.
                    Box(modifier = Modifier.background(Color.Yellow).fillMaxWidth().weight(1.0f)) {
                        myInnerComponent.nativeComponent()
                    }
                }
                if (myLastComponent != null) {
                    Box(modifier = if (isRelativeResize) Modifier.background(Color.Blue).fillMaxWidth().weight(lastDividerPosition.toFloat()) else Modifier.background(Color.Blue).fillMaxWidth().height(lastDividerPosition.dp)) {
                        myLastComponent.nativeComponent()
                    }
                }
            }
        } else {
            // The horizontal layout mirrors the vertical one, with widths taking the place of
            // heights.
            Row(modifier = Modifier.fillMaxSize().background(Color.Gray)) {
                if (myFirstComponent != null) {
                    Box(modifier = if (isRelativeResize) Modifier.background(Color.Green).fillMaxHeight().weight(firstDividerPosition.toFloat()) else Modifier.background(Color.Green).fillMaxHeight().width(firstDividerPosition.dp)) {
                        myFirstComponent.nativeComponent()
                    }
                }
                if (myInnerComponent != null) {
                    Box(modifier = Modifier.background(Color.Red).fillMaxHeight().weight(1.0f)) {
                        myInnerComponent.nativeComponent()
                    }
                }
                if (myLastComponent != null) {
                    Box(modifier = if (isRelativeResize) Modifier.background(Color.Blue).fillMaxHeight().weight(lastDividerPosition.toFloat()) else Modifier.background(Color.Blue).fillMaxHeight().width(lastDividerPosition.dp)) {
                        myLastComponent.nativeComponent()
                    }
                }
            }
        }
    }

    /**
     * The CPComponent entry point to the layout composable above.
     */
    override val nativeComponent: @Composable () -> Unit = nc

    /**
     * Delegating to the backing properties means a write here also changes the value nc reads.
     */
    override var vertical by verticalProperty
    override var isRelativeResize by isRelativeResizeProperty

    override var firstComponent by firstComponentProperty

    override var innerComponent: CPComponent? by innerComponentProperty

    override var lastComponent by lastComponentProperty

    /**
     * Assigns the slots one at a time, first, inner, last, each as a separate property write.
     */
    override fun setComponents(first: CPComponent?, inner: CPComponent?, last: CPComponent?) {
        this.firstComponent = first
        this.innerComponent = inner
        this.lastComponent = last
    }

    private fun restoreDividerPositions() {
        println("Restoring $firstSizeProperty, $lastSizeProperty")
    }

    private fun saveDividerPositions() {
        println("Saving $firstSizeProperty, $lastSizeProperty")
    }

    override var firstSize: Double by firstSizeProperty

    override var lastSize: Double by lastSizeProperty

    /**
     * Returns 0.0 when there is no first component, so the size of an empty slot adds nothing to a
     * sum. For example, firstSize 150.0 with no first component yields 0.0.
     */
    override val firstSizeIfVisible: Double
        get() {
            return if (firstVisible()) {
                firstSize
            } else 0.0
        }

    /**
     * Same rule as firstSizeIfVisible, applied to the last slot.
     */
    override val lastSizeIfVisible: Double
        get() {
            return if (lastVisible()) {
                lastSize
            } else 0.0
        }

    override fun setWidgetHidden(widget: CPComponent?, hidden: Boolean) {

    }

    /**
     * Only stores the flag, and the composable above does not read it.
     */
    override fun setShowDividerControls(show: Boolean) {
        showDividerControls.value = show
    }

    /**
     * Visibility here means only that the slot is non-null.
     */
    private fun firstVisible() = firstComponent != null

    private fun lastVisible() = lastComponent != null

    private fun innerVisible() = innerComponent != null

    private fun visibleDividersCount(): Int {
        var count = 0
        if (firstDividerVisible()) {
            count++
        }
        if (lastDividerVisible()) {
            count++
        }
        return count
    }

    private fun firstDividerVisible() =
        ((firstVisible() && innerVisible())
                || (firstVisible() && lastVisible() && !innerVisible()))

    private fun lastDividerVisible() = innerVisible() && lastVisible()

}
