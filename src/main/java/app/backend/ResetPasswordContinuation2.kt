/*
 * Executes the reset-password request via the Firebase-instrumented OkHttp client and decodes a
 * successful body into ResetPasswordResponseDto. All failures are returned as ApiResult values.
 * NetworkError covers I/O when sending or reading. Non-2xx statuses are logged and then mapped by
 * the 401 check and by whether the error body is empty. A missing or null body yields Idle, and
 * parse exceptions yield ResponseDecodeError. The response type is fixed, while the constructor's
 * class is used only for non-401 error bodies.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.ResetPasswordResponseDto
import java.io.IOException
import log.Logger
import okhttp3.Request
import result.Result

class ResetPasswordContinuation2(
    private val backendService: BackendService,
    private val request: Request,
    private val clazz: Class<*>,
) {

    suspend fun runSuspend(): Result<ApiResponse<ResetPasswordResponseDto>, ApiResult> {
        val response =
            try {
                // This blocks the current thread for the whole exchange, and IOException becomes
                // NetworkError.
                FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody =
                try {
                    response.body?.string() ?: ""
                } catch (err: IOException) {
                    return Result.failure(ApiResult.NetworkError(err))
                }
            Logger.log("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
            // Branch order example: 401 with "" calls errorFromResponse(String, "", 401), 400 with
            // "" returns HttpError(400, ""), and 400 with "{...}" is parsed into clazz.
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
                // The body is read only here on the success path, because the error branch has
                // already returned.
                response.body?.string() ?: return Result.failure(ApiResult.Idle)
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        return try {
            val body = backendService.moshi.adapter(ResetPasswordResponseDto::class.java).fromJson(rawBody)
                ?: return Result.failure(ApiResult.Idle)
            Result.success(ApiResponse(body, rawBody))
        } catch (err: Exception) {
            // Any exception from the adapter is logged before being returned as
            // ResponseDecodeError.
            Logger.logException(err, "Exception occurred during deserialization of response")
            Result.failure(ApiResult.ResponseDecodeError(err))
        }
    }
}
