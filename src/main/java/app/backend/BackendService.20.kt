/*
 * Fetches the campaign sections from the backend over OkHttp, timed by FirebasePerfOkHttpClient,
 * and returns either the parsed DTO with its raw JSON or an ApiResult failure. Each failure step
 * maps to its own ApiResult: no connection, unreadable body, empty error body, error status, empty
 * response or bad JSON. The shared accessToken and refreshToken fields are read when the request
 * is built. After a 401 the code calls refreshAccessToken, stores the new tokens, posts them to
 * loginResult and sends the request once more. A second 401 is returned as is, so each call
 * refreshes at most once.
 */
package app.backend

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionsResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import result.Result
import viewmodel.BaseService

/**
 * Holds the token state that all requests share; the OkHttp client is only taken from
 * okHttpClientProvider when a request first reads okHttpClient.
 */
class BackendService(
    private val settings: AnalyticsTracker,
    private val urls: BackendService.BaseUrls,
    private val fallbackUrls: BackendService.BaseUrls,
    private val moshi: Moshi,
    okHttpClientProvider: Lazy<OkHttpClient>
) : BaseService() {

    /**
     * Read once when the service is built and put straight into the query part of the sections
     * endpoint.
     */
    private val deviceId = settings.trackerId
    /**
     * Lazy delegation: the provider's client is created on first access, which happens inside the
     * IO block of the first request.
     */
    private val okHttpClient: OkHttpClient by okHttpClientProvider
    private var sessionId: String? = null
    private var userId: String? = null
    /**
     * Gets a success with the refreshed login data after a token refresh works, or a failure with
     * the error text when the refresh is refused with a status from 401 to 403.
     */
    var loginResult = MutableLiveData<Result<LoginResponseDto, String>>()
    /**
     * Sent as a Bearer Authorization header when non-null; replaced by the refreshed token after a
     * 401 is recovered.
     */
    var accessToken: String? = null
    /**
     * Needed for 401 recovery; while it is null, a 401 failure goes back to the caller without a
     * refresh.
     */
    var refreshToken: String? = null

    class BaseUrls(val baseUrl: String, val baseV2Url: String, val pciBaseUrl: String)

    /**
     * getEmpty returns the null NONE, so the parameters checks below see null.
     */
    private object EmptyParams {
        private val NONE: EmptyParams? = null
        fun getEmpty(): EmptyParams? {
            return NONE
        }
    }

    private enum class HttpMethod {
        DELETE, GET, POST, PUT
    }

    /**
     * Starts as urls; the sections call takes its baseV2Url.
     */
    private var activeUrls: BackendService.BaseUrls = urls

    // Loads the campaign sections. On a 401 the access token is refreshed once and
    // the request is sent again with the new token.
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getCampaignSections(): Result<ApiResponse<CampaignSectionsResponseDto>, ApiResult> {
        val baseUrl: String? = activeUrls.baseV2Url
        // Joined to the base URL with no separator, so the base must end in one; a base ending in
        // "/v2/" and device id "abc" give ".../v2/sections?abc".
        val endpoint = "sections?${deviceId}"
        val method = HttpMethod.GET
        val parameters = EmptyParams.getEmpty()
        val errorType = BackendGenericErrorResponseDto::class.java
        // getUrls().baseUrl is used only when baseUrl is null.
        val urlToUse = baseUrl ?: getUrls().baseUrl
        val builder = Request.Builder()
            .url(urlToUse + endpoint)
            .a("Accept", "application/json")
            .a("Content-Type", "application/json")
            .a("X-Device-ID", getDeviceIdentifier())
            .a("Publisher", "cba_dk")
            .a("User-Agent", getUserAgent())
        // Copied into a local so that the null check and the header both see the same token, even
        // if the field changes in between.
        val storedAccessToken = accessToken
        if (storedAccessToken != null) {
            builder.a("Authorization", "Bearer $storedAccessToken")
        }
        val rb: String
        if (parameters != null) {
            rb = moshi.adapter(EmptyParams::class.java).serializeNulls().toJson(parameters)
            builder.a("Content-Type", "application/json")
        } else {
            rb = ""
        }
        when (method) {
            HttpMethod.DELETE -> builder.delete()
            HttpMethod.GET -> builder.get()
            HttpMethod.POST -> builder.post(RequestBody.create(MediaType.c("application/json"), rb))
            HttpMethod.PUT -> builder.put(RequestBody.create(MediaType.c("application/json"), rb))
        }
        val request = builder.build()
        // Sending the request and reading the body both block, so they run on Dispatchers.IO; each
        // early return hands a failure back to the token-refresh logic below.
        val response: Result<ApiResponse<CampaignSectionsResponseDto>, ApiResult> = withContext(Dispatchers.IO) {
            val httpResponse: Response
            try {
                // An IOException here, such as a failed connection or a timeout, comes with no
                // HTTP status and becomes a NetworkError.
                httpResponse = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            // isSuccessful is false for any status outside 200..299.
            if (!httpResponse.isSuccessful) {
                val code = httpResponse.code()
                val errorBody: String
                try {
                    // A missing body is treated as "" so the empty-body check below catches it.
                    errorBody = httpResponse.body()?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.error("Request %s failed, status code: %s, error: %s", request.h(), code, errorBody)
                // A 401 is parsed with String as the error type instead of the generic DTO; the
                // retry logic below looks for the HttpError with status 401 that this yields.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return@withContext Result.failure(parseErrorResponse(String::class.java, errorBody, code))
                }
                // A 500 with no body, for example, gives EmptyErrorBody(500, "").
                if (errorBody.isEmpty()) {
                    return@withContext Result.failure(ApiResult.EmptyErrorBody(httpResponse.code(), errorBody))
                }
                // Any other error status is parsed against BackendGenericErrorResponseDto.
                return@withContext Result.failure(parseErrorResponse(errorType, errorBody, code))
            }
            val body: String?
            try {
                body = httpResponse.body()?.string()
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            if (body == null) {
                return@withContext Result.failure(ApiResult.EmptyResponse)
            }
            try {
                val adapter: JsonAdapter<CampaignSectionsResponseDto> =
                    if ((CampaignSectionsResponseDto::class.java as Class<*>) == List::class.java) {
                        // List responses need the element type for Moshi
                        val elementType = typeOf<CampaignSectionsResponseDto>().arguments.first().type?.javaType
                        moshi.adapter(Types.newParameterizedType(List::class.java, elementType))
                    } else {
                        moshi.adapter(CampaignSectionsResponseDto::class.java)
                    }
                // A JSON literal null gives EmptyResponse; malformed JSON throws and is caught
                // below as a ParseError.
                val value = adapter.fromJson(body)
                    ?: return@withContext Result.failure(ApiResult.EmptyResponse)
                // ApiResponse keeps the raw body text alongside the parsed value.
                Result.success(ApiResponse(value, body))
            } catch (e: Exception) {
                Logger.exception(e, "Exception occurred during deserialization of response")
                Result.failure(ApiResult.ParseError(e))
            }
        }
        when (response) {
            is Result.Success -> return response
            is Result.Failure -> {
                val err = response.error
                // Failures that are not an HttpError with status 401 are sent through
                // sendErrorDefault with the endpoint and returned without a retry; a 401 is not
                // reported here.
                if (err !is ApiResult.HttpError || err.statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    sendErrorDefault(endpoint, response.error)
                    return response
                }
                val storedRefreshToken = refreshToken
                // With no refresh token, the original 401 failure is returned unchanged.
                if (storedRefreshToken == null) {
                    Logger.error("Auth refresh token is null, cannot perform token refresh")
                    return response
                }
                when (val refreshResponse = refreshAccessToken(storedRefreshToken)) {
                    is Result.Success -> {
                        val refreshValue = refreshResponse.data
                        // Both tokens are stored before the retry, so the retry and later calls
                        // use the new access token.
                        accessToken = refreshValue.data.accessToken
                        refreshToken = refreshValue.data.refreshToken
                        loginResult.m(Result.success(refreshValue.data))
                        val newAccessToken = refreshValue.data.accessToken
                        // Builds the same URL and headers again, with the refreshed token in place
                        // of the old one.
                        val retryBuilder = Request.Builder()
                            .url((baseUrl ?: getUrls().baseUrl) + endpoint)
                            .a("Accept", "application/json")
                            .a("Content-Type", "application/json")
                            .a("X-Device-ID", getDeviceIdentifier())
                            .a("Publisher", "cba_dk")
                            .a("User-Agent", getUserAgent())
                        // If the refresh returned no access token, the retry goes out with no
                        // Authorization header.
                        if (newAccessToken != null) {
                            retryBuilder.a("Authorization", "Bearer $newAccessToken")
                        }
                        val retryBody: String
                        if (parameters != null) {
                            retryBody = moshi.adapter(EmptyParams::class.java).serializeNulls().toJson(parameters)
                            retryBuilder.a("Content-Type", "application/json")
                        } else {
                            retryBody = ""
                        }
                        when (method) {
                            HttpMethod.DELETE -> retryBuilder.delete()
                            HttpMethod.GET -> retryBuilder.get()
                            HttpMethod.POST -> retryBuilder.post(RequestBody.create(MediaType.c("application/json"), retryBody))
                            HttpMethod.PUT -> retryBuilder.put(RequestBody.create(MediaType.c("application/json"), retryBody))
                        }
                        val retryRequest = retryBuilder.build()
                        // The retry's result goes straight back to the caller, so a second 401 is
                        // not refreshed again and is not passed to sendErrorDefault.
                        return withContext(Dispatchers.IO) {
                            val httpResponse: Response
                            try {
                                httpResponse = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(retryRequest))
                            } catch (e: IOException) {
                                return@withContext Result.failure(ApiResult.NetworkError(e))
                            }
                            if (!httpResponse.isSuccessful) {
                                val code = httpResponse.code()
                                val errorBody: String
                                try {
                                    errorBody = httpResponse.body()?.string() ?: ""
                                } catch (e: IOException) {
                                    return@withContext Result.failure(ApiResult.NetworkError(e))
                                }
                                Logger.error("Request %s failed, status code: %s, error: %s", retryRequest.h(), code, errorBody)
                                // Same status handling as the first attempt, so a 401 on the retry
                                // again yields the String-typed error.
                                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    return@withContext Result.failure(parseErrorResponse(String::class.java, errorBody, code))
                                }
                                if (errorBody.isEmpty()) {
                                    return@withContext Result.failure(ApiResult.EmptyErrorBody(httpResponse.code(), errorBody))
                                }
                                return@withContext Result.failure(parseErrorResponse(errorType, errorBody, code))
                            }
                            val body: String?
                            try {
                                body = httpResponse.body()?.string()
                            } catch (e: IOException) {
                                return@withContext Result.failure(ApiResult.NetworkError(e))
                            }
                            if (body == null) {
                                return@withContext Result.failure(ApiResult.EmptyResponse)
                            }
                            try {
                                val adapter: JsonAdapter<CampaignSectionsResponseDto> =
                                    if ((CampaignSectionsResponseDto::class.java as Class<*>) == List::class.java) {
                                        // List responses need the element type for Moshi
                                        val elementType = typeOf<CampaignSectionsResponseDto>().arguments.first().type?.javaType
                                        moshi.adapter(Types.newParameterizedType(List::class.java, elementType))
                                    } else {
                                        moshi.adapter(CampaignSectionsResponseDto::class.java)
                                    }
                                val value = adapter.fromJson(body)
                                    ?: return@withContext Result.failure(ApiResult.EmptyResponse)
                                Result.success(ApiResponse(value, body))
                            } catch (e: Exception) {
                                Logger.exception(e, "Exception occurred during deserialization of response")
                                Result.failure(ApiResult.ParseError(e))
                            }
                        }
                    }
                    is Result.Failure -> {
                        val error = refreshResponse.error
                        // The range 401..403 covers 401, 402 and 403; only these statuses post a
                        // failure to loginResult, while network or server errors are only logged
                        // as a warning.
                        if (error is ApiResult.HttpError &&
                            error.statusCode in HttpURLConnection.HTTP_UNAUTHORIZED..HttpURLConnection.HTTP_FORBIDDEN
                        ) {
                            Logger.error("Authentication refresh denied: $error")
                            loginResult.m(Result.failure(error.toString()))
                        } else {
                            Logger.warn("Authentication refresh failed: $error")
                        }
                        // Reported under the refresh endpoint path, with the sections endpoint
                        // passed as an extra argument.
                        sendErrorDefault("subscriber/auth/refresh", refreshResponse.error, endpoint)
                    }
                }
            }
        }
        // Reached only after a failed refresh, and returns the original 401 failure, not the
        // refresh error.
        return response
    }
}
