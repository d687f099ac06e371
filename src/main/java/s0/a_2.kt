package s0

/**
 * Filterable over a type fixed to Any; both helpers forward to the base interface implementation.
 */
interface a_2 : u0.a_2<Any> {
    object a_3 {
        fun <A, B> b(filterable: a_2, ks: q0.a_2<Any, A>, f: (A) -> r0.f_2<B>): r0.c_2<B> {
            // Assumes the given value is a r0.c_2, otherwise the cast throws.
            return (ks as r0.c_2<A>).a(f)
        }

        fun <A> a(
            filterable: a_2,
            ks: q0.a_2<Any, A>,
            p: (A) -> Boolean
        ): q0.a_2<Any, A> {
            return u0.a_2.a_3.a(
                filterable,
                ks,
                p
            )
        }
    }
}
