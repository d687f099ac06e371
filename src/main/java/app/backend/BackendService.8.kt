/*
 * Fetches the subscriber profile with a JSON GET request that carries device, publisher,
 * user-agent and bearer-token headers. getProfile builds the request and hands it to
 * requestInternalProfile, which runs the call on the IO dispatcher and turns transport errors,
 * non-2xx statuses and JSON parsing into a Result of ApiResponse or ApiResult. On a 401,
 * getProfile calls refreshAccessToken, stores the returned token pair, posts it to loginResult and
 * replays the same request once. While the accessToken field is null, getProfile returns Idle
 * without any network call.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileResponseDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService

class BackendService: BaseService() {
    /**
     * Paths are joined to a base by plain string concatenation, so each base must already end with
     * the path separator.
     */
    class BaseUrls (
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    // Request body placeholder; a null value means no body is serialized.
    private object EmptyParams {
        /**
         * This value is always null, so both serialization branches in getProfile are skipped and
         * the request never gets a serialized body.
         */
        val empty: EmptyParams? = null
    }

    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT
    }

    private var accessToken: String? = null
    private var refreshToken: String? = null

    suspend fun getProfile(): Result<ApiResponse<ProfileResponseDto>, ApiResult> {
        // Only a null token stops the call here; the token's validity is left to the server's 401
        // handling below.
        if (accessToken == null) {
            return Result.failure(ApiResult.Idle)
        }
        // The method and path are fixed once and reused for the retry, for sendError and for the
        // refresh error report.
        val (method, path) = HttpMethod.GET to "subscriber/profile"
        val parameters: EmptyParams? = EmptyParams.empty

        val request = Request.Builder()
            .url(urls.baseUrl + path)
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", deviceId)
            .header("Publisher", "cba_dk")
            .header("User-Agent", userAgent)
            .apply {
                accessToken?.let { token ->
                    header("Authorization", "Bearer $token")
                }
            }

        // Since parameters is null, stringParameters is "", which PUT or POST would send as an
        // empty JSON-typed body.
        val stringParameters = if (parameters != null) {
            val stringParams = moshi.adapter(EmptyParams::class.java).serializeNulls().toJson(parameters)
            request.header("Content-Type", "application/json")
            stringParams
        } else {
            ""
        }

        when (method) {
            // GET and DELETE ignore stringParameters and send no body.
            HttpMethod.GET -> request.get()
            HttpMethod.DELETE -> request.delete()
            HttpMethod.PUT -> request.put(stringParameters.toRequestBody("application/json".toMediaType()))
            HttpMethod.POST -> request.post(stringParameters.toRequestBody("application/json".toMediaType()))
        }

        val finalRequest = request.build()
        val result = requestInternalProfile(
            finalRequest,
            BackendGenericErrorResponseDto::class.java
        )

        if (result is Result.Failure) {
            // Only a 401 ErrorResponse starts a refresh; any other failure skips to sendError at
            // the bottom.
            if (result.error is ApiResult.ErrorResponse && result.error.statusCode == 401) {
                // The let block ends in an if without an else, so it yields Unit and the elvis log
                // runs only when getRefreshToken() returns null.
                getRefreshToken()?.let { refreshToken ->
                    val refreshResult = refreshAccessToken(refreshToken)

                    if (refreshResult is Result.Failure) {
                        // The range 401..<404 covers 401, 402 and 403, which are treated as a
                        // denied refresh and posted to loginResult; other codes and connection
                        // errors are only logged.
                        if (refreshResult.error is ApiResult.ErrorResponse && refreshResult.error.statusCode in 401..<404) {
                            Logger.w("Authentication refresh denied: ${refreshResult.error}")
                            loginResult.postValue(Result.failure(refreshResult.error.toString()))
                        } else {
                            Logger.i("Authentication refresh failed: ${refreshResult.error}")
                        }
                        sendError("subscriber/auth/refresh", refreshResult.error, path)
                        // The original 401 failure is returned, not the refresh failure.
                        return result
                    }
                    if (refreshResult is Result.Success) {
                        val loginResponse = refreshResult.value.body
                        // The new tokens are stored before the retry, so later calls use them even
                        // if the retry fails.
                        setAccessToken(loginResponse.accessToken)
                        setRefreshToken(loginResponse.refreshToken)
                        loginResult.postValue(Result.success(loginResponse))
                        // Repeat the original request with the refreshed access token
                        val newAccessToken = loginResponse.accessToken
                        val newRequest = Request.Builder()
                            .url(urls.baseUrl + path)
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json")
                            .header("X-Device-ID", deviceId)
                            .header("Publisher", "cba_dk")
                            .header("User-Agent", userAgent)
                        // If the refresh returns a null access token, the retry is sent without an
                        // Authorization header.
                        newAccessToken?.let { newToken ->
                            newRequest.header("Authorization", "Bearer $newToken")
                        }

                        val stringParameters = if (parameters != null) {
                            val stringParams = moshi.adapter(EmptyParams::class.java).serializeNulls().toJson(parameters)
                            newRequest.header("Content-Type", "application/json")
                            stringParams
                        } else {
                            ""
                        }

                        when (method) {
                            HttpMethod.GET -> newRequest.get()
                            HttpMethod.DELETE -> newRequest.delete()
                            HttpMethod.PUT -> newRequest.put(stringParameters.toRequestBody("application/json".toMediaType()))
                            HttpMethod.POST -> newRequest.post(stringParameters.toRequestBody("application/json".toMediaType()))
                        }

                        val newRequestFinal = newRequest.build()
                        // The retry result is returned as is, so a second 401 gets no further
                        // refresh and is not passed to sendError.
                        return requestInternalProfile(
                            newRequestFinal,
                            BackendGenericErrorResponseDto::class.java
                        )
                    }
                } ?: Logger.w("Auth refresh token is null, cannot perform token refresh")
                // Reached when no refresh token is available; this 401 is not passed to sendError.
                return result
            }
            sendError(path, result.error)
        }
        return result
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun requestInternalProfile(
        mRequest: Request,
        errorClazz: Class<*>,
    ): Result<ApiResponse<ProfileResponseDto>, ApiResult> = withContext(Dispatchers.IO) {
        val response = try {
            // Any IOException while sending the call becomes ConnectionError, and no response is
            // read.
            FirebasePerfOkHttpClient.execute(client.newCall(mRequest))
        } catch (e: IOException) {
            return@withContext Result.failure(ApiResult.ConnectionError(e))
        }
        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody = try {
                response.body?.string() ?: ""
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.ConnectionError(e))
            }
            Logger.w("Request %s failed, status code: %s, error: %s", mRequest.url, statusCode, errorBody)
            // A 401 body is parsed as String rather than errorClazz, even when empty, because
            // getProfile inspects this failure to decide on a refresh.
            if (statusCode == 401) {
                return@withContext Result.failure(parseErrorResponse(String::class.java, errorBody, statusCode))
            }
            // For other statuses, an empty body cannot be parsed, so only the status code and the
            // empty text are kept in HttpError.
            if (errorBody.isEmpty()) {
                return@withContext Result.failure(ApiResult.HttpError(response.code, errorBody))
            }
            return@withContext Result.failure(parseErrorResponse(errorClazz, errorBody, statusCode))
        }
        val body = try {
            // A null response body counts as EmptyResponse, while an empty string goes on to the
            // JSON parser.
            response.body?.string() ?: return@withContext Result.failure(ApiResult.EmptyResponse)
        } catch (e: IOException) {
            return@withContext Result.failure(ApiResult.ConnectionError(e))
        }
        try {
            // The List check is false unless ProfileResponseDto is itself List, so the plain class
            // adapter is used.
            val adapter: JsonAdapter<ProfileResponseDto> =
                if ((ProfileResponseDto::class.java as Class<*>) == List::class.java) {
                    moshi.adapter(
                        Types.newParameterizedType(
                            List::class.java,
                            typeOf<ProfileResponseDto>().arguments.first().type?.javaType
                        )
                    )
                } else {
                    moshi.adapter(ProfileResponseDto::class.java)
                }
            // A JSON literal null makes fromJson return null, which is reported as EmptyResponse;
            // on success the raw body text is kept next to the parsed value.
            val parsed = adapter.fromJson(body)
                ?: return@withContext Result.failure(ApiResult.EmptyResponse)
            Result.success(ApiResponse(parsed, body))
        } catch (e: Exception) {
            Logger.e(e, "Exception occurred during deserialization of response")
            Result.failure(ApiResult.DeserializationError(e))
        }
    }
}
