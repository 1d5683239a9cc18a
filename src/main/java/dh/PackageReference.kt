/*
 * Wraps a Java class and a module name as a declaration container for which Kotlin reflection is
 * unavailable.
 */
package dh

class PackageReference(jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {
    private val jClass: Class<*> = jClass
    private val moduleName: String = moduleName
    /**
     * Reading members always throws KotlinReflectionNotSupportedError.
     */
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    override fun getJClass(): Class<*> {
        return jClass
    }

    /**
     * Equality and hashCode use only the wrapped class; moduleName is ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is PackageReference && getJClass() == other.getJClass()
    }

    override fun hashCode(): Int {
        return getJClass().hashCode()
    }

    override fun toString(): String {
        // Class.toString adds the kind, e.g. "class a.BKt (Kotlin reflection is not available)".
        return "${getJClass()} (Kotlin reflection is not available)"
    }
}
