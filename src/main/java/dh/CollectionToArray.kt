/*
 * Copies a collection into an array the way Collection.toArray does, trusting the iterator over
 * size. Both functions start with an array of size slots, grow it by about half when more elements
 * come, and trim or null-terminate it when fewer come. The second function reuses the caller's
 * array when it is large enough.
 */
@file:JvmName("CollectionToArray")

package dh

import java.util.Arrays

/**
 * A shared empty result for empty input. Its length is zero, so it can never be written.
 */
private val EMPTY: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * Copies by iterating, so the result holds what the iterator yields even if that differs from
 * size.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0)
        return EMPTY
    val it = collection.iterator()
    // If size is nonzero but the iterator is empty, the shared empty array is still returned.
    if (!it.hasNext())
        return EMPTY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        // Each pass stores one element, then either grows a full array or stops when the iterator
        // is done.
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext())
                return result
            // grow by roughly half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            // If the formula gives no growth, the size jumps to Int.MAX_VALUE - 2; an array
            // already that large throws OutOfMemoryError.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        }
        else if (!it.hasNext()) {
            // The iterator ran out early, so the array is trimmed to the count actually read.
            return Arrays.copyOf(result, i)
        }
    }
}

/**
 * Fills array when it is large enough; otherwise it allocates a new array of the same component
 * type.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // The null after the last element marks the end, as Collection.toArray(T[]) requires.
        if (array.size > 0) array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext())
                return result
            // grow by roughly half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        }
        else if (!it.hasNext()) {
            // When the caller's array was used, it is null-terminated in place rather than copied.
            if (result === array) {
                array[i] = null
                return array
            }
            // A newly made array is trimmed to the i elements read.
            return Arrays.copyOf(result, i)
        }
    }
}
