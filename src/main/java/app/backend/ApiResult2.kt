/*
 * Holds one outcome: a failing Exception or a successful value.
 */
package app.backend

sealed class ApiResult2<out T> {
    data class Error<T>(val error: Exception) : ApiResult2<T>()
    data class Success<T>(val value: T) : ApiResult2<T>()
}
