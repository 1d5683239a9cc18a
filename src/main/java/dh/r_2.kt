package dh

class r_2(jClass: Class<*>, moduleName: String) : d_2 {
    private val a: Class<*> = jClass
    private val b: String = moduleName
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    override fun a(): Class<*> {
        return a
    }

    /**
     * Equality and hashCode use only the wrapped class; moduleName is ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is r_2 && a() == other.a()
    }

    override fun hashCode(): Int {
        return a().hashCode()
    }

    override fun toString(): String {
        return "${a()} (Kotlin reflection is not available)"
    }
}
