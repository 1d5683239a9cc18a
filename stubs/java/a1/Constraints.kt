// Stands for Compose's androidx.compose.ui.unit.Constraints: min/max width and height packed in a Long.
package a1

class Constraints(val value: Long) {
    val minWidth: Int get() = field(0)
    val maxWidth: Int get() = field(16)
    val minHeight: Int get() = field(32)
    val maxHeight: Int get() = field(48)

    fun constrainWidth(width: Int): Int = width.coerceIn(minWidth, maxWidth)
    fun constrainHeight(height: Int): Int = height.coerceIn(minHeight, maxHeight)

    private fun field(shift: Int): Int {
        // Fixed 16-bit fields cap sizes at 65534, below Compose's own limit.
        val v = ((value ushr shift) and 0xFFFF).toInt()
        return if (v == 0xFFFF) Constraints.Infinity else v
    }

    companion object {
        const val Infinity = Int.MAX_VALUE
    }
}
