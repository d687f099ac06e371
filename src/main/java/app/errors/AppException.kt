/*
 * Sealed error type with an empty case and a case wrapping an ApiResult.
 */
package app.errors

import app.backend.ApiResult

sealed class AppException : Exception() {
    object Empty : AppException()
    class ApiError(private val error : ApiResult) : AppException()

}
