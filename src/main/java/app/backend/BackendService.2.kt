package app.backend

import app.json.DateAdapter
import analytics.AnalyticsTracker
import analytics.ErrorDomain
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.AuthRefreshRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionTemplateAdapter
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionTypeAdapter
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardDto
import dk.ixlaren.trygoverskud.services.backend.models.TransactionDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletDto
import java.io.IOException
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService

class BackendService(
    private val analyticsService: AnalyticsTracker
): BaseService() {

    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    // Object whose only value is always null
    private object NullHolder {
        val value: NullHolder? = null
    }

    private enum class HttpMethod { DELETE, GET, POST, PUT }

    // Storage for backend access
    private var accessToken: String? = null

    private var refreshToken: String? = null

    private val baseUrls = BaseUrls(
        "https://api.rewards-backend.example/api/v1/",
        "https://api.rewards-backend.example/api/v2/",
        "https://api.card-vault.example/"
    )
    private val fallbackUrls = BaseUrls(
        "https://test.rewards-backend.example/api/v1/",
        "https://test.rewards-backend.example/api/v2/",
        "https://api.card-vault.example/"
    )
    /**
     * Starts on the primary URLs; refresh always takes its base from activeUrls, so switching to
     * fallbackUrls moves refresh as well.
     */
    private var activeUrls: BaseUrls = baseUrls

    private val publisherFilter = "filter[publisher]=cba_dk"

    /**
     * Built on first use, so it is only computed once a request is made.
     */
    private val userAgent: String by lazy(UserAgent)

    private val httpClient: OkHttpClient = RetryClientFactory.create()

    var loginResult: MutableLiveData<Result<LoginResponseDto, String>> = MutableLiveData()

    /**
     * Stays "not-set" unless assigned elsewhere, and that text is sent as X-Device-ID and reported
     * to analytics.
     */
    private var deviceId = "not-set"

    /** Timestamp describing when last refresh of token happened */
    private var lastRefreshTime: String = "not-set"

    fun getDeviceId(): String {
        return deviceId
    }

    /**
     * Each ResponseEnvelope type needs its own registered adapter; a DTO not listed here has no
     * envelope adapter. The factories get this service, so the builder runs during construction
     * with the instance only partly set up.
     */
    private val moshi = Moshi.Builder()
        .add(Date::class.java, DateAdapter())
        .add(LocalDate::class.java, LocalDateAdapter())
        .add(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .add(CampaignSectionTypeAdapter)
        .add(CampaignSectionTemplateAdapter)
        .add(
            Types.newParameterizedType(
                ResponseEnvelope::class.java, LocationCategoryDto::class.java
            ), ApiResponseJsonAdapter(
                BackendTypeAdapterFactory(this), LocationCategoryDto::class.java
            )
        )
        .add(
            Types.newParameterizedType(
                ResponseEnvelope::class.java, CampaignResponseDto::class.java
            ), ApiResponseJsonAdapter(
                BackendTypeAdapterFactory(this), CampaignResponseDto::class.java
            )
        )
        .add(
            Types.newParameterizedType(
                ResponseEnvelope::class.java, CampaignSectionDto::class.java
            ), ApiResponseJsonAdapter(
                BackendTypeAdapterFactory(this), CampaignSectionDto::class.java
            )
        )
        .add(
            Types.newParameterizedType(
                ResponseEnvelope::class.java, LocationResponseDto::class.java
            ), ApiResponseJsonAdapter(
                BackendTypeAdapterFactory(this), LocationResponseDto::class.java
            )
        )
        .add(
            Types.newParameterizedType(
                ResponseEnvelope::class.java, PaymentCardDto::class.java
            ), ApiResponseJsonAdapter(
                BackendTypeAdapterFactory(this), PaymentCardDto::class.java
            )
        )
        .add(
            Types.newParameterizedType(
                ResponseEnvelope::class.java, TransactionDto::class.java
            ), ApiResponseJsonAdapter(
                BackendTypeAdapterFactory(this), TransactionDto::class.java
            )
        )
        .add(
            Types.newParameterizedType(
                ResponseEnvelope::class.java, WalletDto::class.java
            ), ApiResponseJsonAdapter(
                BackendTypeAdapterFactory(this), WalletDto::class.java
            )
        )
        .build()

    private suspend fun requestRefresh(oldRefreshToken: String): Result<ApiResponse<LoginResponseDto>, ApiResult> {
        // Refresh is sent with the current access token as a bearer; with no access token there is
        // nothing to send, so the call ends as Cancelled without touching the network.
        val currentToken = accessToken ?: return Result.error<ApiResponse<LoginResponseDto>, ApiResult>(
            ApiResult.Cancelled
        )

        val method = HttpMethod.POST
        val dto = AuthRefreshRequestDto("cba_dk", oldRefreshToken)
        val baseUrl = activeUrls.baseUrl
        val builder = Request.Builder()
            .url(baseUrl + "subscriber/auth/refresh")
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", getDeviceId())
            .header("Publisher", "cba_dk")
            .header("User-Agent", userAgent)
        builder.header("Authorization", "Bearer $currentToken")

        val json = moshi.adapter(AuthRefreshRequestDto::class.java)
            .serializeNulls()
            .toJson(dto)
        // Sets Content-Type again with the same value, replacing the earlier header rather than
        // adding a second one.
        builder.header("Content-Type", "application/json")

        // Only POST is reachable for refresh; the other branches keep the same shape as other
        // requests.
        when (method) {
            HttpMethod.DELETE -> builder.delete()
            HttpMethod.GET -> builder.get()
            HttpMethod.POST -> builder.post(json.toRequestBody("application/json".toMediaType()))
            HttpMethod.PUT -> builder.put(json.toRequestBody("application/json".toMediaType()))
        }

        val request = builder.build()
        val errorType = BackendGenericErrorResponseDto::class.java

        // The blocking OkHttp call and body reads run on the IO dispatcher; every failure path
        // returns a Result error rather than throwing to the caller.
        return withContext<Result<ApiResponse<LoginResponseDto>, ApiResult>>(Dispatchers.IO) {
            val response = try {
                FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            } catch (e: IOException) {
                return@withContext Result.error(ApiResult.NetworkError(e))
            }

            if (!response.isSuccessful) {
                val statusCode = response.code
                val errorBody = try {
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.error(ApiResult.NetworkError(e))
                }
                Logger.w("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
                // Unauthorized responses carry the raw body as the error
                if (statusCode == 401) {
                    return@withContext Result.error(buildError(String::class.java, errorBody, statusCode))
                }
                // An empty error body would fail to parse as JSON, so it becomes a plain HttpError
                // carrying the status code.
                if (errorBody.isEmpty()) {
                    return@withContext Result.error(ApiResult.HttpError(response.code, errorBody))
                }
                return@withContext Result.error(buildError(errorType, errorBody, statusCode))
            }

            val body = try {
                // A successful response with no body, or a body that parses to JSON null, is
                // reported as Idle, which reportError records with status code 1.
                response.body?.string() ?: return@withContext Result.error(ApiResult.Idle)
            } catch (e: IOException) {
                return@withContext Result.error(ApiResult.NetworkError(e))
            }

            try {
                val parsed = moshi.adapter(LoginResponseDto::class.java).fromJson(body)
                    ?: return@withContext Result.error(ApiResult.Idle)
                Result.success(ApiResponse(parsed, body))
            } catch (e: Exception) {
                Logger.e(e, "Exception occurred during deserialization of response")
                Result.error(ApiResult.ResponseDecodeError(e))
            }
        }
    }

    /**
     * Sends a failed call to analytics with endpoint, device id and last refresh time as params.
     * Decode errors go through recordError with their cause; any ApiResult not listed, such as
     * NetworkError, is not reported.
     */
    private fun reportError(endpoint: String, error: ApiResult, originalEndpoint: String? = null) {

        val bodyText: String
        val statusCode: Int

        // Build params dictionary
        val params = mutableMapOf<String, String>()
        // Only present when the failing endpoint was reached on behalf of another call.
        if (originalEndpoint != null) {
            params["originalEndpoint"] = originalEndpoint
        }
        params["endpoint"] = endpoint
        params["X-Device-ID"] = deviceId
        params["auth-last-refresh-time"] = lastRefreshTime

        // Build error message based on ApiResult type
        when (error) {
            ApiResult.Idle -> {
                bodyText = "No response body"
                // 1 is not an HTTP status, so these entries cannot be confused with a real server
                // reply.
                statusCode = 1
            }
            is ApiResult.ResponseDecodeError -> {
                this.analyticsService.recordError(error.cause, params)
                return
            }
            is ApiResult.ErrorResponse -> {
                bodyText = error.rawResponse
                statusCode = error.statusCode
            }
            is ApiResult.HttpError -> {
                bodyText = error.body ?: "<EMPTY>"
                statusCode = error.statusCode
            }
            is ApiResult.FieldError -> {
                bodyText = "${error.message ?: "<NO MESSAGE>"}, missing field: ${error.fieldName}"
                statusCode = 1
            }
            else -> {
                return
            }
        }

        // Report error to analytics
        this.analyticsService.recordApiError(ErrorDomain.BACKEND, bodyText,endpoint,statusCode,params)
    }

    /**
     * Turns an error body into an ApiResult. With responseType String the body is both the parsed
     * value and the raw text; otherwise a JSON null gives HttpError and a parse failure gives
     * ResponseDecodeError.
     */
    private fun <T> buildError(responseType: Class<T>, errorBody: String, statusCode: Int): ApiResult {
        return try {
            if (responseType.isAssignableFrom(String::class.java)) {
                // If the response type is String, we can directly use the error body as the error message
                return ApiResult.ErrorResponse(statusCode, errorBody, errorBody)
            }

            val errorResponse = moshi.adapter(responseType).fromJson(errorBody) ?: return ApiResult.HttpError(statusCode, errorBody)
            ApiResult.ErrorResponse(statusCode, errorResponse, errorBody)
        } catch (e: Exception) {
            Logger.e(e, "Exception occurred during deserialization of error response")
            ApiResult.ResponseDecodeError(e)
        }
    }
}
