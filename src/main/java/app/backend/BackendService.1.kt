/*
 * Sends a wallet withdrawal as an authenticated JSON POST and, when the server answers 401,
 * refreshes the tokens once and replays the same request. Each attempt runs the blocking OkHttp
 * call on the IO dispatcher through the Firebase Performance wrapper. The outcome is mapped to
 * either a Success carrying the decoded DTO and raw body, or a Failure carrying an ApiResult. Both
 * methods read and overwrite the service's stored access and refresh tokens, so a successful
 * refresh changes the credentials used by later calls. authSilentRefresh runs the refresh step
 * alone, without a request to retry.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawResponseDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import result.Result
import viewmodel.BaseService

class BackendService : BaseService() {

    /**
     * Holds the service's base URLs; only baseUrl is read in this file, and paths are appended to
     * it with no separator, so it needs a trailing slash.
     */
    class Urls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String
    )

    // Its only property is always null.
    private object EmptyHolder {
        val instance: EmptyHolder? = null
    }

    /**
     * The opt-in covers typeOf and javaType, which are used when choosing the response adapter.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun walletWithdraw(
        walletId: String,
        accountNumber: String?,
        accountRegistrationNumber: String?,
        amount: Int,
        idempotencyKey: String
    ): Result<ApiResponse<WalletWithdrawResponseDto>, ApiResult> {
        // With no access token the call returns Cancelled before anything is built or sent.
        accessToken ?: return Result.Failure(ApiResult.Cancelled)
        val path = "subscriber/wallet/withdraw/$walletId"

        // The retry adds this same map again, so both attempts carry the same idempotency key.
        val headers = mapOf(
            "Idempotency-Key" to idempotencyKey,
        )

        val req: Request.Builder = Request.Builder().url(urls.baseUrl + path)
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", getDeviceId())
            .addHeader("Publisher", "example_publisher")
            .addHeader("User-Agent", getUserAgent())

        headers.forEach { h -> req.addHeader(h.key, h.value) }
        // The Authorization header uses the token read at the start of the call; the retry builds
        // a fresh header from the refreshed token instead.
        req.addHeader("Authorization", "Bearer $accessToken")


        // Account fields may be null; serializeNulls below writes them as JSON null rather than
        // leaving them out.
        val parameters: WalletWithdrawRequestDto? =
            WalletWithdrawRequestDto(accountNumber, amount, accountRegistrationNumber)

        val method = HttpMethod.POST
        val errorType = WalletWithdrawErrorResponseDto::class.java
        val json = moshi.adapter(WalletWithdrawRequestDto::class.java).serializeNulls().toJson(parameters)

        req.addHeader("Content-Type", "application/json")

        // Only the POST and PUT branches attach the serialized body; GET and DELETE send none.
        when (method) {
            HttpMethod.GET -> req.get()
            HttpMethod.POST -> req.post(RequestBody.create(MediaType.parse("application/json"), json))
            HttpMethod.PUT -> req.put(RequestBody.create(MediaType.parse("application/json"), json))
            HttpMethod.DELETE -> req.delete()
        }

        val request = req.build()

        @Suppress("ReturnCount")
        val result: Result<ApiResponse<WalletWithdrawResponseDto>, ApiResult> = withContext(Dispatchers.IO) {
            val response = try {
                // An IOException from the call, such as a timeout or no connection, becomes
                // NetworkError.
                FirebasePerfOkHttpClient.execute(getHttpClient().newCall(request))
            } catch (ioException: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(ioException))
            }
            if (!response.isSuccessful) {
                val statusCode = response.code()
                val resBody = try {
                    // A missing error body is treated as an empty string, which selects HttpError
                    // below.
                    response.body()?.string() ?: ""
                } catch (ioException: IOException) {
                    return@withContext Result.Failure(ApiResult.NetworkError(ioException))
                }
                Logger.error(
                    "Request %s failed, status code: %s, error: %s",
                    request.url(),
                    statusCode,
                    resBody
                )

                /**
                 * Get error type from backend.
                 */
                if (statusCode == 401) {
                    // A 401 body is decoded with String as the error type; the refresh logic
                    // further down only starts when this produces an ErrorResponse with statusCode
                    // 401.
                    return@withContext Result.Failure(
                        errorFromResponse(
                            String::class.java,
                            resBody,
                            statusCode
                        )
                    )
                }

                // Any other failure status with an empty body becomes HttpError(code, ""); a
                // non-empty body is decoded as WalletWithdrawErrorResponseDto.
                return@withContext if (resBody.isEmpty()) Result.Failure(
                    ApiResult.HttpError(
                        response.code(),
                        resBody
                    )
                ) else Result.Failure(
                    errorFromResponse(
                        errorType,
                        resBody,
                        statusCode
                    )
                )
            }

            /**
             * Try to read response body.
             */
            val body = try {
                // A success response with no body becomes Failure(Idle) instead of Success.
                response.body()?.string() ?: return@withContext Result.Failure(ApiResult.Idle)
            } catch (ioException: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(ioException))
            }

            try {
                val adapter: JsonAdapter<WalletWithdrawResponseDto> =
                    if (WalletWithdrawResponseDto::class.java == List::class.java) {
                        val arrayListType = Types.newParameterizedType(
                            List::class.java,
                            typeOf<WalletWithdrawResponseDto>().arguments.firstOrNull()?.type?.javaType
                        )
                        moshi.adapter(arrayListType)
                    } else {
                        moshi.adapter(WalletWithdrawResponseDto::class.java)
                    }
                // Moshi's fromJson returns null for a literal JSON null, which is also mapped to
                // Idle.
                val data = adapter.fromJson(body) ?: return@withContext Result.Failure(ApiResult.Idle)

                Result.Success(ApiResponse(data = data, rawTextResponse = body))
            } catch (e: Exception) {
                Logger.exception(e, "Exception occurred during deserialization of response")
                Result.Failure(ApiResult.ResponseDecodeError(e))
            }
        }

        // A first-attempt success is returned at once, with no refresh and no reporting.
        if (result is Result.Success) return result

        // Unauthorized - refresh token if possible
        val error = (result as? Result.Failure)?.error
        // Every failure other than a 401 ErrorResponse goes to sendErrorDefault and is returned
        // unchanged.
        if (error !is ApiResult.ErrorResponse || error.statusCode != 401) {
            sendErrorDefault(path, error as ApiResult)
            return result
        }

        val authRefreshToken = getRefreshToken()
        // With no refresh token the original 401 failure is returned, and nothing is reported.
        if (authRefreshToken == null) {
            Logger.error("Auth refresh token is null, cannot perform token refresh")
            return result
        }

        return when (val refreshResult = refreshAccessToken(authRefreshToken)) {
            is Result.Success -> {
                // The new tokens are stored before the retry, so later calls use them even if the
                // retry fails.
                setAccessToken(refreshResult.value.data.accessToken)
                setRefreshToken(refreshResult.value.data.refreshToken)
                loginResult.m(
                    Result.Success(
                        value = refreshResult.value.data
                    )
                )
                val token = refreshResult.value.data.accessToken
                // The retry rebuilds the headers from scratch, including the same idempotency
                // header map, instead of reusing the first builder.
                val retryReq = Request.Builder()
                    .url(urls.baseUrl + path)
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-Device-ID", getDeviceId())
                    .addHeader("Publisher", "example_publisher")
                    .addHeader("User-Agent", getUserAgent())

                headers.forEach { h ->
                    retryReq.addHeader(h.key, h.value)
                }

                // If the refresh response has a null access token, the retry is sent with no
                // Authorization header.
                token?.let {
                    retryReq.addHeader(
                        "Authorization",
                        "Bearer $it"
                    )
                }

                val errorType = WalletWithdrawErrorResponseDto::class.java
                // parameters is always non-null here, so the body is serialized exactly as in the
                // first attempt; the empty-string fallback is not reached.
                val json = parameters?.let {
                    moshi.adapter(WalletWithdrawRequestDto::class.java)
                        .serializeNulls()
                        .toJson(it)
                        .also { retryReq.addHeader("Content-Type", "application/json") }
                } ?: ""

                when (method) {
                    HttpMethod.GET -> retryReq.get()
                    HttpMethod.POST -> retryReq.post(
                        RequestBody.create(MediaType.parse("application/json"), json)
                    )
                    HttpMethod.PUT -> retryReq.put(
                        RequestBody.create(MediaType.parse("application/json"), json)
                    )
                    HttpMethod.DELETE -> retryReq.delete()
                }

                val retryRequest = retryReq.build()
                @Suppress("ReturnCount")
                withContext(Dispatchers.IO) {
                    val response = try {
                        FirebasePerfOkHttpClient.execute(getHttpClient().newCall(retryRequest))
                    } catch (ioException: IOException) {
                        return@withContext Result.Failure(ApiResult.NetworkError(ioException))
                    }
                    if (!response.isSuccessful) {
                        val statusCode = response.code()
                        val resBody = try {
                            response.body()?.string() ?: ""
                        } catch (ioException: IOException) {
                            return@withContext Result.Failure(ApiResult.NetworkError(ioException))
                        }
                        Logger.error(
                            "Request %s failed, status code: %s, error: %s",
                            retryRequest.url(),
                            statusCode,
                            resBody
                        )

                        // Failures on the retry are mapped the same way as on the first attempt:
                        // NetworkError, String-decoded 401, HttpError or a decoded error DTO.
                        if (statusCode == 401) {
                            return@withContext Result.Failure(
                                errorFromResponse(
                                    String::class.java,
                                    resBody,
                                    statusCode
                                )
                            )
                        }

                        return@withContext if (resBody.isEmpty()) Result.Failure(
                            ApiResult.HttpError(
                                response.code(),
                                resBody
                            )
                        ) else Result.Failure(
                            errorFromResponse(
                                errorType,
                                resBody,
                                statusCode
                            )
                        )
                    }

                    val body = try {
                        response.body()?.string() ?: return@withContext Result.Failure(ApiResult.Idle)
                    } catch (ioException: IOException) {
                        return@withContext Result.Failure(ApiResult.NetworkError(ioException))
                    }

                    try {
                        val adapter: JsonAdapter<WalletWithdrawResponseDto> =
                            if (WalletWithdrawResponseDto::class.java == List::class.java) {
                                val arrayListType = Types.newParameterizedType(
                                    List::class.java,
                                    typeOf<WalletWithdrawResponseDto>().arguments.firstOrNull()?.type?.javaType
                                )
                                moshi.adapter(arrayListType)
                            } else {
                                moshi.adapter(WalletWithdrawResponseDto::class.java)
                            }
                        val data = adapter.fromJson(body) ?: return@withContext Result.Failure(ApiResult.Idle)

                        Result.Success(ApiResponse(data = data, rawTextResponse = body))
                    } catch (e: Exception) {
                        Logger.exception(e, "Exception occurred during deserialization of response")
                        Result.Failure(ApiResult.ResponseDecodeError(e))
                    }
                }
            }

            is Result.Failure -> {
                // A refresh rejected with 401, 402 or 403 is logged as a denial and passed to
                // loginResult as a Failure holding the error text; other errors, such as a 500 or
                // a network failure, only log a warning.
                val refreshError = refreshResult.error
                if (refreshError is ApiResult.ErrorResponse && refreshError.statusCode in 401..403) {
                    Logger.error("Authentication refresh denied: $refreshError")
                    loginResult.m(Result.Failure(error = refreshError.toString()))
                } else {
                    Logger.warn("Authentication refresh failed: $refreshError")
                }
                // The report uses the refresh endpoint as its path and the withdrawal path as its
                // body, so it records which request triggered the refresh.
                reportFailure(
                    path = "subscriber/auth/refresh",
                    error = refreshError,
                    body = path
                )

                // The caller receives the original 401 failure, not the refresh error.
                result
            }
        }
    }

    /**
     * Refreshes the tokens on request using the refreshToken property; a null token returns
     * Cancelled without any network call.
     */
    suspend fun authSilentRefresh(): Result<ApiResponse<LoginResponseDto>, ApiResult> {
        val authRefreshToken = refreshToken

        if (authRefreshToken == null) {
            Logger.error("authRefreshToken is null")
            return Result.Failure(ApiResult.Cancelled)
        }

        return when (val result = requestRefresh(authRefreshToken)) {
            is Result.Success -> {
                // On success both stored tokens are replaced, and the login response itself is
                // returned to the caller.
                accessToken = result.value.data.accessToken
                refreshToken = result.value.data.refreshToken
                result
            }

            is Result.Failure -> {
                val error = result.error
                // As in walletWithdraw, statuses 401–403 count as a denial; unlike there,
                // loginResult is not updated.
                if (error is ApiResult.ErrorResponse && error.statusCode in 401..403) {
                    Logger.error("Authentication refresh denied: $error")
                } else {
                    Logger.warn("Authentication refresh failed: $error")
                }
                // The failure is reported with a null body, and the refresh failure itself is
                // returned to the caller.
                reportError(
                    path = "subscriber/auth/refresh",
                    error = error,
                    body = null
                )

                result
            }
        }
    }

    /**
     * Only POST is used in this file; the enum lets the request-building when cover every verb.
     */
    private enum class HttpMethod {
        DELETE, GET, POST, PUT
    }
}
