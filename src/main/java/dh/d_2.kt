package dh

import kotlin.reflect.KDeclarationContainer

/**
 * Implementors return the Class they wrap from a(), as r_2 does.
 */
interface d_2 : KDeclarationContainer {
    fun a(): Class<*>
}
