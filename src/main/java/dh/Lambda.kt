/*
 * Base for serializable function objects that store their arity at construction and render
 * themselves through Reflection.
 */
package dh

import java.io.Serializable

/**
 * getArity() returns the int passed at construction, and toString delegates to Reflection.
 */
abstract class Lambda<out R>(private val arity: Int) : FunctionBase<R>, Serializable {
    override fun getArity(): Int = arity

    override fun toString(): String = Reflection.renderLambdaToString(this)
}
