/*
 * Builds filtering for a higher-kinded type from a flatMap whose function returns Option.
 */
package fp.core

import arrow.Kind
import arrow.core.None as NoneOption
import arrow.core.Option
import arrow.core.Some as SomeOption

interface MonadFilter<F : Any> {
    fun <A, B> flatMap(fa: Kind<out F, out A>, f: (A) -> Option<B>): Kind<F, B>

    /**
     * Keeps a when f(a) holds by mapping it to Some and drops it via None.
     */
    fun <A> Kind<out F, out A>.filter(f: (A) -> Boolean): Kind<F, A> =
        flatMap(this) { a -> if (f(a)) SomeOption(a) else NoneOption }
}
