package dh

import java.util.NoSuchElementException

internal class a_2<T>(array: Array<T>) : Iterator<T> {
    private var d = 0
    private val c: Array<T> = array

    override fun hasNext(): Boolean = d < c.size
    /**
     * On overrun the index is restored, so hasNext stays false after the throw.
     */
    override fun next(): T {
        try {
            return c[d++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            d--
            throw NoSuchElementException(e.message)
        }
    }
}
