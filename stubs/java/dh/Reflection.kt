// Stands for Kotlin's kotlin.jvm.internal.Reflection (renderLambdaToString), the piece dh/Lambda calls.
package dh

object Reflection {
    /** The lambda's function interface as text, without the kotlin.jvm.functions. prefix. */
    @JvmStatic
    fun renderLambdaToString(lambda: FunctionBase<*>): String {
        val text = lambda.javaClass.genericInterfaces.firstOrNull()?.toString() ?: lambda.javaClass.name
        return text.removePrefix("kotlin.jvm.functions.")
    }
}
