/*
 * Changes a profile's password by sending an authenticated PUT through OkHttp, and turns the HTTP
 * outcome into a Result. On success the Result holds the parsed ProfileResponseDto with its raw
 * body; on failure it holds an ApiResult error. The request is built from usableUrls, fixed
 * headers and the stored access token, then run on the IO dispatcher by a local function that
 * sorts out network, HTTP and decoding failures. When the failure is an ErrorResponse with status
 * 401, the service refreshes the tokens, stores them and sends the same request once more. Other
 * failures are reported and returned. The token fields are shared state that the refresh path
 * overwrites, so later calls send the new tokens.
 */
package app.backend

import androidx.lifecycle.MutableLiveData
import app.base.BaseService
import app.logging.Logger
import app.result.Result
import app.settings.ClientDefaultSettings
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import dk.ixlaren.trygoverskud.services.backend.models.ChangePasswordRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileErrorResponseDTO
import dk.ixlaren.trygoverskud.services.backend.models.ProfileResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.RegisterProfileRequestDto
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Keeps session tokens and one HTTP client across calls, so each request after a refresh carries
 * the refreshed access token.
 */
class BackendService(
    private val settings: ClientDefaultSettings,
    private val baseUrls: BaseUrls,
    private val userAgent: String,
    private val moshi: Moshi,
) : BaseService() {

    /**
     * While this is null, changePassword fails at once with NotAuthenticated and makes no network
     * call.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null
    private val fallbackUrls: BaseUrls? = null
    /**
     * Starts as the constructor's baseUrls, and the request path is appended to its baseUrl by
     * plain string concatenation, so no separator is added between them.
     */
    private var usableUrls: BaseUrls = baseUrls
    /**
     * Created on the first request and then reused for the initial call and any retry.
     */
    private val httpClient: OkHttpClient by lazy { OkHttpClient() }
    /**
     * Receives the refreshed login response after a successful token refresh. It receives a
     * failure string when the refresh is denied with 401, 402 or 403.
     */
    var loginResult: MutableLiveData<Result<LoginResponseDto, String>> = MutableLiveData()
    private var userId: String? = null
    private var sessionId: String? = null

    suspend fun changePassword(
        profileId: String,
        request: String,
    ): Result<ApiResponse<ProfileResponseDto>, ApiResult> {
        // Read once here, so the first attempt uses the token that was stored when the call began.
        val currentAccessToken = accessToken ?: return Result.failure(ApiResult.NotAuthenticated)
        val path = "subscriber/profile/$profileId"
        val method: HttpMethod = HttpMethod.PUT
        // The password string is wrapped in Security inside the request DTO. The DTO is never null
        // here, so the JSON branch below always runs.
        val bodyDto: ChangePasswordRequestDto? = ChangePasswordRequestDto(RegisterProfileRequestDto.Security(request))

        val initialRequestBuilder: Request.Builder = Request.Builder()
            .url(usableUrls.baseUrl + path)
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", deviceId)
            .addHeader("Publisher", "cba_dk")
            .addHeader("User-Agent", userAgent)

        initialRequestBuilder.addHeader("Authorization", "Bearer $currentAccessToken")
        var json = ""
        if (bodyDto != null) {
            // serializeNulls writes null fields as JSON null instead of leaving them out of the
            // body.
            json = moshi.adapter(ChangePasswordRequestDto::class.java).serializeNulls().toJson(bodyDto)
            initialRequestBuilder.addHeader("Content-Type", "application/json")
        }

        // method is fixed to PUT, so only the PUT branch runs. POST and PUT would both send the
        // JSON string with the application/json media type.
        when (method) {
            HttpMethod.POST -> initialRequestBuilder.post(
                RequestBody.create(
                    "application/json".toMediaTypeOrNull(), json
                )
            )

            HttpMethod.GET -> initialRequestBuilder.get()
            HttpMethod.DELETE -> initialRequestBuilder.delete()
            HttpMethod.PUT -> initialRequestBuilder.put(
                RequestBody.create(
                    "application/json".toMediaTypeOrNull(), json
                )
            )
        }

        // Built once for the first attempt. The retry builds a fresh request because its
        // Authorization value differs.
        val initialRequest = initialRequestBuilder.build()


        // Executes the request and maps the response or its error body to a result
        fun performRequestAttemt(request: Request, errorClass: Class<*>): Result<ApiResponse<ProfileResponseDto>, ApiResult> {

            // An IOException from execute returns NetworkError before any response exists.
            val response: Response = try {
                FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            } catch (e: IOException) {
                return Result.failure(ApiResult.NetworkError(e))
            }

            if (!response.isSuccessful) {
                val statusCode: Int = response.code
                val errorBody = try {
                    // The error body can be read only once; a missing body becomes an empty
                    // string.
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    return Result.failure(ApiResult.NetworkError(e))
                }
                Logger.warn("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)

                // A 401 is parsed as String rather than errorClass, with the status code passed
                // along. This check comes before the empty-body check, so an empty 401 body also
                // goes through errorFromResponse.
                if (statusCode == 401) {

                    return Result.failure(errorFromResponse(String::class.java, errorBody ?: "", statusCode))

                }

                // A non-401 failure with an empty body skips parsing. For example, a 500 with no
                // body gives HttpError(500, "").
                if (errorBody.isEmpty()) {
                    return Result.failure(ApiResult.HttpError(response.code, errorBody))
                }



                // A non-empty body is parsed as errorClass, which is ProfileErrorResponseDTO at
                // both call sites.
                val apiResult = errorFromResponse(errorClass, errorBody, statusCode)

                return Result.failure(apiResult)



            } else {
                val responseString: String? = try {
                    response.body?.string()
                } catch (e: IOException) {
                    return Result.failure(ApiResult.NetworkError(e))
                }

                if (responseString == null) {
                    // A success with no body maps to Idle, not to an error.
                    return Result.failure(ApiResult.Idle)
                }

                try {
                    val dtoAdapter  = moshi.adapter(ProfileResponseDto::class.java)
                    // Moshi returns null for the JSON literal null, and that case also maps to
                    // Idle.
                    val deserialized : ProfileResponseDto =   dtoAdapter.fromJson(responseString) ?: return Result.failure(ApiResult.Idle)
                    return Result.success(
                        ApiResponse(
                            data = deserialized,
                            rawString = responseString,
                        )
                    )
                } catch (e: Exception) {
                    // Any exception while decoding becomes ResponseDecodeError, so a malformed
                    // success body never throws out of this method.
                    Logger.debug(e, "Exception occurred during deserialization of response")
                    return Result.failure(ApiResult.ResponseDecodeError(e))
                }
            }
        }


        // execute blocks, so it runs on the IO dispatcher and the suspending caller's thread stays
        // free.
        val result: Result<ApiResponse<ProfileResponseDto>, ApiResult> = withContext(Dispatchers.IO) {
            performRequestAttemt(initialRequest, ProfileErrorResponseDTO::class.java)
        }

        // Handle retry and failure reporting based on result
        if (result is Result.Success) {
            return result
        }

        // Only an ErrorResponse carries a status here. A NetworkError or HttpError gives null and
        // is therefore never retried.
        val responseCode: Int? = (result as Result.Failure).error.let { error ->
            if (error is ApiResult.ErrorResponse) error.statusCode else null
        }
        val isUnauthorized: Boolean = responseCode == 401

        if (!isUnauthorized) {
            // Failures other than 401 are reported under the profile path and returned unchanged.
            reportFailure(path, (result as Result.Failure).error)
            return result
        }


        // unauthorized - so let's attempt token refresh and retry the request

        val currentRefreshToken: String? = getRefreshToken()
        // Without a refresh token, the original 401 failure is returned and not reported.
        if (currentRefreshToken == null) {
            Logger.warn("Auth refresh token is null, cannot perform token refresh")
            // Without a refresh token, return the original failure
            return result
        }

        // The refresh is tried once, and its result decides between one retry and giving up.
        val refreshResult : Result<ApiResponse<LoginResponseDto>,ApiResult> =   this.refreshAccessToken(currentRefreshToken)

        return when (refreshResult) {
            //WHEN REFRESH TOKEN SUCCESSFUL
            is Result.Success -> {
                // Update the stored tokens
                val loginResponse = refreshResult.value.data
                // Tokens are stored before the retry so that later calls also use the new pair.
                setAccessToken(loginResponse.accessToken)
                setRefreshToken(loginResponse.refreshToken)
                loginResult.m(Result.success(loginResponse))

                //BUILD THE RETRY REQUEST
                // get ready to retry the original request with new tokens

                val retryAccessToken = refreshResult.value.data.accessToken

                // The retry repeats the same URL, headers and body with the new token. It runs
                // once, and its result is returned as is, even on another 401, with no further
                // refresh or reporting.
                val requestBuilder: Request.Builder = Request.Builder()
                    .url(usableUrls.baseUrl + path)
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-Device-ID", deviceId)
                    .addHeader("Publisher", "cba_dk")
                    .addHeader("User-Agent", userAgent)

                // If the refresh response has no access token, the retry goes out without an
                // Authorization header.
                if (retryAccessToken != null) {
                    requestBuilder.addHeader("Authorization", "Bearer $retryAccessToken")
                }
                var json = ""
                if (bodyDto != null) {
                    json = moshi.adapter(ChangePasswordRequestDto::class.java).serializeNulls().toJson(bodyDto)
                    requestBuilder.addHeader("Content-Type", "application/json")
                }

                when (method) {
                    HttpMethod.POST -> requestBuilder.post(
                        RequestBody.create(
                            "application/json".toMediaTypeOrNull(), json
                        )
                    )

                    HttpMethod.GET -> requestBuilder.get()
                    HttpMethod.DELETE -> requestBuilder.delete()
                    HttpMethod.PUT -> requestBuilder.put(
                        RequestBody.create(
                            "application/json".toMediaTypeOrNull(), json
                        )
                    )
                }

                val retryRequest = requestBuilder.build()

                val retryResult =   withContext(Dispatchers.IO) {
                    performRequestAttemt(retryRequest, ProfileErrorResponseDTO::class.java)
                }

                return retryResult




            }

            //REFRESHTOKEN FAILED
            is Result.Failure -> {
                // The refresh error is used for logging and reporting, while the method still
                // returns the first request's failure. It is reported under the refresh endpoint,
                // with the profile path as an extra argument.
                val refreshError = refreshResult.error

                // Handle specific refresh token failure cases
                when (refreshError) {
                    is ApiResult.ErrorResponse -> {
                        // 401, 402 and 403 from the refresh count as a denial and are pushed to
                        // loginResult. Any other status is only logged.
                        if (refreshError.statusCode == 401 || refreshError.statusCode == 402 || refreshError.statusCode == 403) {
                            Logger.warn("Authentication refresh denied: $refreshError")
                            // Token refresh failed due to authorization - update login result
                            loginResult.m(Result.failure(refreshError.toString()))
                        } else {
                            Logger.error("Authentication refresh failed: $refreshError")
                        }
                    }

                    else -> {
                        // Refresh failures without an HTTP status, such as network errors, are
                        // only logged.
                        Logger.error("Authentication refresh failed: $refreshError")
                    }
                }

                // Report the failure with original endpoint info
                reportFailure("subscriber/auth/refresh", refreshError, path)

                // Return the original result (failure of the initial request)
                return result


            }
        }




    }

    /**
     * Groups three root URLs; only baseUrl is read in this class.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    private object Placeholder {
        val value: Placeholder? = null
    }

    /**
     * Picks the Request.Builder call. GET and DELETE send no body, while POST and PUT send the
     * serialized JSON.
     */
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT
    }

}
