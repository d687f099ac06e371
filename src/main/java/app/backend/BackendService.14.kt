/*
 * Registers a payment card by POSTing a JSON request with the current bearer token, then turns the
 * HTTP outcome into a Result holding either the decoded response with its raw body or an ApiResult
 * failure. A local function builds and sends the request so the same call can be repeated. If the
 * first attempt fails with an ErrorResponse of status 401 and a refresh token is held, the tokens
 * are refreshed, stored and published through loginResult, and the call is retried once. Remaining
 * ErrorResponse failures with status 409, 422 or 500 are re-read from their string body to produce
 * a readable message.
 */
package app.backend

import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.viewmodel.BaseService
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardsRegisterErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardsRegisterResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardsRegisterValidationErrorResponseDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mg.a_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import java.io.IOException
import unnamed.PaymentCardsRegisterRequestDto

class BackendService(
    private val settings: AnalyticsTracker,
    private val urls: BaseUrls,
    private val fallbackUrls: BaseUrls,
    private var activeUrls: BaseUrls,
    private val deviceId: String,
    private val dispatcher: Lazy<CoroutineDispatcher>,
    private val moshi: Moshi,
): BaseService() {
    /**
     * paymentCardsRegister joins pciBaseUrl to the endpoint path by plain concatenation, so the
     * value needs a trailing separator for the two to form a valid address.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String
    )
    //region Variables

    //region Users
    private var refreshToken: String? = null
    private var userId: String? = null
    /**
     * While this is null, paymentCardsRegister returns ApiResult.Cancelled without sending
     * anything.
     */
    private var accessToken: String? = null
    /**
     * Receives the new login data after a successful refresh, or the error text when a refresh is
     * denied with status 401 to 403.
     */
    private var loginResult = MutableLiveData<Result<LoginResponseDto, String>>()
    private var sessionId: String = ""
    //endregion Users
    //endregion Variables

    suspend fun paymentCardsRegister(
        pan: String, cvv: String, expiry: String,
        firstName: String, lastName: String,
        friendlyName: String, postalCode: String,
    ): Result<ApiResponse<PaymentCardsRegisterResponseDto>, ApiResult> {
        val originalAccessToken = accessToken ?: return Result.failure(ApiResult.Cancelled)
        val baseUrl = (activeUrls.pciBaseUrl ?: urls.baseUrl)
        val endPoint = "payment_card/register"
        // The request object is built once and reused by both attempts, so a retry sends the same
        // card data.
        val parameters = PaymentCardsRegisterRequestDto(pan, cvv, expiry, firstName, lastName, friendlyName,postalCode)
        
        // The token is a parameter so the retry can pass the refreshed token; when it is null, no
        // Authorization header is added.
        suspend fun tryCsoPaymentCardsRegister(accessToken:String?): Result<ApiResponse<PaymentCardsRegisterResponseDto>, ApiResult>{
            
            // serializeNulls writes null fields as explicit JSON nulls instead of leaving them
            // out.
            val jsonBodyToSend = moshi
                .adapter(PaymentCardsRegisterRequestDto::class.java)
                .serializeNulls()
                .toJson(parameters)
    
            val requestBuilder = Request.Builder()
                .url("$baseUrl$endPoint")
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("X-Device-ID", deviceId)
                .addHeader("Publisher", "cba_dk")
                .addHeader("User-Agent", this@BackendService.getUserAgent())
            if (accessToken != null) {
                requestBuilder.addHeader("Authorization", "Bearer $accessToken")
            }
            requestBuilder
                .addHeader("Content-Type", "application/json")
                .post(jsonBodyToSend.toRequestBody("application/json".toMediaType()))
            val request = requestBuilder.build()
            // The blocking execute call runs on the IO dispatcher, so the caller's context is
            // never blocked by network I/O.
            return withContext(Dispatchers.IO) {
    
                val result = try {
                    val call = this@BackendService.httpClient.newCall(request)
                    val response = FirebasePerfOkHttpClient.execute(call)
                    if (response.isSuccessful) {
                        // A missing body becomes an Idle failure, not a decode error, and so does
                        // a body that decodes to JSON null.
                        val output = response.body?.string() ?: return@withContext Result.failure(ApiResult.Idle)
                        try {
                            val decoded = moshi
                                .adapter(PaymentCardsRegisterResponseDto::class.java)
                                .fromJson(output) ?: return@withContext Result.failure(ApiResult.Idle)
                            Result.success(ApiResponse(decoded,output))
                        }
                        catch (e: Exception) {
                            a_2.d(e, "Exception occurred during deserialization of response")
                            Result.failure(ApiResult.ResponseDecodeError(e))
                        }              

                    } else {
                        val statusCode = response.code
                        // If reading the error body fails, the result is a NetworkError and the
                        // HTTP status is dropped.
                        val errorBody = try { response.body?.string().orEmpty() } catch (e: IOException) { return@withContext Result.failure(ApiResult.NetworkError(e)) }
                        a_2.b("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
                        
                        // A 401 is routed through errorFromResponse so the caller below can
                        // recognise its status and attempt a token refresh.
                        if (response.code == 401) {
                            return@withContext Result.failure(errorFromResponse(String::class.java, errorBody, statusCode))
                        }
                        // A non-401 error with an empty body becomes a plain HttpError, because
                        // there is nothing to parse.
                        if (errorBody.isEmpty()) {
                            return@withContext Result.failure(ApiResult.HttpError(response.code, errorBody))
                        }
                        
                        return@withContext Result.failure(errorFromResponse(String::class.java, errorBody, statusCode))
                    }
                }
                catch (e: IOException) {
                    Result.failure(ApiResult.NetworkError(e))
                }
                return@withContext result
            }
        }
        var result = tryCsoPaymentCardsRegister(originalAccessToken)
        if(result is Result.Failure){
            val err = result.error
            // Only an ErrorResponse with status 401 triggers a refresh; every other failure is
            // reported under the card endpoint and kept as is.
            if((err as? ApiResult.ErrorResponse<*>)?.statusCode == 401){
               //not logged in
                val originalRefreshToken = refreshToken
                // With no refresh token, the 401 failure is kept and goes on to the status mapping
                // below.
                if (originalRefreshToken == null) {
                    a_2.b("Auth refresh token is null, cannot perform token refresh")
                }
                else
                {
                    when (val refresh = this.refreshAccessToken(originalRefreshToken)) {
                        is Result.Success -> {
                            // Both tokens are replaced before the retry, so later calls use the
                            // new pair as well.
                            accessToken = refresh.value.data.accessToken
                            refreshToken = refresh.value.data.refreshToken
                            loginResult.postValue(Result.success(refresh.value.data))
                            result = tryCsoPaymentCardsRegister(refresh.value.data.accessToken)
                        }
                        is Result.Failure -> {
                            val error = refresh.error
                            // A refresh rejected with 401 to 403 is published as a failed login;
                            // in both branches the failure is reported against the refresh path,
                            // and the original 401 result is returned.
                            if (error is ApiResult.ErrorResponse<*> && error.statusCode in 401..403) {
                                a_2.b("Authentication refresh denied: $error")
                                loginResult.postValue(Result.failure(error.toString()))
                            } else {
                                a_2.a("Authentication refresh failed: $error")
                            }
                            reportFailure("subscriber/auth/refresh", error, endPoint)
                        }
                        
                    }
                }
            } else {
                reportFailure(endPoint, err)
            }
        }
        if(result is Result.Success){
            return result
        }
        val err = (result as Result.Failure).error
        // Only ErrorResponse failures whose data is a String are re-parsed; every other failure is
        // returned unchanged.
        if (err !is ApiResult.ErrorResponse<*>) return result
        val errorBody = err.data as? String ?: return result
        try {
        // For 409 and 500 the message comes from data.message. For 422 it comes from the first
        // validation entry: field "expiry" with message "invalid" becomes "expiry: invalid", and
        // an empty list gives ": ".
        when (err.statusCode) {
            409 -> {
                val payload = moshi.adapter(PaymentCardsRegisterErrorResponseDto::class.java).fromJson(errorBody)
                val message = payload?.data?.message ?: ""
                return Result.failure(ApiResult.ErrorResponse(err.statusCode, message, err.rawBody))
            }
            422 -> {
                val payload = moshi.adapter(PaymentCardsRegisterValidationErrorResponseDto::class.java).fromJson(errorBody)
                val firstError = payload?.data?.firstOrNull()
                val field = firstError?.field ?: ""
                val message = firstError?.message ?: ""
                return Result
                    .failure(ApiResult.ErrorResponse(err.statusCode, "$field: $message", err.rawBody))
            }
            500 -> {
                val payload = moshi.adapter(PaymentCardsRegisterErrorResponseDto::class.java).fromJson(errorBody)
                val message = payload?.data?.message ?: ""
                return Result.failure(ApiResult.ErrorResponse(err.statusCode, message, err.rawBody))
            }
            else -> return result
        }
        } catch (e: Exception) {
            a_2.d(e, "Exception occurred during deserialization of error response")
            return result
        }
    }

    private object EmptyParams
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT,
    }
}
