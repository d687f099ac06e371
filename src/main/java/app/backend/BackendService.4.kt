/*
 * Wraps a JSON HTTP backend: buildRequest turns a path, method and optional Moshi-serialized body
 * into an OkHttp request with device, publisher, user-agent and optional bearer headers.
 * requestInternal executes it on the IO dispatcher with Firebase performance tracing and maps
 * transport, HTTP and decoding outcomes into a Result of ApiResponse or ApiResult. performRequest
 * sits on top: a 401 triggers one token refresh, stores the new tokens, posts the login to
 * loginResult() and repeats the request once. Public calls such as getLocationCategories pick a
 * base URL from activeUrls and delegate to performRequest.
 */
package app.backend

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService

class BackendService(
    private val settings: AnalyticsTracker,
    private val urls: BaseUrls,
    private val fallbackUrls: BaseUrls,
    private val deviceId: String,
    private val dispatcher: Lazy<CoroutineDispatcher>,
    private val moshi: Moshi,
) : BaseService() {
    /**
     * Starts as the primary urls; getLocationCategories reads its baseV2Url, so this field decides
     * which host that call reaches.
     */
    private var activeUrls: BaseUrls = urls
    private var loginResultData = MutableLiveData<Result<LoginResponseDto, String>>()

    private var accessToken: String? = null
    private var refreshToken: String? = null
    private var userId: String? = null
    private var sessionId: String? = null

    /**
     * Paths are appended to these strings with no separator, so each base must carry its own
     * trailing slash for relative paths like "locations/categories".
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    // Parameter type for requests that send no body.
    private object NoParameters {
        /**
         * Always null, yet typed as NoParameters, so it fills the reified U while making
         * buildRequest send no body.
         */
        val none: NoParameters? = null
    }

    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT,
    }

    private inline fun <reified U : Any> buildRequest(
        path: String,
        method: HttpMethod,
        parameters: U?,
        baseUrl: String?,
        authToken: String?,
    ): Request {
        // A null baseUrl falls back to the constructor's urls.baseUrl, not to activeUrls.
        val actualBaseUrl = baseUrl ?: urls.baseUrl
        val requestBuilder = Request.Builder()
            .url("$actualBaseUrl${path}")
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", getDeviceId())
            .header("Publisher", "cba_dk")
            .header("User-Agent", getUserAgent())

        authToken?.let {
            requestBuilder.header("Authorization", "Bearer $it")
        }

        // With no parameters the body is the empty string; serializeNulls makes null properties
        // appear as explicit JSON nulls.
        val requestBody = parameters?.let {
            moshi.adapter(U::class.java).serializeNulls().toJson(it)
        } ?: ""

        if (parameters != null) {
            requestBuilder.header("Content-Type", "application/json")
        }

        // GET and DELETE ignore requestBody; POST and PUT without parameters send an empty body
        // typed application/json.
        when (method) {
            HttpMethod.POST -> requestBuilder.post(requestBody.toRequestBody("application/json".toMediaType()))
            HttpMethod.GET -> requestBuilder.get()
            HttpMethod.PUT -> requestBuilder.put(requestBody.toRequestBody("application/json".toMediaType()))
            HttpMethod.DELETE -> requestBuilder.delete()
        }

        return requestBuilder.build()
    }

    // Sends the request; on a 401 it refreshes the tokens once and repeats the request with the new access token.
    private suspend inline fun <reified T : Any, reified U : Any> performRequest(
        path: String,
        method: HttpMethod,
        parameters: U?,
        errorClass: Class<*>,
        baseUrl: String?,
        authToken: String?,
    ): Result<ApiResponse<T>, ApiResult> {
        val result = requestInternal<T>(buildRequest(path, method, parameters, baseUrl, authToken), errorClass)
        val error = when (result) {
            is Result.Success -> return result
            is Result.Failure -> result.error
        }
        // Only a ServerError with code 401 enters the refresh path; every other failure is
        // reported and returned unchanged.
        if (error !is ApiResult.ServerError || error.code != 401) {
            reportRequestError(path, result.error)
            return result
        }

        // Without a refresh token the original 401 is returned without calling reportRequestError.
        val refreshToken = storedRefreshToken()
        if (refreshToken == null) {
            Logger.error("Auth refresh token is null, cannot perform token refresh")
            return result
        }

        when (val refreshResult = refreshAuthToken(refreshToken)) {
            is Result.Success -> {
                val login = refreshResult.value.data
                updateAccessToken(login.accessToken)
                updateRefreshToken(login.refreshToken)
                loginResult().postValue(Result.Success(login))
                val newAccessToken = login.accessToken
                // The repeat goes straight to requestInternal, so a second 401 is returned as is
                // and cannot start another refresh.
                return requestInternal(buildRequest(path, method, parameters, baseUrl, newAccessToken), errorClass)
            }
            is Result.Failure -> {
                val refreshError = refreshResult.error
                // Codes 401, 402 and 403 count as a denied refresh and are posted to loginResult()
                // as a failure; any other refresh error is only logged as a warning.
                if (refreshError is ApiResult.ServerError && refreshError.code in 401 until 404) {
                    Logger.error("Authentication refresh denied: $refreshError")
                    loginResult().postValue(Result.Failure(refreshError.toString()))
                } else {
                    Logger.warn("Authentication refresh failed: $refreshError")
                }
                // The failure is filed under the refresh path with the original path attached, and
                // the caller still receives the first 401.
                reportRequestError("subscriber/auth/refresh", refreshResult.error, path)
                return result
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified T : Any> requestInternal(
        request: Request,
        errorClass: Class<*>,
    ): Result<ApiResponse<T>, ApiResult> = withContext(Dispatchers.IO) {
        val response = try {
            FirebasePerfOkHttpClient.execute(getHttpClient().newCall(request))
        } catch (e: IOException) {
            return@withContext Result.Failure(ApiResult.NetworkError(e))
        }
        if (!response.isSuccessful) {
            val errorBody = try {
                response.body?.string() ?: ""
            } catch (e: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(e))
            }
            Logger.error(
                "Request %s failed, status code: %s, error: %s",
                request.url,
                response.code,
                errorBody
            )
            // A 401 body is decoded with String instead of errorClass, and an empty body on other
            // codes becomes a plain HttpError with no decoding.
            if (response.code == 401) {
                return@withContext Result.Failure(errorFromResponse(String::class.java, errorBody, response.code))
            } else if (errorBody.isEmpty()) {
                return@withContext Result.Failure(ApiResult.HttpError(response.code, errorBody))
            } else {
                return@withContext Result.Failure(
                    errorFromResponse(
                        errorClass,
                        errorBody,
                        response.code,
                    )
                )
            }
        }

        val body = try {
            response.body?.string()
        } catch (e: IOException) {
            return@withContext Result.Failure(ApiResult.NetworkError(e))
        }
        // A missing success body yields ApiResult.Idle rather than an error.
        body ?: return@withContext Result.Failure(ApiResult.Idle)

        try {
            // T::class.java loses type arguments, so for a List<X> the element type is taken from
            // typeOf<T>() to build a parameterized adapter; any other generic T is decoded by its
            // raw class.
            val adapter: JsonAdapter<T> = if (T::class.java == List::class.java) {
                moshi.adapter(
                    Types.newParameterizedType(
                        List::class.java,
                        typeOf<T>().arguments.first().type?.javaType
                    )
                )
            } else {
                moshi.adapter(T::class.java)
            }
            // A body of JSON null decodes to null and becomes Idle; otherwise the value travels
            // with its raw JSON text.
            adapter.fromJson(body)?.let {
                return@withContext Result.Success(ApiResponse(it, body))
            } ?: return@withContext Result.Failure(ApiResult.Idle)
        } catch (e: Exception) {
            Logger.exception(e, "Exception occurred during deserialization of response")
            return@withContext Result.Failure(ApiResult.ResponseDecodeError(e))
        }
    }

    /**
     * Fetches page 1 with up to 100 categories in Danish, with no body and no token; a 401
     * therefore takes the refresh-and-repeat path in performRequest.
     */
    suspend fun getLocationCategories(): Result<ApiResponse<LocationCategoryResponseDto>, ApiResult> {
        return performRequest(
            "locations/categories?page[number]=1&page[size]=100&language=da",
            HttpMethod.GET,
            NoParameters.none,
            BackendGenericErrorResponseDto::class.java,
            activeUrls.baseV2Url,
            null,
        )
    }

}
