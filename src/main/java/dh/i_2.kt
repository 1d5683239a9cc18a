package dh


/**
 * Implementors return a fixed int from g(); n_2 returns its constructor argument.
 */
interface i_2<out R> : Function<R> {
    fun g(): Int
}
