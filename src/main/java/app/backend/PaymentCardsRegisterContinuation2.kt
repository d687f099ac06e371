/*
 * Sends the card-registration request through the Firebase-instrumented OkHttp client and decodes
 * a successful body into PaymentCardsRegisterResponseDto with the service's Moshi. Failures come
 * back as ApiResult values and never as exceptions. I/O problems become NetworkError. Non-2xx
 * responses are logged and mapped by status and body, a missing or null body is Idle, and a parse
 * exception is ResponseDecodeError. On success the raw JSON text is kept next to the decoded
 * object.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardsRegisterResponseDto
import java.io.IOException
import log.Logger
import okhttp3.Request
import result.Result

class PaymentCardsRegisterContinuation2(
    private val backendService: BackendService,
    private val request: Request,
    private val clazz: Class<*>,
) {

    suspend fun runSuspend(): Result<ApiResponse<PaymentCardsRegisterResponseDto>, ApiResult> {
        val response =
            try {
                // execute blocks until the server answers, and a connection-level IOException ends
                // the call here as NetworkError.
                FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody =
                try {
                    // An absent error body becomes "", which routes non-401 statuses to the plain
                    // HttpError branch.
                    response.body?.string() ?: ""
                } catch (err: IOException) {
                    return Result.failure(ApiResult.NetworkError(err))
                }
            Logger.log("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
            // Example: a 401 with "" is still parsed as String by errorFromResponse, and a 422
            // with a JSON body is parsed into clazz.
            return if (statusCode == 401) {
                // we still attempt to parse the error body on unauthorized http status
                Result.failure(
                    backendService.errorFromResponse(
                        String::class.java,
                        errorBody,
                        statusCode,
                    ),
                )
            } else if (errorBody.isEmpty()) {
                // can only attempt to deserialize error body if it is not empty
                Result.failure(ApiResult.HttpError(response.code, errorBody))
            } else {
                Result.failure(backendService.errorFromResponse(clazz, errorBody, statusCode))
            }
        }

        val rawBody =
            try {
                response.body?.string() ?: return Result.failure(ApiResult.Idle)
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        return try {
            // A JSON literal null decodes to null and returns Idle, while malformed JSON throws
            // into the catch below.
            val body = backendService.moshi.adapter(PaymentCardsRegisterResponseDto::class.java).fromJson(rawBody)
                ?: return Result.failure(ApiResult.Idle)
            Result.success(ApiResponse(body, rawBody))
        } catch (err: Exception) {
            Logger.logException(err, "Exception occurred during deserialization of response")
            Result.failure(ApiResult.ResponseDecodeError(err))
        }
    }
}
