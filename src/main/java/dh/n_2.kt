package dh

import java.io.Serializable

/**
 * g() returns the int passed at construction, and toString delegates to w_2.
 */
abstract class n_2<out R>(private val c: Int) : i_2<R>, Serializable {
    override fun g(): Int = c

    override fun toString(): String = w_2.g(this)
}
