/*
 * map and mapError rebuild only the side they transform and return a case of the other side
 * unchanged, as the same instance. This type-checks because Success carries Nothing as its error
 * type and Failure carries Nothing as its value type.
 */
package result

/**
 * The outcome of an operation: a [Success] with its value or a [Failure] with its error.
 */
sealed class Result<out V, out E> {
    data class Success<out V>(val value: V) : Result<V, Nothing>()
    data class Failure<out E>(val error: E) : Result<Nothing, E>()

    /** The same outcome with the success value transformed. */
    fun <R> map(transform: (V) -> R): Result<R, E> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    /** The same outcome with the error transformed. */
    fun <F> mapError(transform: (E) -> F): Result<V, F> = when (this) {
        is Success -> this
        is Failure -> Failure(transform(error))
    }

    companion object {
        @JvmStatic fun <V> success(value: V): Result<V, Nothing> = Success(value)
        @JvmStatic fun <E> failure(error: E): Result<Nothing, E> = Failure(error)
    }
}
