/*
 * Iterates an array by index without copying it; index is the position the next call returns.
 */
package dh

import java.util.NoSuchElementException

internal class ArrayIterator<T>(array: Array<T>) : Iterator<T> {
    private var index = 0
    private val array: Array<T> = array

    override fun hasNext(): Boolean = index < array.size
    /**
     * On overrun the index is restored, so hasNext stays false after the throw.
     */
    override fun next(): T {
        try {
            // With size 2, a third next raises index to 3, fails on slot 2 and is set back to 2.
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
