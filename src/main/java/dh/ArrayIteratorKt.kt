/*
 * Returns an ArrayIterator over the given array, typed as Iterator.
 */
@file:JvmName("ArrayIteratorKt")

package dh

fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
