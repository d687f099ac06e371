/*
 * Sends a user's push and inbox notification preferences as a JSON PUT to the subscriber profile
 * endpoint and turns the outcome into a Result of the parsed ProfileResponseDto or an ApiResult
 * error. The request is built with the stored access token, run synchronously inside withContext,
 * and the response is classified by success flag, status code and body. A 401 error response
 * triggers one token refresh using the refresh token. The new tokens are stored, the login result
 * is updated, and the same request is rebuilt and retried once. The access token must be set
 * before calling, or the call returns Cancelled without any network traffic.
 */
package app.backend

import androidx.lifecycle.x_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PushNotificationRequestDto
import java.io.IOException
import kf.u0_2
import kotlinx.coroutines.withContext
import pf.e0_2
import pf.f0_2
import result.Result
import viewmodel.BaseService

class BackendService : BaseService() {
    /**
     * Only baseUrl is read in this class, through getUrls(), and both the first request and the
     * retry prefix it to the relative path.
     */
    class BaseUrls(val baseUrl: String, val baseV2Url: String, val pciBaseUrl: String)
    /**
     * The when blocks that build requests are expressions that return the built request, so every
     * constant needs a branch in both the first-request and retry builders.
     */
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT
    }

    private object EmptyParams {
        // Always null
        private val instance: EmptyParams? = null

        fun instance(): EmptyParams? = instance
    }

    /**
     * Read once at the start of updatePushNotifications. When it is null, no request is built.
     */
    private var accessToken: String? = null
    /**
     * Receives, through m, a Success of the refresh response after a token refresh, or a Failure
     * with the error text when the refresh is denied with status 401 to 403.
     */
    private var loginResult = x_2<Result<LoginResponseDto, String>>()
    private var refreshToken: String? = null

    private var userId: String? = null
    /**
     * Returns Success with both the parsed profile and the raw body text, or Failure with an
     * ApiResult. After a 401 error response, the result is the retry's outcome when the refresh
     * succeeds, or the original failure when the refresh fails or there is no refresh token.
     */
    suspend fun updatePushNotifications(
        userId: String,
        newsletterPush: Boolean,
        newsletterMail: Boolean,
        mainMsgInbox: Boolean,
        contractsMsgInbox: Boolean,
        formsMsgInbox: Boolean,
        debtMsgInbox: Boolean
        ): Result<ApiResponse<ProfileResponseDto>, ApiResult> {
        // The token is captured once, so the first request uses this value even if the field
        // changes while the call is running.
        val token = accessToken
        if (token == null) {
            return Result.Failure(ApiResult.Cancelled)
        }

        // $userId here is the function parameter, which shadows the userId field. For a userId of
        // "42" the path is "subscriber/profile/42/notifications".
        val path = "subscriber/profile/$userId/notifications"
        val httpMethod = HttpMethod.PUT
        // This value is declared nullable but is always constructed here, so the body?.let and ?:
        // "" fallbacks below never produce an empty body in this method.
        val params: PushNotificationRequestDto? = PushNotificationRequestDto(
            newsletterPush,
            newsletterMail,
            mainMsgInbox,
            contractsMsgInbox,
            formsMsgInbox,
            debtMsgInbox
        )
        val request = e0_2.a_2().let { builder ->
            builder
                .l("${getUrls().baseUrl}${path}")
                .a("Accept", "application/json")
                .a("Content-Type", "application/json")
                .a("X-Device-ID", getDeviceId())
                .a("Publisher", "cba_dk")
                .a("User-Agent", getUserAgent())

            builder.a("Authorization", "Bearer $token")

            // With serializeNulls, Moshi writes any null-valued property as JSON null instead of
            // leaving the key out.
            val body = params?.let { p ->
                getMoshi()
                    .adapter(PushNotificationRequestDto::class.java)
                    .serializeNulls()
                    .toJson(p)
            }

            builder.a("Content-Type", "application/json")
            // httpMethod is fixed to PUT, so only the PUT branch runs. It passes the serialized
            // JSON with the "application/json" media type to j.
            when (httpMethod) {
                HttpMethod.DELETE -> builder.c()
                    .b()
                HttpMethod.GET -> builder.e()
                    .b()

                HttpMethod.POST -> builder
                    .i(f0_2.d(pf.z_2.c("application/json"), body ?: ""))
                    .b()

                HttpMethod.PUT -> builder
                    .j(f0_2.d(pf.z_2.c("application/json"), body ?: ""))
                    .b()
            }
        }
        // The lambda uses return@withContext to leave early with a Failure. Its result is then
        // examined by the outer when, which decides whether to refresh and retry.
        return when (val response = withContext(u0_2.b()) {
            val response = try {
                // An IOException thrown while executing becomes NetworkError, and no status-based
                // handling happens for it.
                FirebasePerfOkHttpClient.execute(getHttpClient().v(request))
            } catch (e: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(e))
            }
            // When u() is true, the body is parsed. Otherwise the status code and error text are
            // used to pick the failure type.
            return@withContext if (response.u()) {
                val responseBody = try {
                    // A missing body yields Idle rather than an error, while an IOException while
                    // reading the body yields NetworkError.
                    response.d()?.u()
                        ?: return@withContext Result.Failure(ApiResult.Idle)
                } catch (e: IOException) {
                    return@withContext Result.Failure(ApiResult.NetworkError(e))
                }

                try {
                    // If Moshi returns null, for example for a body of literally null, the result
                    // is Idle. Any exception thrown while parsing is logged and wrapped as
                    // ResponseDecodeError.
                    val responseData = getMoshi()
                        .adapter(ProfileResponseDto::class.java)
                        .fromJson(responseBody)
                        ?: return@withContext Result.Failure(ApiResult.Idle)
                    // ApiResponse keeps the raw body next to the parsed DTO, so callers can read
                    // both.
                    Result.Success(ApiResponse(responseData, responseBody))
                } catch (ex: Exception) {
                    mg.a_2.d(ex, "Exception occurred during deserialization of response")
                    Result.Failure(ApiResult.ResponseDecodeError(ex))
                }
            } else {
                // The error body is read before logging, and an unreadable body is reported as
                // NetworkError instead of an HTTP failure.
                val httpStatusCode = response.h()
                val errorBody = try {
                    response.d()?.u() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.Failure(ApiResult.NetworkError(e))
                }
                mg.a_2.b(
                    "Request %s failed, status code: %s, error: %s",
                    request.h(),
                    httpStatusCode,
                    errorBody
                )
                // The status decides how the error is parsed. For example, 401 is decoded with
                // errorFromResponse as String, a 500 with an empty body becomes HttpError(500,
                // ""), and a 500 with a JSON body is decoded as BackendGenericErrorResponseDto.
                if (httpStatusCode == 401) {
                    Result.Failure(
                        errorFromResponse(
                            String::class.java,
                            errorBody,
                            httpStatusCode
                        )
                    )
                } else if (errorBody.isEmpty())
                    Result.Failure(
                        ApiResult.HttpError(
                            response.h(),
                            errorBody
                        )
                    )
                else {
                    Result.Failure(
                        errorFromResponse(
                            BackendGenericErrorResponseDto::class.java,
                            errorBody,
                            httpStatusCode
                        )
                    )
                }
            }
        }) {
            is Result.Success -> response
            is Result.Failure -> {
                // Only an ErrorResponse carrying status 401 leads to a refresh. Every other
                // failure, including an ErrorResponse with another status, is passed to
                // reportFailure with this path and returned unchanged.
                when (val error = response.error) {
                    is ApiResult.ErrorResponse -> when (error.statusCode) {
                        401 -> {
                            // Without a refresh token the original 401 failure is returned, and
                            // reportFailure is not called.
                            val rt = getRefreshToken()
                            if (rt == null) {
                                mg.a_2.b("Auth refresh token is null, cannot perform token refresh")
                                return response
                            }

                            // refreshResult.value is an ApiResponse, so value.value is the login
                            // payload holding the new tokens.
                            when (val refreshResult = refreshAccessToken(rt)) {
                                is Result.Success -> {
                                    val refreshResponse = refreshResult.value.value
                                    setAccessToken(refreshResponse.accessToken)
                                    setRefreshToken(refreshResponse.refreshToken)
                                    // The refreshed tokens are stored and published before the
                                    // retry, so they stay in place even if the retry itself fails.
                                    getLoginResult().m(Result.Success(refreshResponse))

                                    // Retry the request with the refreshed access token
                                    val newToken = refreshResponse.accessToken
                                    // The request is rebuilt because the original one carries the
                                    // expired token. The path, headers and body are the same as
                                    // before. The Authorization header is added only when the
                                    // refresh returned a non-null access token.
                                    val retryRequest: e0_2 = e0_2.a_2().let { builder2 ->
                                        builder2
                                            .l("${getUrls().baseUrl}${path}")
                                            .a("Accept", "application/json")
                                            .a("Content-Type", "application/json")
                                            .a("X-Device-ID", getDeviceId())
                                            .a("Publisher", "cba_dk")
                                            .a("User-Agent", getUserAgent())
                                            .also { b ->
                                                if (newToken != null) b.a("Authorization", "Bearer $newToken")
                                            }
                                        // Unlike the first request, the empty-string fallback is
                                        // applied here when the body is built instead of where it
                                        // is used.
                                        val body: String = params
                                            ?.let {
                                                getMoshi()
                                                    .adapter(PushNotificationRequestDto::class.java)
                                                    .serializeNulls()
                                                    .toJson(it)
                                            }
                                            ?: ""

                                        builder2.a("Content-Type", "application/json")
                                        when (httpMethod) {
                                            HttpMethod.DELETE -> builder2
                                                .c()
                                                .b()

                                            HttpMethod.GET -> builder2
                                                .e()
                                                .b()

                                            HttpMethod.POST -> builder2
                                                .i(f0_2.d(pf.z_2.c("application/json"), body))
                                                .b()

                                            HttpMethod.PUT -> builder2
                                                .j(f0_2.d(pf.z_2.c("application/json"), body))
                                                .b()
                                        }
                                    }
                                    // The retry's result is returned directly, even another 401.
                                    // This limits each call to one refresh and one retry, and a
                                    // retry failure is not passed to reportFailure.
                                    return withContext(u0_2.b()) {
                                        val retryResponse = try {
                                            FirebasePerfOkHttpClient.execute(getHttpClient().v(retryRequest))
                                        } catch (e: IOException) {
                                            return@withContext Result.Failure(ApiResult.NetworkError(e))
                                        }
                                        return@withContext if (retryResponse.u()) {
                                            val responseBody = try {
                                                retryResponse.d()?.u()
                                                    ?: return@withContext Result.Failure(ApiResult.Idle)
                                            } catch (e: IOException) {
                                                return@withContext Result.Failure(ApiResult.NetworkError(e))
                                            }

                                            try {
                                                val responseData = getMoshi()
                                                    .adapter(ProfileResponseDto::class.java)
                                                    .fromJson(responseBody)
                                                    ?: return@withContext Result.Failure(ApiResult.Idle)
                                                Result.Success(ApiResponse(responseData, responseBody))
                                            } catch (ex: Exception) {
                                                mg.a_2.d(ex, "Exception occurred during deserialization of response")
                                                Result.Failure(ApiResult.ResponseDecodeError(ex))
                                            }
                                        } else {
                                            val httpStatusCode = retryResponse.h()
                                            val errorBody = try {
                                                retryResponse.d()?.u() ?: ""
                                            } catch (e: IOException) {
                                                return@withContext Result.Failure(ApiResult.NetworkError(e))
                                            }
                                            mg.a_2.b(
                                                "Request %s failed, status code: %s, error: %s",
                                                retryRequest.h(),
                                                httpStatusCode,
                                                errorBody
                                            )
                                            // The retry is classified exactly like the first
                                            // response, with the same Idle, NetworkError,
                                            // ResponseDecodeError, HttpError and errorFromResponse
                                            // outcomes.
                                            if (httpStatusCode == 401) {
                                                Result.Failure(
                                                    errorFromResponse(
                                                        String::class.java,
                                                        errorBody,
                                                        httpStatusCode
                                                    )
                                                )
                                            } else if (errorBody.isEmpty())
                                                Result.Failure(
                                                    ApiResult.HttpError(
                                                        retryResponse.h(),
                                                        errorBody
                                                    )
                                                )
                                            else {
                                                Result.Failure(
                                                    errorFromResponse(
                                                        BackendGenericErrorResponseDto::class.java,
                                                        errorBody,
                                                        httpStatusCode
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }

                                is Result.Failure -> {
                                    with(refreshResult.error) {
                                        // A refresh failing with status 401, 402 or 403 counts as
                                        // denied and also publishes a Failure of the error text to
                                        // the login result. Other errors, such as a 500 or a
                                        // NetworkError, are only logged.
                                        if (this is ApiResult.ErrorResponse && statusCode in 401..403) {
                                            mg.a_2.b("Authentication refresh denied: $this")
                                            getLoginResult().m(Result.Failure(toString()))
                                        } else {
                                            mg.a_2.a("Authentication refresh failed: $this")
                                        }
                                    }
                                    // The refresh endpoint is reported as the failing path, and
                                    // the original request path is passed as the third argument.
                                    // The original 401 failure is then returned.
                                    reportFailure("subscriber/auth/refresh", refreshResult.error, path)
                                    return response
                                }
                            }
                        }
                        else -> { reportFailure(path, error) }
                    }
                    else -> { reportFailure(path, error) }
                }
                // Reached after reportFailure for failures that are not handled by refresh, and
                // returns the original failure unchanged.
                response
            }
        }
    }
}
