// Stands for Compose's androidx.compose.ui.node.LayoutNode and its NoIntrinsicsMeasurePolicy.
package o0

import app.layout.Measurable
import app.layout.MeasureResult
import app.layout.MeasureScope

class MeasurePolicies {
    /** A measure policy without intrinsic measurements; error is the message for asking one. */
    abstract class IntrinsicMeasurePolicy(val error: String) {
        abstract fun MeasureScope.measure(measurables: List<Measurable>, constraints: Long): MeasureResult
    }
}
