/*
 * Loads the user profile by executing one prepared request with the Firebase Performance OkHttp
 * wrapper. It then decodes a 2xx body into ProfileResponseDto using the service's Moshi instance.
 * Every other outcome becomes an ApiResult failure: NetworkError for I/O, status-dependent errors
 * for non-2xx, Idle for a missing or null body, and ResponseDecodeError for parse exceptions. The
 * class given to the constructor only shapes how non-401 error bodies are parsed.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.ProfileResponseDto
import java.io.IOException
import log.Logger
import okhttp3.Request
import result.Result

class ProfileContinuation(
    private val backendService: BackendService,
    private val request: Request,
    private val clazz: Class<*>,
) {

    suspend fun runSuspend(): Result<ApiResponse<ProfileResponseDto>, ApiResult> {
        val response =
            try {
                // The network call is synchronous, and send failures surface as IOException, which
                // is turned into NetworkError.
                FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody =
                try {
                    // Consuming the body here is safe because every path in this branch returns
                    // before the later body read.
                    response.body?.string() ?: ""
                } catch (err: IOException) {
                    return Result.failure(ApiResult.NetworkError(err))
                }
            Logger.log("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
            // 401 is tested first, so its body is handed to errorFromResponse as String even when
            // empty, while e.g. 403 with "" gives HttpError(403, "").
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
                // No body means Idle, not an error.
                response.body?.string() ?: return Result.failure(ApiResult.Idle)
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        return try {
            val body = backendService.moshi.adapter(ProfileResponseDto::class.java).fromJson(rawBody)
                ?: return Result.failure(ApiResult.Idle)
            // The decoded profile is paired with the exact JSON text it came from.
            Result.success(ApiResponse(body, rawBody))
        } catch (err: Exception) {
            Logger.logException(err, "Exception occurred during deserialization of response")
            Result.failure(ApiResult.ResponseDecodeError(err))
        }
    }
}
