/*
 * Fetches the subscriber's payment cards from the backend over HTTP and returns either the decoded
 * list with its raw JSON or an ApiResult describing the failure. A nested attempt function builds
 * and runs one request off the main thread, then sorts the response into success, decode, network
 * or HTTP error cases. The outer method reads the stored access token first, and on a 401 error
 * response it refreshes the tokens once. It then writes the new tokens and login result back
 * through the service's setters before retrying with the fresh access token.
 */
package app.backend

import analytics.AnalyticsTracker
import androidx.lifecycle.x_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mg.a_2
import pf.e0_2
import pf.f0_2
import pf.z_2
import result.Result
import viewmodel.BaseService

class BackendService internal constructor(
    private val settings: AnalyticsTracker,
    private val urls: BaseUrls,
    private val fallbackUrls: BaseUrls,
    private var activeUrls: BaseUrls,
    private val deviceId: String,
    private val dispatcher: Lazy<CoroutineDispatcher>,
    private val moshi: Moshi,
) : BaseService() {
    /**
     * When this is null, getPaymentCards returns Cancelled at once and sends no request.
     */
    private var accessToken: String? = null

    private var refreshToken: String? = null
    /**
     * After a token refresh, the object returned by getLoginResult() gets either a success holding
     * the new LoginResponseDto or a failure holding the refresh error's string form.
     */
    private var loginResult: x_2<Result<LoginResponseDto, String>>? = null
    private var userId: String? = null
    private var subscriberId: String? = null

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getPaymentCards(): Result<ApiResponse<List<ResponseItem<PaymentCardDto>>>, ApiResult> {
        val path = "subscriber/payment-cards"
        val authToken = accessToken

        if (authToken == null) {
            return Result.failure(ApiResult.Cancelled)
        }

        val method = HttpMethod.GET
        val params = EmptyParams.empty
        val errorType = BackendGenericErrorResponseDto::class.java

        // runs a single request, parsing an ApiResponse<List<ResponseItem<PaymentCardDto>>>
        suspend fun attempt(token: String?): Result<ApiResponse<List<ResponseItem<PaymentCardDto>>>, ApiResult> {
            // The relative path is joined to baseUrl by plain concatenation, so baseUrl must end
            // with a separator. Every request carries the device ID, a fixed Publisher value and
            // the user agent.
            val requestBuilder =
                e0_2
                    .a_2()
                    .l(getUrls(this).baseUrl + path)
                    .a("Accept", "application/json")
                    .a("Content-Type", "application/json")
                    .a("X-Device-ID", getDeviceId())
                    .a("Publisher", "cba_dk")
                    .a("User-Agent", getUserAgent(this))
            // The first try sends the stored token, and the retry after a refresh sends the new
            // one.
            if (token != null) {
                requestBuilder.a("Authorization", "Bearer $token")
            }

            // the request parameters are sent as JSON only when present
            val body =
                if (params != null) {
                    val json = getMoshi(this).adapter(EmptyParams::class.java).serializeNulls().toJson(params)
                    requestBuilder.a("Content-Type", "application/json")
                    json
                } else {
                    ""
                }

            // POST and PUT attach the body as application/json, while GET and DELETE send no body.
            when (method) {
                HttpMethod.DELETE -> requestBuilder.c()
                HttpMethod.GET -> requestBuilder.e()
                HttpMethod.POST -> requestBuilder.i(f0_2.d(z_2.c("application/json"), body))
                HttpMethod.PUT -> requestBuilder.j(f0_2.d(z_2.c("application/json"), body))
            }

            val request = requestBuilder.b()

            // An IOException while executing the call becomes NetworkError, so connection failures
            // are not thrown to the caller.
            return withContext(Dispatchers.IO) {
                val response =
                    try {
                        FirebasePerfOkHttpClient.execute(getHttpClient(this@BackendService).v(request))
                    } catch (e: IOException) {
                        return@withContext Result.failure(ApiResult.NetworkError(e))
                    }

                @Suppress("UNCHECKED_CAST")
                if (response.u()) {
                    val jsonString =
                        try {
                            response.d()?.u() ?: return@withContext Result.failure(ApiResult.Idle)
                        } catch (e: IOException) {
                            return@withContext Result.failure(ApiResult.NetworkError(e))
                        }

                    try {
                        val adapter: JsonAdapter<*> =
                            if (List::class.java == List::class.java) {
                                val itemType =
                                    typeOf<List<ResponseItem<PaymentCardDto>>>().arguments.first().type?.javaType
                                getMoshi(this@BackendService).adapter<List<ResponseItem<PaymentCardDto>>>(
                                    Types.newParameterizedType(List::class.java, itemType),
                                )
                            } else {
                                getMoshi(this@BackendService).adapter(List::class.java)
                            }
                        // A JSON literal null decodes to null and maps to Idle. The raw string is
                        // kept in ApiResponse next to the parsed list.
                        val apiResponse =
                            adapter.fromJson(jsonString)
                                ?: return@withContext Result.failure(ApiResult.Idle)
                        Result.success(ApiResponse(apiResponse as List<ResponseItem<PaymentCardDto>>, jsonString))
                    } catch (e: Exception) {
                        a_2.d(e, "Exception occurred during deserialization of response")
                        Result.failure(ApiResult.ResponseDecodeError(e))
                    }
                } else {
                    // If the error body can't be read, the result is NetworkError. If the body is
                    // absent, it is treated as an empty message.
                    val statusCode = response.h()
                    val errorMessage =
                        try {
                            response.d()?.u() ?: ""
                        } catch (e: IOException) {
                            return@withContext Result.failure(ApiResult.NetworkError(e))
                        }

                    a_2.b("Request %s failed, status code: %s, error: %s", request.h(), statusCode, errorMessage)

                    // A 401 is parsed with String as the error type. For other statuses, an empty
                    // body gives HttpError (for example 500 with "" gives HttpError(500, "")), and
                    // any other body is parsed as BackendGenericErrorResponseDto.
                    if (statusCode == 401) {
                        Result.failure(errorFromResponse(this@BackendService, String::class.java, errorMessage, statusCode))
                    } else if (errorMessage.isEmpty()) {
                        Result.failure(ApiResult.HttpError(response.h(), errorMessage))
                    } else {
                        Result.failure(
                            errorFromResponse(
                                this@BackendService,
                                errorType,
                                errorMessage,
                                statusCode,
                            ),
                        )
                    }
                }
            }
        }

        val initial = attempt(authToken)
        if (initial is Result.Success) return initial

        initial as Result.Failure
        val err = initial.error
        // A refresh happens only when errorFromResponse produced an ErrorResponse with status 401.
        // Any other failure is reported through sendErrorDefault and returned unchanged.
        if (err !is ApiResult.ErrorResponse || err.statusCode != 401) {
            sendErrorDefault(this, path, err, null, 4, null)
            return initial
        }

        // 401 → refresh auth and retry once
        val currentRefreshToken = getRefreshToken()
        // Without a refresh token, the original 401 failure is returned with no further report.
        if (currentRefreshToken == null) {
            a_2.b("Auth refresh token is null, cannot perform token refresh")
            return initial
        }

        val refreshResult = refreshAccessToken(this, currentRefreshToken)
        if (refreshResult is Result.Success) {
            val newLoginResponse = refreshResult.value.data

            setAccessToken(newLoginResponse.accessToken)
            setRefreshToken(newLoginResponse.refreshToken)
            getLoginResult().m(Result.success(newLoginResponse))

            // The retry's result is returned as it is, and attempt never refreshes again, so there
            // is at most one retry.
            return attempt(newLoginResponse.accessToken)
        } else {
            refreshResult as Result.Failure
            val refreshError = refreshResult.error
            // A 401 to 403 on the refresh is treated as a denial and pushed into the login result.
            // Other refresh errors leave it untouched. Both paths report the failure and return
            // the original 401.
            if (refreshError is ApiResult.ErrorResponse && refreshError.statusCode in 401..403) {
                a_2.b("Authentication refresh denied: $refreshError")
                getLoginResult().m(Result.failure(refreshError.toString()))
            } else a_2.a("Authentication refresh failed: $refreshError")
            reportFailure(this, "subscriber/auth/refresh", refreshResult.error, path)
        }
        return initial
    }

    /**
     * Only baseUrl is read by the request code here.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    private object EmptyParams {
        val empty: EmptyParams? = null
    }

    /**
     * Each constant picks the builder call in attempt, and only POST and PUT carry a JSON body.
     */
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT,
    }
}
