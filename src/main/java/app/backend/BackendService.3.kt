/*
 * Sends JSON requests to a backend over OkHttp and turns each reply into a Result of either a
 * parsed ApiResponse or an ApiResult error. Every public call, such as getLocation, goes through
 * requestInternal. That method builds the request, runs it on the IO dispatcher, then checks the
 * failure. When the backend answers 401, it refreshes the tokens once and repeats the request with
 * a bearer header. The token fields and loginResult are shared, mutable state: a successful
 * refresh overwrites both tokens and posts the new login to loginResult.
 */
package app.backend

import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationDataResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Holds the session tokens and the URL sets. The shown requests read activeUrls, or urls when no
 * base URL is given; fallbackUrls is not read here.
 */
class BackendService(
    private val settings: SettingsRepository,
    /** Primary backend base URLs. */
    private val urls: BaseUrls,
    private val fallbackUrls: BaseUrls,
    /** The currently active URLs. */
    private var activeUrls: BaseUrls,
    val deviceId: String,
    httpClientProvider: Lazy<OkHttpClient>,
    var loginResult: MutableLiveData<Result<LoginResponseDto, String>>,
    private val moshi: Moshi,
) : BaseService() {

    // <editor-fold desc="Fields">

    /** Base OkHttp client. */
    private val httpClient: OkHttpClient by httpClientProvider

    /**
     * Overwritten after each successful refresh. In the shown code it is sent only as the
     * Authorization header of the repeated request.
     */
    var accessToken: String? = null
    /**
     * Needed to start a refresh; while it is null, a 401 is returned unchanged. A successful
     * refresh replaces it with the new value.
     */
    var refreshToken: String? = null
    private var userId: String? = null
    private var sessionId: String? = null

    // </editor-fold>

    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    /** Placeholder parameter type for requests that send no body. */
    private object EmptyParams {
        private val empty: EmptyParams? = null

        /**
         * Always returns null, so a request passed this value serializes no parameters.
         */
        fun getEmpty(): EmptyParams? = empty
    }

    private enum class HttpMethod { DELETE, GET, POST, PUT }

    // <editor-fold desc="Locations">

    /** Fetches a location by its ID from the backend. */
    suspend fun getLocation(
        locationId: String,
    ): Result<ApiResponse<LocationDataResponseDto>, ApiResult> =
        requestInternal<EmptyParams, LocationDataResponseDto, BackendGenericErrorResponseDto>(
            baseUrl = activeUrls.baseV2Url,
            path = "locations/$locationId",
            method = HttpMethod.GET,
            parameters = EmptyParams.getEmpty(),
            errorType = BackendGenericErrorResponseDto::class.java,
        )

    // <editor-fold desc="Requests">

    /**
     * Executes an HTTP request with serialization, error handling and an automatic
     * access token refresh and retry when the backend answers 401.
     *
     * @param baseUrl base URL; [urls.baseUrl] is used when null
     * @param path the endpoint (relative to [baseUrl])
     * @param method one of GET, POST, PUT, DELETE
     * @param parameters the data object to send as JSON. If null, no body is sent.
     * @param errorType the class used to parse error responses
     * @return a [Result] holding either a deserialized response or an error [ApiResult]
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified TParams : Any, reified TResp : Any, reified TError : Any> requestInternal(
        baseUrl: String?,
        path: String,
        method: HttpMethod,
        parameters: TParams?,
        errorType: Class<TError>,
    ): Result<ApiResponse<TResp>, ApiResult> {
        // A null base URL falls back to the primary urls set, not to activeUrls.
        val baseUrl = baseUrl ?: urls.baseUrl
        val request = Request.Builder()
            .url(baseUrl + path)
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", deviceId)
            .header("Publisher", "cba_dk")
            .header("User-Agent", userAgent)


        // Without parameters the body string is empty, so a POST or PUT without parameters still
        // sends an empty JSON-typed body. The adapter is looked up by the erased runtime class and
        // writes nulls explicitly.
        val parameterJson = if (parameters != null) {
            val json = moshi.adapter(TParams::class.java).serializeNulls().toJson(parameters)
            request.header("Content-Type", "application/json")
            json
        } else ""
        // GET and DELETE ignore parameterJson, so parameters passed to them are dropped.
        when (method) {
            HttpMethod.GET -> request.get()
            HttpMethod.POST -> request.post(parameterJson.toRequestBody("application/json".toMediaType()))
            HttpMethod.PUT -> request.put(parameterJson.toRequestBody("application/json".toMediaType()))
            HttpMethod.DELETE -> request.delete()
        }
        val originRequest = request.build()
        // Each return@withContext leaves only this IO block and hands its value to the token check
        // below; it does not return from the method.
        val result: Result<ApiResponse<TResp>, ApiResult> = withContext(Dispatchers.IO) {
            // An IOException while executing, such as no connection or a timeout, becomes
            // NetworkError before any status is checked.
            val response = try {
                FirebasePerfOkHttpClient.execute(httpClient.newCall(originRequest))
            } catch (e: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(e))
            }

            if (!response.isSuccessful) {
                val statusCode = response.code
                // A missing error body is read as an empty string; a failure while reading the
                // body is reported as a network error.
                val errorBody = try { response.body?.string().orEmpty() } catch (e: IOException) {
                    return@withContext Result.Failure(ApiResult.NetworkError(e))
                }
                Logger.error("Request %s failed, status code: %s, error: %s", originRequest.method, statusCode, errorBody)
                // A 401 body is parsed as a plain String rather than errorType. The refresh branch
                // below runs only if the error built here is an ErrorResponse with status 401.
                if (statusCode == 401) {
                    return@withContext Result.Failure(errorFromResponse(String::class.java, errorBody, statusCode))
                }
                // For example, a 500 with an empty body gives HttpError(500, ""), while a 404 with
                // a JSON body is parsed through errorType.
                return@withContext if (errorBody.isEmpty()) {
                    Result.Failure(ApiResult.HttpError(response.code, errorBody))
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val errorResponse = errorFromResponse(errorType as Class<Any>, errorBody, statusCode)
                    Result.Failure(errorResponse)
                }
            }
            // A successful status with no body at all yields Idle, not an exception.
            val responseString = try { response.body?.string() } catch (e: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(e))
            } ?: return@withContext Result.Failure(ApiResult.Idle)
            try {
                // Lists need a parameterized type so Moshi knows the element type.
                val adapter: JsonAdapter<TResp> = if (TResp::class.java == List::class.java) {
                    val itemType = typeOf<TResp>().arguments.first().type?.javaType
                    moshi.adapter(Types.newParameterizedType(List::class.java, itemType))
                } else {
                    moshi.adapter(TResp::class.java)
                }
                Result.Success(
                    ApiResponse(
                        adapter.fromJson(responseString)
                            ?: return@withContext Result.Failure(ApiResult.Idle),
                        responseString,
                    ),
                )
            } catch (e: Exception) {
                Logger.error(e, "Exception occurred during deserialization of response")
                Result.Failure(ApiResult.ResponseDecodeError(e))
            }
        }
        // Every failure whose error is a 401 ErrorResponse returns inside the branch below, so
        // only other failures reach the reporting at the end.
        when (result) {
            is Result.Success -> {}
            is Result.Failure -> {
                val error = result.error
                if (
                    error is ApiResult.ErrorResponse<*> &&
                    error.statusCode == 401
                ) {
                    // Without a refresh token, the original 401 failure is returned without being
                    // reported and without posting to loginResult.
                    refreshToken ?: run {
                        Logger.error("Auth refresh token is null, cannot perform token refresh")
                        return result
                    }
                    refreshAccessToken(refreshToken!!).let {
                        when (it) {
                            is Result.Success -> {
                                val response = it.value.data
                                // The tokens are stored before the retry, so later calls see the
                                // new session. postValue is used because this code may run off the
                                // main thread.
                                accessToken = response.accessToken
                                refreshToken = response.refreshToken
                                loginResult.postValue(Result.Success(response))
                                // A null access token in the refresh response means the repeated
                                // request carries no Authorization header.
                                val authHeader = response.accessToken?.let { token -> "Bearer $token" }
                                // The repeated request reuses the same URL, headers and serialized
                                // parameterJson, so its body matches the first attempt.
                                val repeatRequest = Request.Builder()
                                    .url(baseUrl + path)
                                    .header("Accept", "application/json")
                                    .header("Content-Type", "application/json")
                                    .header("X-Device-ID", deviceId)
                                    .header("Publisher", "cba_dk")
                                    .header("User-Agent", userAgent)
                                    .apply {
                                        if (authHeader != null) header("Authorization", authHeader)
                                        if (parameters != null) header("Content-Type", "application/json")
                                    }
                                when (method) {
                                    HttpMethod.GET -> repeatRequest.get()
                                    HttpMethod.POST -> repeatRequest.post(parameterJson.toRequestBody("application/json".toMediaType()))
                                    HttpMethod.PUT -> repeatRequest.put(parameterJson.toRequestBody("application/json".toMediaType()))
                                    HttpMethod.DELETE -> repeatRequest.delete()
                                }
                                // The retry happens at most once. requestHttp's result is returned
                                // as is, without another pass through this refresh logic.
                                return withContext(Dispatchers.IO) {
                                    requestHttp<TResp, TError>(repeatRequest.build(), errorType)
                                }
                            }

                            is Result.Failure -> {
                                when (it.error) {
                                    is ApiResult.ErrorResponse<*> -> {
                                        val errorResponse = it.error as ApiResult.ErrorResponse<*>
                                        // A refresh rejected with 401, 402 or 403 posts a failed
                                        // login to loginResult, reports it against the refresh
                                        // path, and returns the original failure.
                                        if (errorResponse.statusCode in 401..403) {
                                            Logger.error("Authentication refresh denied: $errorResponse")
                                            loginResult.postValue(Result.Failure(errorResponse.toString()))
                                            reportFailure("subscriber/auth/refresh", it.error as ApiResult, path)
                                            return@requestInternal result
                                        }
                                    }

                                    else -> {}
                                }
                                // Any other refresh failure is logged as a warning and reported,
                                // but leaves loginResult unchanged; the original failure is
                                // returned.
                                val authError = it.error.toString()
                                Logger.warn("Authentication refresh failed: $authError")
                                reportFailure("subscriber/auth/refresh", it.error as ApiResult, path)
                                return result
                            }
                        }
                    }
                }
                // Reached only by failures that are not a 401 ErrorResponse; these are reported
                // against the request path.
                reportFailure(path, error)
            }
        }
        // Returns either the success or the failure that was just reported.
        return result
    }

    // </editor-fold>
}
