package app.layout

import a1.Constraints
import a1.ConstraintsFactory
import o0.MeasurePolicies.IntrinsicMeasurePolicy

/**
 * Measure policy that sizes the layout to its largest child, within the constraints, and places
 * every child at the top-left corner.
 */
internal object ChildrenMeasurePolicy : IntrinsicMeasurePolicy("Undefined intrinsics block and " +
    "it is required") {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        val constraints = Constraints(constraints)
        return when {
            measurables.isEmpty() -> {
                // With no children the layout takes the minimum size the constraints allow.
                layout(constraints.minWidth, constraints.minHeight) {}
            }
            measurables.size == 1 -> {
                val placeable = measurables[0].measure(constraints)
                layout(
                    constraints.constrainWidth(placeable.width),
                    constraints.constrainHeight(placeable.height)
                ) {
                    placeable.place(0, 0)
                }
            }
            else -> {
                // Every child is measured with the same incoming constraints, independent of its
                // siblings.
                val placeables = measurables.map { it.measure(constraints) }
                // Each axis takes its own maximum: children of 100x20 and 40x80 give 100x80 before
                // clamping to the constraints.
                val maxWidth: Int = placeables.maxBy { it.width }?.width ?: 0
                val maxHeight = placeables.maxBy { it.height }?.height ?: 0
                // Position the children.
                layout(
                    constraints.constrainWidth(maxWidth),
                    constraints.constrainHeight(maxHeight)
                ) {
                    // All children share the origin, so they overlap.
                    placeables.forEach {
                        it.place(0, 0)
                    }
                }
            }
        }
    }
}
