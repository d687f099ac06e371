/*
 * Defaults holds helper implementations that take the ListKFunctorFilter as an explicit first
 * argument. filterMap works on the ListK itself, while filter dispatches through the given
 * instance.
 */
package s0

/**
 * Filterable over a type fixed to Any; both helpers forward to the base interface implementation.
 */
interface ListKFunctorFilter : arrow.typeclasses.FunctorFilter<arrow.core.ForListK> {
    object Defaults {
        fun <A, B> filterMap(filterable: ListKFunctorFilter, ks: arrow.Kind<arrow.core.ForListK, A>, f: (A) -> arrow.core.Option<B>): arrow.core.ListK<B> {
            // Assumes the given value is a ListK, otherwise the cast throws.
            return (ks as arrow.core.ListK<A>).filterMap(f)
        }

        fun <A> filter(
            filterable: ListKFunctorFilter,
            ks: arrow.Kind<arrow.core.ForListK, A>,
            p: (A) -> Boolean
        ): arrow.Kind<arrow.core.ForListK, A> {
            // run makes filterable the receiver, so ks.filter resolves to that instance's member
            // extension on Kind.
            return filterable.run {
                ks.filter(
                p
            ) }
        }
    }
}
