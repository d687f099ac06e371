package app.annotations.lazy

/**
 * Annotations of an annotation owner, each one mapped once through a memoized function.
 */
class LazyAnnotations(
        private val context: sd.g_2,
        private val annotationOwner: wd.d_2,
        private val includeDefault: Boolean = false
) : hd.g_2 {

    private val memoizedNotNullFunction: we.h_2<wd.a_2, hd.c_2> =
            context.a().u().e { annotation: wd.a_2 ->
                qd.c_2.e(
                        annotation,
                        this@LazyAnnotations.context,
                        this@LazyAnnotations.includeDefault
                )
            }


    override fun j(fqName: fe.c_2): hd.c_2? {
        val previousName: hd.c_2? = annotationOwner.j(fqName)?.let {
            memoizedNotNullFunction(it)
        }
        // A name the owner does not carry still falls back to the qd.c_2.a lookup on the owner
        // itself.
        return (previousName ?: qd.c_2.a(fqName, annotationOwner, context))
    }

    override fun isEmpty(): Boolean {
        // Not empty while the owner reports v(), even when its annotation list is empty.
        return annotationOwner.l().isEmpty() && !annotationOwner.v()
    }

    override fun iterator(): Iterator<hd.c_2> {

        val ann = annotationOwner.l().asSequence().map(memoizedNotNullFunction)

        val depreacted = qd.c_2.a(dd.k_2.a_2.y, annotationOwner, context)

        // The extra entry from qd.c_2.a is appended after the owner's own annotations, and
        // filterNotNull drops it when absent.
        return (ann + depreacted).filterNotNull().iterator()
    }
}
