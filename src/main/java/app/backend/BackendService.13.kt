/*
 * Sends an authenticated request to the backend that deletes a payment card and turns the outcome
 * into a Result. The companion helper RequestBoolean runs one prepared OkHttp request on the IO
 * dispatcher and sorts the outcome into a decoded Boolean success or an ApiResult failure.
 * paymentCardsDelete builds the request from the current URLs, device id, user agent and access
 * token, then sends it through that helper. If the reply is a 401 ErrorResponse, it calls
 * refreshAccessToken, stores the new tokens, posts them to the login result, then rebuilds and
 * resends the request once.
 */
package app.backend

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mg.a_2
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import result.Result
import viewmodel.BaseService
import java.io.IOException

class BackendService() : BaseService() {

    companion object {

        /**
         * Both the receiver and the service argument are BackendService; only the argument is
         * used, to get its HTTP client and Moshi instance. Only an IOException is turned into
         * NetworkError; any other exception thrown by the call reaches the caller.
         */
        suspend fun <T> BackendService.RequestBoolean(
            service: BackendService,
            request: Request,
            errorClass: Class<T>
        ): Result<ApiResponse<Boolean>, ApiResult> = withContext(Dispatchers.IO) {
            val response = try {
                FirebasePerfOkHttpClient.execute(getHttpClient(service).newCall(request))
            } catch (e: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(e))
            }
            if (!response.isSuccessful) {
                val responseCode = response.code()
                val responseBody = try {
                    // A missing body becomes "", so the empty check below treats "no body" and
                    // "empty body" alike.
                    response.body()?.string().orEmpty()
                } catch (e: IOException) {
                    return@withContext Result.Failure(ApiResult.NetworkError(e))
                }
                a_2.b(
                    "Request %s failed, status code: %s, error: %s",
                    request.h(),
                    responseCode,
                    responseBody
                )
                // A 401 is checked before the empty-body test and decoded against String rather
                // than errorClass. Even a 401 with an empty body therefore goes through
                // errorFromResponse; this is the case paymentCardsDelete watches for to trigger a
                // refresh.
                if (responseCode == 401) {
                    return@withContext Result.Failure(
                        errorFromResponse(
                            service,
                            String::class.java,
                            responseBody,
                            responseCode
                        )
                    )
                }

                // A non-401 error with no body skips decoding, e.g. a 500 with "" gives
                // HttpError(500, "").
                if (responseBody.isEmpty()) {
                    return@withContext Result.Failure(
                        ApiResult.HttpError(response.code(), responseBody)
                    )
                }

                return@withContext Result.Failure(
                    errorFromResponse(
                        service,
                        errorClass,
                        responseBody,
                        responseCode
                    )
                )
            } else {
                val responseBody = try {
                    // On a 2xx reply with no body, the result is Failure(Idle) rather than a
                    // decode error.
                    response.body()?.string() ?: return@withContext Result.Failure(ApiResult.Idle)
                } catch (e: IOException) {
                    return@withContext Result.Failure(ApiResult.NetworkError(e))
                }
                try {
                    // javaObjectType asks for the boxed Boolean adapter, which can yield null. A
                    // body of "true" gives Success(ApiResponse(true, "true")), "null" gives
                    // Failure(Idle), and a body such as "{}" throws and becomes
                    // ResponseDecodeError.
                    val responseObject: Boolean = getMoshi(service).adapter(Boolean::class.javaObjectType).fromJson(responseBody)
                        ?: return@withContext Result.Failure(ApiResult.Idle)
                    return@withContext Result.Success(ApiResponse(responseObject, responseBody))
                } catch (e: Exception) {
                    a_2.d(e, "Exception occurred during deserialization of response")
                    return@withContext Result.Failure(
                        ApiResult.ResponseDecodeError(e)
                    )
                }
            }
        }
    }

    /**
     * getEmpty returns NONE, which is null, so callers hold it as EmptyParams?.
     */
    private object EmptyParams {
        fun getEmpty(): EmptyParams? { return NONE }

        private val NONE: EmptyParams? = null
    }

    /**
     * paymentCardsDelete reads this directly; when it is null, the call returns Cancelled before
     * any request is built.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null
    private lateinit var settings: AnalyticsTracker

    private lateinit var urls: BaseUrls
    private lateinit var fallbackUrls: BaseUrls
    private lateinit var activeUrls: BaseUrls
    private lateinit var deviceId: String

    private lateinit var dispatcher: Lazy<CoroutineDispatcher>
    private lateinit var loginResult: MutableLiveData<Result<LoginResponseDto, String>>

    private var userId: String? = null
    private var sessionId: String? = null
    private lateinit var moshi: Moshi

    /**
     * The request path is appended to baseUrl with no separator, so baseUrl must end in a slash.
     */
    class BaseUrls(val baseUrl: String, val baseV2Url: String, val pciBaseUrl: String)

    /**
     * Selects which Request.Builder method is called. Because the when over it is exhaustive,
     * adding a constant makes both dispatch blocks fail to compile until they handle it.
     */
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT
    }


    // Deletes a payment card; on a 401 the access token is refreshed and the request is sent once more.
    suspend fun paymentCardsDelete(cardId: String): Result<ApiResponse<Boolean>, ApiResult> {
        val token =
            accessToken ?: return Result.Failure(ApiResult.Cancelled) // fail if not logged in
        // cardId is inserted unescaped. For example, cardId "42" gives
        // "subscriber/payment-cards/42/delete". The same path is reused for the retry and for
        // reportFailure.
        val path = "subscriber/payment-cards/$cardId/delete"
        val httpMethod: HttpMethod = HttpMethod.DELETE
        val body: EmptyParams? = EmptyParams.getEmpty()

        val requestBuilder: Request.Builder = Request.Builder()
            .url(getUrls(this).baseUrl + path)
            .a("Accept", "application/json")
            .a("Content-Type", "application/json")
            .a("X-Device-ID", getDeviceId())
            .a("Publisher", "cba_dk")
            .a("User-Agent", getUserAgent(this))
        requestBuilder.a("Authorization", "Bearer $token")

        val requestJson: String
        if (body != null) {
            requestJson = getMoshi(this).adapter(EmptyParams::class.java)
                .serializeNulls()
                .toJson(body)
            requestBuilder.a("Content-Type", "application/json")
        } else {
            requestJson = ""
        }

        // GET and DELETE take no body, so requestJson only matters for POST and PUT.
        when (httpMethod) {
            HttpMethod.GET -> requestBuilder.get()
            HttpMethod.POST -> requestBuilder.post(RequestBody.create(MediaType.c("application/json"), requestJson))
            HttpMethod.PUT -> requestBuilder.put(RequestBody.create(MediaType.c("application/json"), requestJson))
            HttpMethod.DELETE -> requestBuilder.delete()
        }

        val request = requestBuilder.build()
        // BackendGenericErrorResponseDto is the error shape used for every non-401 error reply.
        val response = RequestBoolean(this, request, BackendGenericErrorResponseDto::class.java)

        // A Success returns here, so the cast that follows only ever sees a Failure.
        when (response) {
            is Result.Success -> return response
            is Result.Failure -> {}
        }

        val failResult = (response as Result.Failure).value

        if (failResult is ApiResult.ErrorResponse && failResult.statusCode == 401) {
            // Only perform auth refresh request if it's stored
            val authRefreshToken = getRefreshToken()
            // Without a refresh token, the original 401 is returned as is and reportFailure is not
            // called.
            if (authRefreshToken == null) {
                a_2.b("Auth refresh token is null, cannot perform token refresh")
                return response
            }

            val refreshResponse = refreshAccessToken(this, authRefreshToken)
            when (refreshResponse) {
                is Result.Success -> {}
                is Result.Failure -> {
                    val refreshFailureResult = refreshResponse.value
                    // The range includes 401, 402 and 403. In those cases the error text is posted
                    // to the login result as a Failure. Other refresh failures, such as a 500 or a
                    // NetworkError, leave the login result untouched.
                    if (refreshFailureResult is ApiResult.ErrorResponse && refreshFailureResult.statusCode in 401..403) {
                        val errorMessage = refreshFailureResult.toString()
                        a_2.b("Authentication refresh denied: $errorMessage")
                        getLoginResult().m(
                            Result.Failure(errorMessage)
                        )
                    } else {
                        a_2.a("Authentication refresh failed: $refreshFailureResult")
                    }
                    // Both branches report against the refresh path together with the original
                    // path. They then return the original 401, not the refresh failure.
                    reportFailure(
                        this,
                        "subscriber/auth/refresh",
                        refreshFailureResult,
                        path
                    )
                    return response
                }
            }

            // The outer value is the ApiResponse and the inner value is the LoginResponseDto it
            // carries.
            val refreshedLoginResponseDto = (refreshResponse as Result.Success).value.value
            // The tokens are stored and published before the retry, so later calls use them even
            // if the retry fails.
            setAccessToken(refreshedLoginResponseDto.accessToken)
            setRefreshToken(refreshedLoginResponseDto.refreshToken)

            getLoginResult().m(Result.Success(refreshedLoginResponseDto))

            val refreshedAccessToken = refreshedLoginResponseDto.accessToken

            // Redo the original request with the new access token
            val reTryRequestBuilder: Request.Builder = Request.Builder()
                .url(getUrls(this).baseUrl + path)
                .a("Accept", "application/json")
                .a("Content-Type", "application/json")
                .a("X-Device-ID", getDeviceId())
                .a("Publisher", "cba_dk")
                .a("User-Agent", getUserAgent(this))

            // If the refreshed access token is null, the retry is sent with no Authorization
            // header.
            if (refreshedAccessToken != null) {
                reTryRequestBuilder.a("Authorization", "Bearer $refreshedAccessToken")
            }

            val reTryRequestJson: String
            if (body != null) {
                reTryRequestJson = getMoshi(this).adapter(EmptyParams::class.java)
                    .serializeNulls()
                    .toJson(body)
                reTryRequestBuilder.a("Content-Type", "application/json")
            } else {
                reTryRequestJson = ""
            }

            when (httpMethod) {
                HttpMethod.GET -> reTryRequestBuilder.get()
                HttpMethod.POST -> reTryRequestBuilder.post(RequestBody.create(MediaType.c("application/json"), reTryRequestJson))
                HttpMethod.PUT -> reTryRequestBuilder.put(RequestBody.create(MediaType.c("application/json"), reTryRequestJson))
                HttpMethod.DELETE -> reTryRequestBuilder.delete()
            }

            val reTryRequest = reTryRequestBuilder.build()
            // The retry's result is returned whatever it is. A second 401 does not start another
            // refresh, and a failed retry is not passed to reportFailure.
            val reTryResponse = RequestBoolean(this, reTryRequest, BackendGenericErrorResponseDto::class.java)


            return reTryResponse
        } else {
            // Every other failure is reported against the original path and returned unchanged,
            // for example a NetworkError or a 404 ErrorResponse.
            reportFailure(this, path, failResult)
            return response
        }
    }
}
