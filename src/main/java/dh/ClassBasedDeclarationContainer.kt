/*
 * Adds access to the Java Class behind a Kotlin declaration container.
 */
package dh

import kotlin.reflect.KDeclarationContainer

/**
 * Implementors return the Class they wrap from getJClass(), as PackageReference does.
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    fun getJClass(): Class<*>
}
