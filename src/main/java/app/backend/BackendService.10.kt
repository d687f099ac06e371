/*
 * Fetches the subscriber's transaction list from the backend with a bearer access token, and
 * retries once with refreshed tokens when the first attempt fails with a 401 ErrorResponse.
 * getTransactions builds the request from getUrls, getDeviceId and getUserAgent and runs the call
 * inside withContext. It maps each outcome to a Result with an ApiResult error: IOException
 * becomes NetworkError, a response whose u() is false becomes HttpError or goes through
 * errorFromResponse, a missing or null body becomes Idle, and a decoding exception becomes
 * ResponseDecodeError. The accessToken field must be set before the call, and a successful refresh
 * replaces both tokens and passes the new login data to loginResult.
 */
package app.backend

import androidx.lifecycle.x_2
import analytics.AnalyticsTracker
import base.BaseService
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.TransactionDto
import java.io.IOException

import kf.u0_2

import pf.b0_2
import pf.e0_2
import pf.f0_2
import pf.z_2
import result.Result
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.withContext

class BackendService : BaseService() {
    /**
     * Nullable until a token is stored; getTransactions returns Cancelled without sending anything
     * while accessToken is null.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null

    private lateinit var urls: BaseUrls
    private lateinit var fallbackUrls: BaseUrls
    private lateinit var activeUrls: BaseUrls
    /**
     * Readable from outside but assigned only inside this class; the refresh path passes it both
     * successful login data and denial messages.
     */
    lateinit var loginResult: x_2<Result<LoginResponseDto, String>>
        private set

    private lateinit var deviceId: String
    private lateinit var settings: AnalyticsTracker
    private lateinit var moshi: Moshi

    /**
     * Held as Lazy, so the client is created on the first request that reads value rather than
     * when the service is set up.
     */
    private lateinit var httpClient: Lazy<b0_2>

    /**
     * Groups the three base addresses that are kept as a set; getTransactions uses only baseUrl,
     * through getUrls.
     */
    class BaseUrls(val baseUrl: String, val baseV2Url: String, val pciBaseUrl: String)

    private object EmptyParams {
        val NONE: EmptyParams? = null
    }

    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT,
    }


    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getTransactions(): Result<ApiResponse<List<ApiResult2<TransactionDto>>>, ApiResult> {
        // A missing token ends the call before any request is built, so no network call or error
        // report happens in that case.
        val accessToken = accessToken ?: return Result.failure(ApiResult.Cancelled)

        val method = HttpMethod.GET
        val parameters = EmptyParams.NONE
        val requestBuilder = e0_2.a_2()
            .l(getUrls().baseUrl + "subscriber/transactions")
            .a("Accept", "application/json")
            .a("Content-Type", "application/json")
            .a("X-Device-ID", getDeviceId())
            .a("Publisher", "cba_dk")
            .a("User-Agent", getUserAgent())
        requestBuilder.a("Authorization", "Bearer $accessToken")
        val requestJson = if (parameters != null) {
            val json = moshi.adapter(EmptyParams::class.java).serializeNulls().toJson(parameters)
            requestBuilder.a("Content-Type", "application/json")
            json
        } else {
            ""
        }
        // The when covers every HttpMethod constant, so adding a constant forces a new branch
        // here; method is fixed to GET above, so only that branch runs in this function.
        when (method) {
            HttpMethod.DELETE -> requestBuilder.c()
            HttpMethod.GET -> requestBuilder.e()
            HttpMethod.POST -> requestBuilder.i(f0_2.d(z_2.c("application/json"), requestJson))
            HttpMethod.PUT -> requestBuilder.j(f0_2.d(z_2.c("application/json"), requestJson))
        }
        val request = requestBuilder.b()
        val errorClass = BackendGenericErrorResponseDto::class.java

        // The blocking execute call runs inside withContext with the u0_2.b() context, and each
        // return@withContext becomes the value of the whole block, which is why every early exit
        // is already wrapped as a Result.
        val responseResult: Result<ApiResponse<List<ApiResult2<TransactionDto>>>, ApiResult> = withContext(u0_2.b()) {
            val response = try {
                FirebasePerfOkHttpClient.execute(httpClient.value.v(request))

            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }

            if (!response.u()) {
                val statusCode = response.h()
                // The error body is read separately, so a failure while reading it still becomes
                // NetworkError instead of escaping as an exception.
                val responseBody = try {
                    response.d()?.u() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }

                mg.a_2.b("Request %s failed, status code: %s, error: %s", request.h(), statusCode, responseBody)

                // A 401 is decoded with String as the error type, and any other status uses
                // BackendGenericErrorResponseDto; for example, status 500 with an empty body gives
                // HttpError(500, "") without trying to decode anything.
                return@withContext if (statusCode == 401) {
                    Result.failure(errorFromResponse(String::class.java, responseBody, statusCode))
                } else if (responseBody.isEmpty()) {
                    Result.failure(ApiResult.HttpError(response.h(), responseBody))
                } else {
                    Result.failure(errorFromResponse(errorClass, responseBody, statusCode))
                }
            }

            val responseBody = try {
                // A response with no body object counts as Idle, not as an error, so callers
                // cannot tell it apart from a JSON null payload.
                response.d()?.u() ?: return@withContext Result.failure(ApiResult.Idle)
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }

            try {
                // typeOf<List<ApiResult2<TransactionDto>>>().arguments.first() is
                // ApiResult2<TransactionDto>, so wrapping it in List again gives Moshi the full
                // generic type for a JSON array of results.
                val type = Types.newParameterizedType(
                    List::class.java,
                    typeOf<List<ApiResult2<TransactionDto>>>().arguments.first().type?.javaType,
                )
                val adapter = moshi.adapter<List<ApiResult2<TransactionDto>>>(type)
                // fromJson returns null when the body is the JSON literal null, which also maps to
                // Idle.
                val dataObject = adapter.fromJson(responseBody) ?: return@withContext Result.failure(ApiResult.Idle)
                Result.success(ApiResponse(data = dataObject, rawJson = responseBody))
            } catch (e: Exception) {
                mg.a_2.d(e, "Exception occurred during deserialization of response")
                Result.failure(ApiResult.ResponseDecodeError(e))
            }
        }
        // Success returns at once, so the refresh and error-reporting code below only ever sees
        // failures.
        val error = when (responseResult) {
            is Result.Success -> return responseResult
            is Result.Failure -> responseResult.error
        }

        // The refresh path only runs for an ErrorResponse carrying status 401; every other failure,
        // including a 401 mapped to another ApiResult type, is reported and returned as is.
        if (error !is ApiResult.ErrorResponse<*> || error.statusCode != 401) {
            sendError("subscriber/transactions", responseResult.error)
            return responseResult
        }

        // With no stored refresh token, the original 401 failure is returned without calling
        // sendError.
        val refreshToken = readRefreshToken() ?: run {
            mg.a_2.b("Auth refresh token is null, cannot perform token refresh")
            return responseResult
        }

        when (val refreshResult = refreshAccessToken(refreshToken)) {
            is Result.Success -> {
                // The new tokens are stored before the retry, so later calls also use them even if
                // the retry itself fails.
                updateAccessToken(refreshResult.value.data.accessToken)
                updateRefreshToken(refreshResult.value.data.refreshToken)
                loginResult.m(Result.success(refreshResult.value.data))

                // Retry the request once with the refreshed access token
                val newAccessToken = refreshResult.value.data.accessToken
                // The retry rebuilds the request from scratch instead of reusing the first one,
                // because its Authorization header must carry the new token; if the refresh
                // returned a null access token, the retry goes out with no Authorization header at
                // all.
                val retryBuilder = e0_2.a_2()
                    .l(getUrls().baseUrl + "subscriber/transactions")
                    .a("Accept", "application/json")
                    .a("Content-Type", "application/json")
                    .a("X-Device-ID", getDeviceId())
                    .a("Publisher", "cba_dk")
                    .a("User-Agent", getUserAgent())
                if (newAccessToken != null) {
                    retryBuilder.a("Authorization", "Bearer $newAccessToken")
                }
                val retryJson = if (parameters != null) {
                    val json = moshi.adapter(EmptyParams::class.java).serializeNulls().toJson(parameters)
                    retryBuilder.a("Content-Type", "application/json")
                    json
                } else {
                    ""
                }
                when (method) {
                    HttpMethod.DELETE -> retryBuilder.c()
                    HttpMethod.GET -> retryBuilder.e()
                    HttpMethod.POST -> retryBuilder.i(f0_2.d(z_2.c("application/json"), retryJson))
                    HttpMethod.PUT -> retryBuilder.j(f0_2.d(z_2.c("application/json"), retryJson))
                }
                val retryRequest = retryBuilder.b()

                // The retry result is returned as is: a second 401 does not trigger another
                // refresh, and retry failures are not passed to sendError.
                return withContext(u0_2.b()) {
                    val response = try {
                        FirebasePerfOkHttpClient.execute(httpClient.value.v(retryRequest))
                    } catch (e: IOException) {
                        return@withContext Result.failure(ApiResult.NetworkError(e))
                    }

                    if (!response.u()) {
                        val statusCode = response.h()
                        val responseBody = try {
                            response.d()?.u() ?: ""
                        } catch (e: IOException) {
                            return@withContext Result.failure(ApiResult.NetworkError(e))
                        }

                        mg.a_2.b("Request %s failed, status code: %s, error: %s", retryRequest.h(), statusCode, responseBody)

                        return@withContext if (statusCode == 401) {
                            Result.failure(errorFromResponse(String::class.java, responseBody, statusCode))
                        } else if (responseBody.isEmpty()) {
                            Result.failure(ApiResult.HttpError(response.h(), responseBody))
                        } else {
                            Result.failure(errorFromResponse(errorClass, responseBody, statusCode))
                        }
                    }

                    val responseBody = try {
                        response.d()?.u() ?: return@withContext Result.failure(ApiResult.Idle)
                    } catch (e: IOException) {
                        return@withContext Result.failure(ApiResult.NetworkError(e))
                    }

                    try {
                        val type = Types.newParameterizedType(
                            List::class.java,
                            typeOf<List<ApiResult2<TransactionDto>>>().arguments.first().type?.javaType,
                        )
                        val adapter = moshi.adapter<List<ApiResult2<TransactionDto>>>(type)
                        val dataObject = adapter.fromJson(responseBody) ?: return@withContext Result.failure(ApiResult.Idle)
                        Result.success(ApiResponse(data = dataObject, rawJson = responseBody))
                    } catch (e: Exception) {
                        mg.a_2.d(e, "Exception occurred during deserialization of response")
                        Result.failure(ApiResult.ResponseDecodeError(e))
                    }
                }
            }
            is Result.Failure -> {
                val refreshError = refreshResult.error
                // Refresh statuses 401 to 403 count as a denial and send a failure carrying the
                // error's text to loginResult; any other refresh failure, such as a timeout or a
                // 500, is only logged, so the login state stays as it was.
                if (refreshError is ApiResult.ErrorResponse<*> && refreshError.statusCode in 401..403) {
                    mg.a_2.b("Authentication refresh denied: $refreshError")
                    loginResult.m(Result.failure(refreshError.toString()))
                } else {
                    mg.a_2.a("Authentication refresh failed: $refreshError")
                }
                // Both kinds of refresh failure are reported under the refresh path, with the
                // transactions path as extra context, and the caller still receives the original
                // 401 from the first attempt.
                sendError("subscriber/auth/refresh", refreshResult.error, "subscriber/transactions")
                return responseResult
            }
        }
    }

}
