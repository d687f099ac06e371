/*
 * Fetches the payment-card list with one OkHttp call timed by Firebase Performance. It returns
 * either the decoded list together with its raw JSON, or an ApiResult failure. Transport errors,
 * non-2xx statuses, a missing body and decode errors each map to their own failure. Error bodies
 * are parsed as String on 401 and as the constructor's class otherwise.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import log.Logger
import okhttp3.Request
import result.Result

class PaymentCardsListContinuation(
    private val backendService: BackendService,
    private val request: Request,
    private val clazz: Class<*>,
) {

    suspend fun runSuspend(): Result<ApiResponse<List<ApiResult2<PaymentCardDto>>>, ApiResult> {
        val response =
            try {
                // The call runs synchronously on the current thread, and an IOException at send
                // time becomes NetworkError.
                FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody =
                try {
                    // The body can be read only once, and this branch always returns, so the
                    // success read below never sees a consumed stream.
                    response.body?.string() ?: ""
                } catch (err: IOException) {
                    return Result.failure(ApiResult.NetworkError(err))
                }
            Logger.log("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
            // Status decides first, emptiness second: 401 with "" still calls
            // errorFromResponse(String, "", 401), and 500 with "" yields HttpError(500, "").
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
                // A null body gives Idle, and so does a top-level JSON null from the adapter.
                response.body?.string() ?: return Result.failure(ApiResult.Idle)
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        return try {
            // list adapter built from the element type of the list's reified type
            val body = backendService.moshi.adapter<List<ApiResult2<PaymentCardDto>>>(
                Types.newParameterizedType(
                    List::class.java,
                    typeOf<List<ApiResult2<PaymentCardDto>>>().arguments.first().type?.javaType,
                ),
            ).fromJson(rawBody)
                ?: return Result.failure(ApiResult.Idle)
            Result.success(ApiResponse(body, rawBody))
        } catch (err: Exception) {
            // Any Exception thrown while building the adapter or parsing is logged and returned as
            // ResponseDecodeError, so no exception escapes runSuspend.
            Logger.logException(err, "Exception occurred during deserialization of response")
            Result.failure(ApiResult.ResponseDecodeError(err))
        }
    }
}
