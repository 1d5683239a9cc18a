// Stands for Compose's Constraints(...) factory: packs sizes (0..65534, or Infinity) into the Long a1.Constraints reads.
package a1

object ConstraintsFactory {
    fun create(
        minWidth: Int = 0,
        maxWidth: Int = Constraints.Infinity,
        minHeight: Int = 0,
        maxHeight: Int = Constraints.Infinity
    ): Long = pack(minWidth) or (pack(maxWidth) shl 16) or (pack(minHeight) shl 32) or (pack(maxHeight) shl 48)

    /**
     * Clamps out-of-range sizes silently, where Compose's factory throws.
     */
    private fun pack(size: Int): Long = if (size == Constraints.Infinity) 0xFFFFL else size.coerceIn(0, 0xFFFE).toLong()
}
