package app.backend

/**
 * Результат сетевого вызова с учётом типизированной ошибки сервера.
 */
sealed class ApiResult {
    object Idle : ApiResult()

    object Cancelled : ApiResult()

    /**
     * The message may be null.
     */
    class FieldError(
        val field: String,
        val message: String?,
    ) : ApiResult()

    /**
     * Keeps both the parsed error body of type T and the raw response text.
     */
    data class ErrorResponse<T>(
        val statusCode: Int,
        val errorResponse: T,
        val rawResponse: String,
    ) : ApiResult()

    /**
     * The cause is private, so only equals, hashCode and toString inside this data class use it;
     * callers cannot read it.
     */
    data class NetworkError(private val cause: Throwable) : ApiResult()

    /** Тело ответа не удалось разобрать. */
    data class ResponseDecodeError(val cause: Throwable) : ApiResult()

    /** Неуспешный HTTP-ответ. */
    class HttpError(
        val statusCode: Int,
        val body: String?,
    ) : ApiResult()
}
