@file:JvmName("b_2")

package dh

/**
 * Iterates the given array in index order without copying it.
 */
fun <T> a(array: Array<T>): Iterator<T> = a_2(array)
