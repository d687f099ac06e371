/*
 * Sends an authenticated multipart cashback claim and, on a 401, refreshes the access token once
 * and posts the claim again. claimCashback builds the request from the stored token, device id and
 * active base URLs. It then runs requestInternal on the IO dispatcher, which executes the call,
 * maps I/O errors, non-2xx statuses and decode failures to ApiResult failures, and decodes
 * successes with the shared Moshi instance. After a refresh the new tokens are stored and
 * published through loginResult. The lateinit fields must be set before any call.
 */
package app.backend

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ClaimCashbackRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService
import java.io.File
import java.io.IOException
import java.time.LocalDate
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class BackendService : BaseService() {

    /**
     * When null, claimCashback returns Cancelled without sending anything; a successful refresh
     * replaces it.
     */
    private var accessToken: String? = null
    /**
     * Needed for the 401 retry path; when null the first failure is returned unchanged.
     */
    private var refreshToken: String? = null
    private lateinit var settings: AnalyticsTracker
    private lateinit var urls: BaseUrls
    private lateinit var fallbackUrls: BaseUrls
    /**
     * Its baseV2Url is the host the claim path is appended to.
     */
    private lateinit var activeUrls: BaseUrls
    private lateinit var deviceId: String
    private lateinit var dispatcher: Lazy<CoroutineDispatcher>
    /**
     * Gets the new login data after a refresh, or the refresh error text when the refresh is
     * rejected with 401–403.
     */
    private lateinit var loginResult: MutableLiveData<Result<LoginResponseDto, String>>
    private var userId: String? = null
    private var sessionId: String? = null
    private lateinit var moshi: Moshi

    /**
     * Paths are appended with plain string concatenation, so each root must already end with the
     * separator.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String
    )

    private enum class HttpMethod { DELETE, GET, POST, PUT }

    private object EmptyParams {
        val none: EmptyParams? = null
    }

    /**
     * Blocks on a synchronous call, so callers wrap it in withContext(Dispatchers.IO); every
     * outcome is returned as a Result rather than thrown.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified TResponse : Any> requestInternal(
        request: Request,
        errorType: Class<*>
    ): Result<ApiResponse<TResponse>, ApiResult> {

        val response = try {
            // An IOException here, such as a timeout, becomes NetworkError.
            FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        } catch (e: IOException) {
            return Result.Failure(ApiResult.NetworkError(e))
        }

        if (!response.isSuccessful) {
            val statusCode = response.code
            val responseBody = try {
                // Reading the body can throw; a null body is treated as an empty string.
                response.body?.string().orEmpty()
            } catch (e: IOException) {
                return Result.Failure(ApiResult.NetworkError(e))
            }

            mg.a_2.b(
                "Request %s failed, status code: %s, error: %s",
                request.url,
                statusCode,
                responseBody
            )

            return when {
                // A 401 body is parsed as String instead of errorType, whatever the caller passed.
                statusCode == 401 -> Result.Failure(errorFromResponse(String::class.java, responseBody, statusCode))
                // An empty error body has nothing to decode, so only the status code is kept.
                responseBody.isEmpty() -> Result.Failure(ApiResult.HttpError(response.code, responseBody))
                else -> Result.Failure(errorFromResponse(errorType, responseBody, statusCode))
            }
        }

        val body = try {
            response.body?.string()
        } catch (e: IOException) {
            return Result.Failure(ApiResult.NetworkError(e))
        }

        // A success without a body is reported as Idle rather than as a decode error.
        if (body == null) return Result.Failure<Nothing>(ApiResult.Idle)

        return try {
            // List responses need a parameterized adapter carrying the element type
            val adapter: JsonAdapter<TResponse> =
                if (TResponse::class.java == List::class.java) {
                    // The element type comes from the reified type's first argument: List<Int>
                    // gives an adapter for List<Integer>.
                    moshi.adapter(
                        Types.newParameterizedType(
                            List::class.java,
                            typeOf<TResponse>().arguments.first().type?.javaType
                        )
                    )
                } else {
                    moshi.adapter(TResponse::class.java)
                }
            // fromJson returns null for a JSON null literal, which is also mapped to Idle.
            val decoded = adapter.fromJson(body)
                ?: return Result.Failure<Nothing>(ApiResult.Idle)

            Result.Success(ApiResponse(decoded, body))
        } catch (e: Exception) {
            // Any exception while building the adapter or parsing becomes ResponseDecodeError.
            mg.a_2.d(e, "Exception occurred during deserialization of response")
            Result.Failure<Nothing>(ApiResult.ResponseDecodeError(e))
        }
    }

    /**
     * Returns the decoded Int on success, or the failure from the first attempt, from a rejected
     * refresh, or from the single retry.
     */
    suspend fun claimCashback(
        userId: String,
        locationId: String,
        price: Double,
        purchaseDate: LocalDate,
        cardId: String,
        file: File,
        mimeType: String,
        comment: String
    ): Result<ApiResponse<Int>, ApiResult> {

        // No token means no request is made.
        val token = accessToken ?: return Result.Failure(ApiResult.Cancelled)

        // price uses Double.toString, so 49.5 is sent as "49.5"; the date is in LocalDate's ISO
        // form yyyy-MM-dd.
        val paramsMultipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                file.name,
                file.asRequestBody(mimeType.toMediaTypeOrNull())
            )
            .addFormDataPart("user_external_id", userId)
            .addFormDataPart("comment", comment)
            .addFormDataPart("location_uuid", locationId)
            .addFormDataPart("price", price.toString())
            .addFormDataPart("purchase_date", purchaseDate.toString())
            .addFormDataPart("payment_card_external_id", cardId)
            .build()

        val path = "subscriber/cashback-claim"
        // Only the PUT branch sends this DTO as JSON; with method set to POST, the multipart body
        // is what is sent.
        val params = ClaimCashbackRequestDto(
            user_external_id = userId,
            location_uuid = locationId,
            price = 0,
            purchase_date = purchaseDate,
            payment_card_external_id = cardId,
            purchase_receipt = file.absolutePath
        )
        val method = HttpMethod.POST

        val requestBody = paramsMultipart

        val baseV2Url: String? = activeUrls.baseV2Url
        val host = baseV2Url ?: urls.baseUrl

        val requestPath = host + path

        val request = Request.Builder()
            .url(requestPath)
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", deviceId)
            .header("Publisher", "cba_dk")
            .header("User-Agent", userAgent)

        // header replaces any earlier Authorization value instead of adding a second one.
        request.header("Authorization", "Bearer $token")

        val json = (params)?.let { p ->
            moshi.adapter(p.javaClass).serializeNulls().toJson(p)
        } ?: ""
        request.header("Content-Type", "application/json")

        // Set request method
        when (method) {
            HttpMethod.DELETE -> {
                request.delete()
            }
            HttpMethod.GET -> {
                request.get()
            }
            HttpMethod.POST -> {
                request.post(requestBody)
            }
            HttpMethod.PUT -> {
                request.put(
                    json.toRequestBody("application/json".toMediaTypeOrNull())
                )
            }
        }

        val built = request.build()

        // Keeps the blocking execute off the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            requestInternal<Int>(built, BackendGenericErrorResponseDto::class.java)
        }

        // Successes go back as is, with no reporting.
        if (result !is Result.Failure) {
            return result
        }

        val error = result.value

        // Only an ErrorResponse with status 401 leads to a refresh; any other failure is reported
        // and returned.
        if (error !is ApiResult.ErrorResponse || error.statusCode.toInt() != 401) {
            reportFailure(path, error)
            return result
        }

        // Without a refresh token the original 401 failure goes back to the caller.
        val refresh = refreshToken ?: run {
            mg.a_2.b("Auth refresh token is null, cannot perform token refresh")
            return result
        }

        val authenticationRefresh = refreshAccessToken(refresh)

        if (authenticationRefresh is Result.Failure) {
            val refreshError = authenticationRefresh.value

            // A 401–403 from the refresh means the session is rejected, so loginResult is told.
            // Other refresh failures are only reported, and both cases return the original claim
            // failure.
            if (refreshError !is ApiResult.ErrorResponse ||
                refreshError.statusCode.toInt() !in 401..403
            ) {
                mg.a_2.a("Authentication refresh failed: $refreshError")
                reportFailure("subscriber/auth/refresh", refreshError, path)
                return result
            }

            mg.a_2.b("Authentication refresh denied: $refreshError")
            loginResult.setValue(Result.Failure(refreshError.toString()))
            reportFailure("subscriber/auth/refresh", refreshError, path)
            return result
        }

        // Any result that is not a Failure is taken as a Success here.
        val payload = authenticationRefresh as Result.Success
        accessToken = payload.value.data.accessToken
        refreshToken = payload.value.data.refreshToken
        // LiveData.setValue must run on the main thread, so this method must be called from the
        // main thread.
        loginResult.setValue(Result.Success(payload.value.data))

        val token2 = payload.value.data.accessToken

        // Reuses the host read before the first attempt instead of reading activeUrls again.
        val host3 = baseV2Url ?: urls.baseUrl

        val requestPath2 = host3 + path
        val request2 = Request.Builder()
            .url(requestPath2)
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", deviceId)
            .header("Publisher", "cba_dk")
            .header("User-Agent", userAgent)

        token2?.let {
            request2.header("Authorization", "Bearer $it")
        }

        var json2 = ""
        if (params != null) {
            val adapter = moshi.adapter<ClaimCashbackRequestDto>(params.javaClass).serializeNulls()
            json2 = adapter.toJson(params)
            request2.header("Content-Type", "application/json")
        }

        // Set request method
        when (method) {
            HttpMethod.DELETE -> {
                request2.delete()
            }

            HttpMethod.GET -> {
                request2.get()
            }

            HttpMethod.POST -> {
                // The same multipart body is posted again; the file part reads the file again when
                // written, so the file must still exist.
                request2.post(requestBody)
            }

            HttpMethod.PUT -> {
                request2.put(
                    json2.toRequestBody(
                        "application/json".toMediaTypeOrNull()
                    )
                )
            }
        }

        val built2 = request2.build()

        // The retry result is returned directly: a second 401 is neither refreshed again nor
        // reported.
        return withContext(Dispatchers.IO) {
            requestInternal<Int>(built2, BackendGenericErrorResponseDto::class.java)
        }
    }

}
