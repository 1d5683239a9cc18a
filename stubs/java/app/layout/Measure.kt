// Stands for Compose's androidx.compose.ui.layout MeasureScope, Measurable, Placeable and MeasureResult.
package app.layout

import a1.Constraints
import g0.LayoutScope

interface MeasureScope {
    fun layout(width: Int, height: Int, block: LayoutScope.() -> Unit): MeasureResult = MeasureResult(width, height, block)
}

interface Measurable {
    fun measure(constraints: Constraints): Placeable
}

/** A measured child; place() records where the parent put it. */
open class Placeable(val width: Int, val height: Int) {
    var x = 0
    var y = 0
    /**
     * Just records x and y; Compose places through a PlacementScope instead.
     */
    fun place(x: Int, y: Int) {
        this.x = x
        this.y = y
    }
}

class MeasureResult(val width: Int, val height: Int, private val block: LayoutScope.() -> Unit) {
    fun placeChildren() = LayoutScope().block()
}
