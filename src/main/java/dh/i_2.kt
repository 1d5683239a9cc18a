package dh

import rg.c_2

/**
 * Implementors return a fixed int from g(); n_2 returns its constructor argument.
 */
interface i_2<out R> : c_2<R> {
    fun g(): Int
}
