/*
 * Wraps the backend REST API: each public method names a path and a Moshi deserializer, and the
 * shared call helper builds the OkHttp request with JSON headers and body. It runs the request on
 * the IO dispatcher and maps every outcome into a Result holding an ApiResponse or an ApiResult
 * error. getWallets uses the stored access token, and on a 401 it refreshes once with the refresh
 * token, stores both new tokens, posts them to loginResult and repeats the call. Observers of
 * loginResult therefore learn about refreshed or rejected sessions without calling login
 * themselves.
 */
package app.backend

import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService

class BackendService(
    private val urls: BaseUrls,
    private val fallbackUrls: BaseUrls?,
    private val publisherId: String,
) : BaseService<BackendService>() {
    
    private var activeUrls: BaseUrls = urls
    
    /**
     * Publicly read-only; postValue is used because the writes happen inside suspend code that may
     * not be on the main thread. It receives a Success with new tokens after a refresh, or a
     * Failure string when the refresh is rejected.
     */
    var loginResult = MutableLiveData<Result<LoginResponseDto, String>>()
        private set
    
    private val moshi: Moshi = Moshi.Builder().build()
    
    /**
     * call builds its URL from baseUrl alone; the V2 and PCI bases are carried along but not read
     * in call.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )
    
    private object EmptyParams {
        // Always null, so requests using it are sent without a serialized body
        private val empty: EmptyParams? = null
        
        fun getEmpty(): EmptyParams? = empty
    }
    
    /**
     * Selects the OkHttp builder verb in call; POST and PUT carry the JSON body, while GET and
     * DELETE send no body.
     */
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT,
    }
    
    /**
     * Needed because KType.javaType is marked experimental in the standard library.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getWallets(): Result<ApiResponse<List<ApiResult2<WalletDto>>>, ApiResult> {
        
        val path = "subscriber/wallets"
        // Without an access token no request is made and the caller gets NotLoggedIn at once.
        val currentToken = accessToken ?: return Result.Failure(ApiResult.NotLoggedIn)
        
        // The adapter is built from a parameterized List type because a plain class literal would
        // lose the generic ApiResult2<WalletDto> element type.
        return call(
            method = HttpMethod.GET,
            params = EmptyParams.getEmpty(),
            path = path,
            token = currentToken,
            responseDeserializer = { body ->
                moshi.adapter<List<ApiResult2<WalletDto>>>(
                    Types.newParameterizedType(List::class.java, typeOf<ApiResult2<WalletDto>>().javaType)
                ).fromJson(body)
            },
        ).let handle@{ req ->
            
            when (req) {
                is Result.Success -> req
                is Result.Failure -> {
                    val e = req.error
                    
                    // If error is 401, try to refresh the token and make the call again
                    if (e !is ApiResult.ErrorResponse || e.statusCode != 401) {
                        // Every failure other than a 401 ErrorResponse is reported and returned
                        // unchanged, e.g. a 500 response or a NetworkError.
                        reportFailure(path, e)
                        return@handle req
                    }
                    
                    // The local copy of the property lets the null check smart-cast it for the
                    // refresh call.
                    val refreshToken = refreshToken
                    if (refreshToken == null) {
                        Logger.w("Auth refresh token is null, cannot perform token refresh")
                        return@handle req
                    }
                    
                    // Only one refresh is attempted; the result of the retried call is returned as
                    // is, even if it fails again.
                    val result = refreshAccessToken(refreshToken)
                    
                    when (result) {
                        is Result.Success -> {
                            val response = result.value.data
                            
                            // Tokens are stored before the retry, and the retry also passes the
                            // new access token explicitly rather than reading it back.
                            setAccessToken(response.accessToken)
                            setRefreshToken(response.refreshToken)
                            loginResult.postValue(
                                Result.Success(response)
                            )
                            
                            // This retried call's result becomes the value returned from
                            // getWallets.
                            call(
                                method = HttpMethod.GET,
                                params = EmptyParams.getEmpty(),
                                path = path,
                                token = response.accessToken,
                                responseDeserializer = { body ->
                                    moshi.adapter<List<ApiResult2<WalletDto>>>(
                                        Types.newParameterizedType(List::class.java, typeOf<ApiResult2<WalletDto>>().javaType)
                                    ).fromJson(body)
                                },
                            )
                        }
                        is Result.Failure -> {
                            val nestedError = result.error
                            
                            // A 401 to 403 from the refresh endpoint means the server refused the
                            // session, so observers get a Failure; other errors such as network
                            // faults are only logged and leave loginResult untouched.
                            if (nestedError is ApiResult.ErrorResponse && nestedError.statusCode in (401..403)) {
                                Logger.w("Authentication refresh denied: $nestedError")
                                loginResult.postValue(Result.Failure(nestedError.toString()))
                            } else {
                                Logger.i("Authentication refresh failed: $nestedError")
                            }
                            // The refresh failure is reported under the refresh path with the
                            // wallet path alongside, but the caller gets the original 401 failure.
                            reportFailure("subscriber/auth/refresh", result.error, path)
                            req
                        }
                    }
                }
            }
            
        }
    }
    
    suspend fun login(
        email: String,
        password: String,
    ): Result<ApiResponse<LoginResponseDto>, ApiResult> {
        
        // No token is passed, so the login request carries no Authorization header.
        val params = LoginRequestDto(email, password)
        val path = "subscriber/auth/login"
        
        return call(
            method = HttpMethod.POST,
            params = params,
            path = path,
            responseDeserializer = { body -> moshi.adapter(LoginResponseDto::class.java).fromJson(body) },
        )
    }
    
    /**
     * Executes an HTTP request and deserializes the response.
     *
     * @param ResponseDto The expected type of the response body
     * @param method The HTTP method to use (GET, POST, PUT, DELETE)
     * @param urls The base URLs configuration to use for this request
     * @param params The request parameters that will be serialized to JSON
     * @param path The API endpoint path to append to the base URL
     * @param token Optional authorization token to include in the request headers
     * @param responseDeserializer A lambda that converts the response body string to the ResponseDto type
     * @return A Result.Success containing the deserialized response and raw string, or a Result.Failure with an error
     */
    private suspend inline fun <ResponseDto : Any> call(
        method: HttpMethod,
        urls: BaseUrls = this.urls,
        params: Any?,
        path: String,
        token: String? = null,
        crossinline responseDeserializer: (String) -> ResponseDto?,
    ): Result<ApiResponse<ResponseDto>, ApiResult> {
        
        // Each request sends device, publisher and user-agent headers; the Bearer header is added
        // only when a token is given.
        val requestBuilder = Request.Builder()
            .url(urls.baseUrl + path)
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", deviceId)
            .addHeader("Publisher", publisherId)
            .addHeader("User-Agent", userAgent)
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }
        
        // Null params, as from EmptyParams.getEmpty, give an empty body string; serializeNulls
        // writes null fields as JSON null instead of dropping them.
        val requestBody = if (params != null) {
            val json = moshi.adapter(params.javaClass).serializeNulls().toJson(params)
            requestBuilder.addHeader("Content-Type", "application/json")
            json
        } else {
            ""
        }
        
        when (method) {
            HttpMethod.DELETE -> requestBuilder.delete()
            HttpMethod.GET -> requestBuilder.get()
            HttpMethod.POST -> requestBuilder.post(requestBody.toRequestBody("application/json".toMediaType()))
            HttpMethod.PUT -> requestBuilder.put(requestBody.toRequestBody("application/json".toMediaType()))
        }
        val request = requestBuilder.build()
        
        // execute blocks, so the network call and body reads run on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            val response = try {
                FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            } catch (e: IOException) {
                // Only IOException is turned into NetworkError; other exceptions from execute
                // propagate to the caller.
                return@withContext Result.Failure(ApiResult.NetworkError(e))
            }
            
            // For a non-2xx status the body is read as error text, with a missing body treated as
            // an empty string.
            if (!response.isSuccessful) {
                val code = response.code
                val error = try {
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.Failure(ApiResult.NetworkError(e))
                }
                
                Logger.w("Request %s failed, status code: %s, error: %s", request.url, code, error)
                
                // A 401 is handed to errorFromResponse with String as the type before the
                // empty-body check, so even an empty 401 body goes this way.
                if (code == 401) {
                    return@withContext Result.Failure(errorFromResponse(String::class.java, error, code))
                }
                
                // Example: a 500 with empty body yields HttpError(500, ""), while a 400 with a
                // JSON body is parsed as BackendGenericErrorResponseDto.
                return@withContext if (error.isEmpty()) {
                    Result.Failure(ApiResult.HttpError(response.code, error))
                } else {
                    Result.Failure(errorFromResponse(BackendGenericErrorResponseDto::class.java, error, code))
                }
            }
            
            // A successful response with no body yields Idle, as does a deserializer that returns
            // null, e.g. for a JSON body of null.
            val responseString = try {
                response.body?.string()
            } catch (e: IOException) {
                return@withContext Result.Failure(ApiResult.NetworkError(e))
            } ?: return@withContext Result.Failure(ApiResult.Idle)
            
            // Any exception thrown by the deserializer becomes ResponseDecodeError; on success the
            // raw response string is kept next to the parsed value.
            try {
                Result.Success(
                    ApiResponse(
                        responseDeserializer.invoke(responseString) ?: return@withContext Result.Failure(ApiResult.Idle),
                        responseString
                    )
                )
            } catch (e: Exception) {
                Logger.e(e, "Exception occurred during deserialization of response")
                Result.Failure(ApiResult.ResponseDecodeError(e))
            }
        }
    }
    
}
