/*
 * Deletes a subscriber profile through the backend REST API and, when the session has expired,
 * refreshes the tokens and retries once. deleteProfile builds an OkHttp request from the base URL,
 * the device and user-agent headers and the stored access token. It runs the request on the IO
 * dispatcher and maps every outcome into a Result holding either a parsed ApiResponse or an
 * ApiResult error. A 401 ErrorResponse triggers refreshAccessToken with the stored refresh token.
 * The new tokens are saved through the setters and published on the login LiveData, and then the
 * same request is rebuilt and sent again.
 */
package app.backend

import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileDeleteResponseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import result.Result
import viewmodel.BaseService
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType

// Members of this class declared elsewhere and used below:
//   suspend fun refreshAccessToken(refreshToken: String): Result<ApiResponse<LoginResponseDto>, ApiResult>
//   fun errorFromResponse(type: Class<*>, body: String, statusCode: Int): ApiResult
//   fun getHttpClient(): OkHttpClient
//   fun getUrls(): BaseUrls
//   fun getUserAgent(): String
//   fun reportFailure(path: String, error: ApiResult, failedPath: String)
//   fun sendErrorDefault(path: String, error: ApiResult, s: String? = null)
//   fun getDeviceId(): String
//   fun setRefreshToken(token: String?)
//   fun setAccessToken(token: String?)
internal class BackendService(
    private val urls: BaseUrls,
    private val fallbackUrls: BaseUrls,
) : BaseService() {
    private val dispatcher by lazy { Dispatchers.IO }
    /**
     * Read at the start of each deleteProfile call; null makes it fail with Cancelled before any
     * request is built.
     */
    private var accessToken: String? = null
    /**
     * Exposed through getRefreshToken, which deleteProfile uses as the input to the token refresh.
     */
    private var refreshToken: String? = null
    private var activeUrls: BaseUrls? = null

    /**
     * Shared LiveData that deleteProfile updates after a refresh: success carries the new
     * LoginResponseDto, and a 401 to 403 refusal carries the error text.
     */
    private var loginResult =
        MutableLiveData<Result<LoginResponseDto, String>>()

    private val moshi: Moshi = Moshi.Builder().build()

    /**
     * Returns Success only when the server answers 2xx with a body that parses to
     * ProfileDeleteResponseDto, from either the first attempt or the single retry after a refresh.
     * The refresh branch sets loginResult.value directly after withContext returns, and
     * LiveData.setValue requires the main thread, so a caller that reaches that branch must be on
     * it.
     */
    suspend fun deleteProfile(profileId: String): Result<ApiResponse<ProfileDeleteResponseDto>, ApiResult> {
        val accessTokenProvided = accessToken ?: return Result.failure(
            ApiResult.Cancelled
        )
        val path = "subscriber/profile/$profileId/delete"
        val method = RequestMethod.GET
        // getEmpty returns the private null field, so parameters is null here and the request
        // carries no body.
        val parameters = EmptyParams.getEmpty()
        val builder = Request.Builder()
            .url("${getUrls().baseUrl}$path")
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", getDeviceId())
            .addHeader("Publisher", "cba_dk")
            .addHeader("User-Agent", getUserAgent())


        // Uses the token captured at entry, even if the field changes while this call is
        // suspended.
        builder.addHeader("Authorization", "Bearer $accessTokenProvided")


        val jsonBody: String = if (parameters != null) {
            val body = moshi.adapter(EmptyParams::class.java).serializeNulls().toJson(parameters)
            builder.addHeader("Content-Type", "application/json")
            body
        } else {
            ""
        }

        when (method) {
            RequestMethod.DELETE -> builder.delete()
            RequestMethod.GET -> builder.get()
            RequestMethod.POST -> builder.post(RequestBody.create(MediaType.parse("application/json"), jsonBody))
            RequestMethod.PUT -> builder.put(RequestBody.create(MediaType.parse("application/json"), jsonBody))
        }

        val request = builder.build()
        // Blocking OkHttp execution runs on the IO dispatcher, and
        // FirebasePerfOkHttpClient.execute wraps the call so Firebase Performance records it. I/O
        // and parse errors come back as a Failure instead of being thrown.
        val result: Result<ApiResponse<ProfileDeleteResponseDto>, ApiResult> = withContext(Dispatchers.IO) {
            val response = try {
                FirebasePerfOkHttpClient.execute(getHttpClient().newCall(request))
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            if (!response.isSuccessful) {
                val statusCode = response.code()
                val errorBody = try {
                    response.body()?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.warning("Request %s failed, status code: %s, error: %s", request.url(), statusCode, errorBody)
                // A 401 body goes to errorFromResponse as a String instead of being parsed as the
                // generic error DTO.
                if (statusCode == 401) {
                    return@withContext Result.failure(errorFromResponse(String::class.java, errorBody, statusCode))
                }
                // An empty error body with any other status skips parsing and becomes an HttpError
                // with the status code and empty text.
                if (errorBody.isEmpty()) {
                    return@withContext Result.failure(ApiResult.HttpError(response.code(), errorBody))
                }
                return@withContext Result.failure(
                    errorFromResponse(BackendGenericErrorResponseDto::class.java, errorBody, statusCode)
                )
            }
            val responseBody = try {
                // body().string() consumes the stream, so the body is read only once, here; a null
                // body yields EmptyResponse.
                response.body()?.string() ?: return@withContext Result.failure(ApiResult.EmptyResponse)
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            try {
                val adapter: JsonAdapter<ProfileDeleteResponseDto> =
                    if (ProfileDeleteResponseDto::class.java == List::class.java) {
                        val elementType: Type? = typeOf<ProfileDeleteResponseDto>().arguments.first().type?.javaType
                        moshi.adapter(Types.newParameterizedType(List::class.java, elementType))
                    } else {
                        moshi.adapter(ProfileDeleteResponseDto::class.java)
                    }
                // fromJson returns null for a JSON null literal, which is reported as
                // EmptyResponse; malformed JSON or a mismatched shape throws and becomes
                // ParseError.
                val value = adapter.fromJson(responseBody)
                    ?: return@withContext Result.failure(ApiResult.EmptyResponse)
                Result.success(ApiResponse(value, responseBody))
            } catch (e: Exception) {
                Logger.error(e, "Exception occurred during deserialization of response")
                Result.failure(ApiResult.ParseError(e))
            }
        }

        if (result is Result.Success) return result
        val error = (result as Result.Failure).error
        // Only an ErrorResponse with status 401 goes on to the refresh. For example, a
        // NetworkError or a 500 is passed to sendErrorDefault and returned unchanged.
        if (error !is ApiResult.ErrorResponse || error.statusCode != 401) {
            sendErrorDefault(path, error)
            return result
        }
        // Without a refresh token, the original 401 failure is returned with only a warning
        // logged, and sendErrorDefault is not called on this path.
        val currentRefreshToken = getRefreshToken() ?: run {
            Logger.warning("Auth refresh token is null, cannot perform token refresh")
            return result
        }
        val refreshResult = refreshAccessToken(currentRefreshToken)
        if (refreshResult !is Result.Success) {
            val refreshError = (refreshResult as Result.Failure).error
            // A refresh that fails with status 401, 402 or 403 counts as a refusal and is pushed
            // to loginResult, while a 500 or a network error is only logged. Both cases report the
            // refresh path with the original path as context, then return the first failure.
            when {
                refreshError is ApiResult.ErrorResponse && refreshError.statusCode in 401..403 -> {
                    Logger.warning("Authentication refresh denied: $refreshError")
                    getLoginResult().value = Result.failure(refreshError.toString())
                }
                else -> {
                    Logger.info("Authentication refresh failed: $refreshError")
                }
            }
            reportFailure("subscriber/auth/refresh", refreshError, path)
            return result
        }

        // The new tokens are stored before the retry, so later calls and getRefreshToken use them.
        setAccessToken(refreshResult.value.data.accessToken)
        setRefreshToken(refreshResult.value.data.refreshToken)
        getLoginResult().value = Result.success(refreshResult.value.data)
        val newAccessToken = refreshResult.value.data.accessToken

        val newRequestBuilder = Request.Builder()
            .url("${getUrls().baseUrl}$path")
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", getDeviceId())
            .addHeader("Publisher", "cba_dk")
            .addHeader("User-Agent", getUserAgent())
        // A refresh response without an access token still leads to the retry, but the retry has
        // no Authorization header.
        if (newAccessToken != null) {
            newRequestBuilder.addHeader(
                "Authorization", "Bearer $newAccessToken"
            )
        }


        // Uses the same null parameters as the first attempt, so the retry also sends no body.
        val newJsonBody: String = if (parameters != null) {
            val body = moshi.adapter(EmptyParams::class.java).serializeNulls()
                .toJson(parameters)
            newRequestBuilder.addHeader("Content-Type", "application/json")
            body
        } else {
            ""
        }

        when (method) {
            RequestMethod.DELETE -> newRequestBuilder.delete()
            RequestMethod.GET -> newRequestBuilder.get()
            RequestMethod.POST -> newRequestBuilder.post(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    newJsonBody
                )
            )

            RequestMethod.PUT -> newRequestBuilder.put(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    newJsonBody
                )
            )
        }

        val newRequest = newRequestBuilder.build()
        // The retry result is returned as is: a second 401 does not trigger another refresh, and
        // no failure from the retry is passed to sendErrorDefault.
        return withContext(Dispatchers.IO) {
            val response = try {
                FirebasePerfOkHttpClient.execute(getHttpClient().newCall(newRequest))
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            if (!response.isSuccessful) {
                val statusCode = response.code()
                val errorBody = try {
                    response.body()?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.warning("Request %s failed, status code: %s, error: %s", newRequest.url(), statusCode, errorBody)
                if (statusCode == 401) {
                    return@withContext Result.failure(errorFromResponse(String::class.java, errorBody, statusCode))
                }
                if (errorBody.isEmpty()) {
                    return@withContext Result.failure(ApiResult.HttpError(response.code(), errorBody))
                }
                return@withContext Result.failure(
                    errorFromResponse(BackendGenericErrorResponseDto::class.java, errorBody, statusCode)
                )
            }
            val responseBody = try {
                response.body()?.string() ?: return@withContext Result.failure(ApiResult.EmptyResponse)
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            try {
                val adapter: JsonAdapter<ProfileDeleteResponseDto> =
                    if (ProfileDeleteResponseDto::class.java == List::class.java) {
                        val elementType: Type? = typeOf<ProfileDeleteResponseDto>().arguments.first().type?.javaType
                        moshi.adapter(Types.newParameterizedType(List::class.java, elementType))
                    } else {
                        moshi.adapter(ProfileDeleteResponseDto::class.java)
                    }
                val value = adapter.fromJson(responseBody)
                    ?: return@withContext Result.failure(ApiResult.EmptyResponse)
                Result.success(ApiResponse(value, responseBody))
            } catch (e: Exception) {
                Logger.error(e, "Exception occurred during deserialization of response")
                Result.failure(ApiResult.ParseError(e))
            }
        }
    }

    /**
     * Hands out the backing LiveData itself, so callers can observe it and also set its value.
     */
    fun getLoginResult(): MutableLiveData<Result<LoginResponseDto, String>> = loginResult

    fun getRefreshToken(): String? = refreshToken

    /**
     * deleteProfile selects GET. The when blocks map each constant to the matching OkHttp builder
     * call, and only POST and PUT attach the JSON body.
     */
    private enum class RequestMethod {
        DELETE,
        GET,
        POST,
        PUT
    }

    /**
     * Holder of three base URLs. deleteProfile uses only baseUrl and appends the path to it
     * directly, so a baseUrl ending in a slash gives a URL like .../subscriber/profile/42/delete.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    // Request parameters for calls that send no body.
    private object EmptyParams {
        /**
         * Always null, and this is the value getEmpty returns.
         */
        private val empty: EmptyParams? = null

        fun getEmpty(): EmptyParams? = empty
    }

}
