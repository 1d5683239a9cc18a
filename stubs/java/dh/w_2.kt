// Stands for Kotlin's kotlin.jvm.internal.Reflection (renderLambdaToString), the piece dh/n_2 calls.
package dh

object w_2 {
    /** The lambda's function interface as text, without the kotlin.jvm.functions. prefix. */
    @JvmStatic
    fun g(lambda: i_2<*>): String {
        val text = lambda.javaClass.genericInterfaces.firstOrNull()?.toString() ?: lambda.javaClass.name
        return text.removePrefix("kotlin.jvm.functions.")
    }
}
