/*
 * Marks a Kotlin function object that reports how many parameters it takes.
 */
package dh


/**
 * Implementors return a fixed int from getArity(); Lambda returns its constructor argument.
 */
interface FunctionBase<out R> : Function<R> {
    fun getArity(): Int
}
