/*
 * Runs one prepared OkHttp request for locations through the Firebase Performance wrapper and
 * turns every outcome into a Result. runSuspend reads the response body once as text, then either
 * decodes it into LocationsResponseDto with the service's Moshi instance or maps the failure to an
 * ApiResult. The constructor's class is used only to parse error bodies of non-401 failures, and
 * 401 bodies are parsed as String instead.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto
import java.io.IOException
import log.Logger
import okhttp3.Request
import result.Result

class LocationsRequestContinuation(
    private val backendService: BackendService,
    private val request: Request,
    private val clazz: Class<*>,
) {

    suspend fun runSuspend(): Result<ApiResponse<LocationsResponseDto>, ApiResult> {
        val response =
            try {
                // OkHttp's execute blocks the calling thread until the response arrives, and an
                // IOException while sending becomes NetworkError.
                FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody =
                try {
                    // Reading the body consumes its stream, so each error branch below returns
                    // instead of falling through to the second read at the success path.
                    response.body?.string() ?: ""
                } catch (err: IOException) {
                    return Result.failure(ApiResult.NetworkError(err))
                }
            Logger.log("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
            // The 401 check comes before the emptiness check, so a 401 with an empty body still
            // goes to errorFromResponse, while a 404 with "" gives HttpError(404, "").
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
                // A missing body and, below, a JSON literal null both end as Idle rather than as
                // success.
                response.body?.string() ?: return Result.failure(ApiResult.Idle)
            } catch (err: IOException) {
                return Result.failure(ApiResult.NetworkError(err))
            }

        return try {
            val body = backendService.moshi.adapter(LocationsResponseDto::class.java).fromJson(rawBody)
                ?: return Result.failure(ApiResult.Idle)
            Result.success(ApiResponse(body, rawBody))
        } catch (err: Exception) {
            Logger.logException(err, "Exception occurred during deserialization of response")
            Result.failure(ApiResult.ResponseDecodeError(err))
        }
    }
}
