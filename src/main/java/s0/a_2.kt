package s0

/**
 * Filterable over a type fixed to Any; both helpers forward to the base interface implementation.
 */
interface a_2 : arrow.typeclasses.FunctorFilter<arrow.core.ForListK> {
    object a_3 {
        fun <A, B> b(filterable: a_2, ks: arrow.Kind<arrow.core.ForListK, A>, f: (A) -> arrow.core.Option<B>): arrow.core.ListK<B> {
            // Assumes the given value is a r0.c_2, otherwise the cast throws.
            return (ks as arrow.core.ListK<A>).filterMap(f)
        }

        fun <A> a(
            filterable: a_2,
            ks: arrow.Kind<arrow.core.ForListK, A>,
            p: (A) -> Boolean
        ): arrow.Kind<arrow.core.ForListK, A> {
            return filterable.run {
                ks.filter(
                p
            ) }
        }
    }
}
