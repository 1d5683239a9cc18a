package dh

import jh.c_2

/**
 * Implementors return the Class they wrap from a(), as r_2 does.
 */
interface d_2 : c_2 {
    fun a(): Class<*>
}
