/*
 * Wraps HTTP calls to the backend's v1, v2 and PCI bases. Each public suspend method builds a path
 * and an optional JSON, multipart or empty body and passes it to performRequest, which builds the
 * OkHttp request with buildRequest and runs it through requestInternal on the IO dispatcher.
 * Success bodies and error bodies are parsed with the shared moshi instance into a Result holding
 * either an ApiResponse or an ApiResult failure. Auth state lives in the mutable accessToken and
 * refreshToken fields. A 401 triggers at most one refresh under refreshMutex, and failures are
 * reported to the analytics tracker through reportError.
 */
package app.backend

import app.json.DateAdapter
import analytics.AnalyticsTracker
import analytics.ErrorDomain
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dk.ixlaren.trygoverskud.models.model.SearchFilter
import dk.ixlaren.trygoverskud.services.backend.models.AuthRefreshRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionTemplateAdapter
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionTypeAdapter
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionsResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ChangePasswordRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.ForgotPasswordRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationDataResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCards3DSRegistrationRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCards3DSRegistrationResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardsRegisterErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardsRegisterResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardsRegisterValidationErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileDeleteResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileErrorResponseDTO
import dk.ixlaren.trygoverskud.services.backend.models.ProfileResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileUpdateRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.PushNotificationRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.RegisterProfileRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.RegisterProfileResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ResetPasswordResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.TransactionDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawResponseDto
import app.discount.sheet.SalesChannel
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date
import java.util.UUID
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import unnamed.PaymentCardsRegisterRequestDto
import unnamed.ProfileUpdateResponseDto
import viewmodel.BaseService


/**
 * Holds mutable session state (tokens, subscriberId, subscriberKey, activeUrls), so every caller
 * shares one login. The analytics tracker is used only by reportError.
 */
class BackendService(
    private val analyticsService: AnalyticsTracker
): BaseService() {

    /**
     * The three roots that request paths are appended to. Each value must end with a slash,
     * because paths are joined by plain string concatenation.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    // Object whose only value is always null
    private object NullHolder {
        /**
         * Declared with the type NullHolder? so that passing it as parameters fixes the reified U
         * to a concrete class while the value itself stays null. With a null value, buildRequest
         * serializes nothing.
         */
        val value: NullHolder? = null
    }

    /**
     * buildRequest attaches a body only for POST and PUT; GET and DELETE never send one.
     */
    private enum class HttpMethod { DELETE, GET, POST, PUT }

    // Storage for backend access
    var accessToken: String? = null

    /**
     * Read only when a 401 starts a refresh or when authSilentRefresh runs, and replaced by the
     * refresh token returned from each successful refresh.
     */
    var refreshToken: String? = null

    // Lets only one token refresh run at a time.
    private val refreshMutex = Mutex()

    // Setting: -Dbackend.url=http://127.0.0.1:PORT/ points every base at that server (the stand-in backend).
    private val baseUrls = System.getProperty("backend.url")?.let { BaseUrls(it + "api/v1/", it + "api/v2/", it + "pci/") } ?: BaseUrls(
        "https://api.rewards-backend.example/api/v1/",
        "https://api.rewards-backend.example/api/v2/",
        "https://api.card-vault.example/"
    )
    /**
     * Same shape as baseUrls, with the same PCI root but different v1 and v2 roots.
     */
    private val fallbackUrls = BaseUrls(
        "https://test.rewards-backend.example/api/v1/",
        "https://test.rewards-backend.example/api/v2/",
        "https://api.card-vault.example/"
    )
    /**
     * Read at call time by each endpoint method, so reassigning it redirects later requests.
     * buildRequest's null-baseUrl fallback does not consult it.
     */
    private var activeUrls: BaseUrls = baseUrls

    /**
     * Query string used by getCampaignSections. getSponsoredCampaigns writes the same filter
     * inline.
     */
    private val publisherFilter = "filter[publisher]=cba_dk"

    /**
     * Computed on the first request that needs it, then reused as the User-Agent header on every
     * request, including the token refresh.
     */
    private val userAgent: String by lazy(UserAgent)

    /**
     * Every request and the token refresh go through this one client, wrapped by
     * FirebasePerfOkHttpClient.execute.
     */
    internal val httpClient: OkHttpClient = RetryClientFactory.create()

    /**
     * Posted by performRequest after a refresh succeeds (Success with the new login) or is denied
     * with status 401–403 (Failure with the error text). postValue lets this run from IO threads.
     */
    var loginResult: MutableLiveData<Result<LoginResponseDto, String>> = MutableLiveData()

    /**
     * Sent as the X-Device-ID header on every request and added to every analytics report. It
     * stays "not-set" until a caller assigns it.
     */
    var subscriberId = "not-set"

    /** Timestamp describing when last refresh of token happened */
    var subscriberKey: String = "not-set"

    /**
     * Returns the same value that is sent as X-Device-ID.
     */
    fun getDeviceId(): String {
        return subscriberId
    }

    /**
     * Moshi consults adapters in the order they are added. The date adapters and the explicit
     * ResponseEnvelope<X> registrations for seven DTO types therefore win over
     * KotlinJsonAdapterFactory, which is added last as the reflective fallback for other Kotlin
     * classes. A type with none of these adapters fails at adapter lookup; requestInternal's catch
     * turns that failure into ResponseDecodeError.
     */
    internal val moshi: Moshi = Moshi.Builder()
        .add(Date::class.java, DateAdapter())
        .add(LocalDate::class.java, LocalDateAdapter())
        .add(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .add(CampaignSectionTypeAdapter.INSTANCE)
        .add(CampaignSectionTemplateAdapter.INSTANCE)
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
        .add(KotlinJsonAdapterFactory())
        .build()


    /**
     * Builds one OkHttp request. Default headers are set first, then the extra headers, then
     * Authorization. Because header() replaces any earlier value with the same name, extra headers
     * can override the defaults, and the bearer token overrides any Authorization entry in
     * headers.
     */
    private inline fun <reified U : Any> buildRequest(
        path: String,
        method: HttpMethod,
        parameters: U?,
        baseUrl: String?,
        authToken: String?,
        headers: Map<String, String> = emptyMap(),
        body: RequestBody? = null,
    ): Request {
        // A null baseUrl falls back to baseUrls.baseUrl, not to activeUrls.
        val actualBaseUrl = baseUrl ?: baseUrls.baseUrl
        // Example: base "…/api/v2/" with path "locations/42" gives "…/api/v2/locations/42". No
        // slash is added or removed.
        val requestBuilder = Request.Builder()
            .url("$actualBaseUrl${path}")
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", subscriberId)
            .header("Publisher", "cba_dk")
            .header("User-Agent", userAgent)
        // Callers use this for Idempotency-Key. Since buildRequest is called again for each retry,
        // the same map yields the same key on the repeated request.
        headers.forEach { (name, value) -> requestBuilder.header(name, value) }

        // A null token means the request is sent without an Authorization header. login, register,
        // forgot-password and the v2 reads call it this way.
        authToken?.let {
            requestBuilder.header("Authorization", "Bearer $it")
        }

        // serializeNulls makes null DTO fields go out as explicit JSON nulls instead of being
        // omitted. A null parameters value gives an empty string.
        val requestBody = parameters?.let {
            moshi.adapter(U::class.java).serializeNulls().toJson(it)
        } ?: ""

        if (parameters != null) {
            requestBuilder.header("Content-Type", "application/json")
        }

        // POST prefers an explicit body, which is how claimCashback sends multipart. With neither
        // parameters nor body, POST sends an empty application/json body. PUT always uses the
        // serialized parameters and ignores body.
        when (method) {
            HttpMethod.POST -> requestBuilder.post(body ?: requestBody.toRequestBody("application/json".toMediaType()))
            HttpMethod.GET -> requestBuilder.get()
            HttpMethod.PUT -> requestBuilder.put(requestBody.toRequestBody("application/json".toMediaType()))
            HttpMethod.DELETE -> requestBuilder.delete()
        }

        return requestBuilder.build()
    }

    // Sends the request; on a 401 it refreshes the tokens once and repeats the request with the new access token.
    private suspend inline fun <reified T : Any, reified U : Any> performRequest(
        path: String,
        method: HttpMethod,
        parameters: U?,
        errorClass: Class<*>,
        baseUrl: String?,
        authToken: String?,
        headers: Map<String, String> = emptyMap(),
        body: RequestBody? = null,
    ): Result<ApiResponse<T>, ApiResult> {
        // First attempt with the caller's token. A success is returned unchanged.
        val result = requestInternal<T>(buildRequest(path, method, parameters, baseUrl, authToken, headers, body), errorClass)
        val error = when (result) {
            is Result.Success -> return result
            is Result.Failure -> result.error
        }
        // Every failure other than an ErrorResponse with status 401 is reported and returned at
        // once. requestInternal always builds a 401 as an ErrorResponse holding the raw body, so
        // the check does not depend on errorClass.
        if (error !is ApiResult.ErrorResponse<*> || error.statusCode != 401) {
            reportError(path, result.error)
            return result
        }

        // Callers that hit a 401 at the same time queue here, so only one refresh runs. withLock
        // is inline and releases the mutex in a finally block, so the early returns inside the
        // block still unlock it.
        return refreshMutex.withLock {
        val currentAccessToken = accessToken
        // Compares the token this request was sent with against the current one. If another caller
        // refreshed while this one waited, the request is retried with the new token and no second
        // refresh is made. A call sent without a token (authToken null) skips this shortcut.
        if (authToken != null && currentAccessToken != null && currentAccessToken != authToken) {
            // The tokens were renewed by another request meanwhile; repeat with the new access token.
            return requestInternal(buildRequest(path, method, parameters, baseUrl, currentAccessToken, headers, body), errorClass)
        }
        // Local copy, so the value checked for null is the same value sent to requestRefresh.
        val refreshToken = this.refreshToken
        if (refreshToken == null) {
            Logger.error("Auth refresh token is null, cannot perform token refresh")
            return result
        }

        // requestRefresh goes straight to the client and not through performRequest. A 401 from
        // the refresh endpoint is therefore returned here, instead of trying to take this mutex
        // again, which it could not get because Mutex is not reentrant.
        when (val refreshResult = requestRefresh(refreshToken)) {
            is Result.Success -> {
                // The refresh response is parsed as LoginResponseDto directly, so data is the
                // login itself and not an envelope.
                val login = refreshResult.value.data
                accessToken = login.accessToken
                this.refreshToken = login.refreshToken
                // Tokens are stored before observers are notified and before the retry, so the
                // retry and any queued callers see the new access token.
                loginResult.postValue(Result.Success(login))
                val newAccessToken = login.accessToken
                // The retry result is returned as is. A second 401 here does not refresh again and
                // is not passed to reportError.
                return requestInternal(buildRequest(path, method, parameters, baseUrl, newAccessToken, headers, body), errorClass)
            }
            is Result.Failure -> {
                val refreshError = refreshResult.error
                // "401 until 404" covers 401, 402 and 403. Only these count as a denied refresh
                // and reach loginResult observers. Network, decode and other status failures are
                // only logged as warnings.
                if (refreshError is ApiResult.ErrorResponse<*> && refreshError.statusCode in 401 until 404) {
                    Logger.error("Authentication refresh denied: $refreshError")
                    loginResult.postValue(Result.Failure(refreshError.toString()))
                } else {
                    Logger.warn("Authentication refresh failed: $refreshError")
                }
                // Reported under the refresh endpoint, with the request that triggered it as
                // originalEndpoint. The original 401 result is then returned to the caller.
                reportError("subscriber/auth/refresh", refreshResult.error, path)
                return result
            }
        }
        }
    }

    /**
     * ExperimentalStdlibApi is needed for javaType, which is used to build the List element type
     * below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified T : Any> requestInternal(request: Request, errorClass: Class<*>): Result<ApiResponse<T>, ApiResult> =
        withContext(Dispatchers.IO) {
            // Only IOException is turned into NetworkError here. Other exceptions from the call
            // propagate to the caller.
            val response = try { FirebasePerfOkHttpClient.execute(httpClient.newCall(request)) } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            // For a non-2xx status the body is read once as text and classified. Example: a 404
            // with an empty body becomes HttpError(404, ""), while a 422 with a JSON body is
            // parsed with errorClass by buildError.
            if (!response.isSuccessful) {
                val code = response.code
                val errorBody = try { response.body?.string().orEmpty() } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.error("Request %s failed, status code: %s, error: %s", request.url, code, errorBody)
                // A 401 is built with String as the error type, so it is always an ErrorResponse
                // carrying the raw body, which is what performRequest tests for. The empty-body
                // check comes before parsing because an empty string is not valid JSON.
                return@withContext when {
                    code == 401 -> Result.failure(buildError(String::class.java, errorBody, code))
                    errorBody.isEmpty() -> Result.failure(ApiResult.HttpError(response.code, errorBody))
                    else -> Result.failure(buildError(errorClass, errorBody, code))
                }
            }
            // A missing body on a 2xx response is reported as Idle, not as a decode error.
            val body = try { response.body?.string() ?: return@withContext Result.failure(ApiResult.Idle) } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            try {
                // Lists need a parameterized type so Moshi can resolve the element adapter
                val adapter = if (T::class.java == List::class.java) {
                    // Example: T = List<ApiResult2<WalletDto>> gives element type
                    // ApiResult2<WalletDto>. Without it, Moshi would only see a raw List and could
                    // not choose the element adapter.
                    val elementType = typeOf<T>().arguments.first().type?.javaType
                    moshi.adapter<T>(Types.newParameterizedType(List::class.java, elementType))
                } else {
                    moshi.adapter(T::class.java)
                }
                // A JSON body of literal null also decodes to null and becomes Idle. The raw body
                // text is kept next to the parsed data in ApiResponse.
                val data = adapter.fromJson(body) ?: return@withContext Result.failure(ApiResult.Idle)
                Result.success(ApiResponse(data, body))
            } catch (e: Exception) {
                Logger.exception(e, "Exception occurred during deserialization of response")
                Result.failure(ApiResult.ResponseDecodeError(e))
            }
        }
    // Endpoints. Auth rows need an access token (none: Cancelled, no request); v2 reads send none.

    suspend fun login(
        email: String,
        password: String,
    ): Result<ApiResponse<LoginResponseDto>, ApiResult> = performRequest(
        "subscriber/auth/login", HttpMethod.POST, LoginRequestDto(email, password),
        BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, null,
    )

    /**
     * Packs the flat arguments into the nested request DTO. Unused address lines and the last
     * personal field are sent as explicit nulls, because buildRequest serializes nulls.
     */
    suspend fun registerProfile(
        acceptDsMarketing: Boolean,
        dob: LocalDate?,
        email: String?,
        acceptFR: Boolean,
        firstName: String?,
        gender: String?,
        lastName: String?,
        password: String?,
        mobile: String?,
        address: String?,
        acceptTC: Boolean,
        zip: String?,
        consentVersion: String?,
        acceptPP: Boolean,
        acceptFRChecked: Boolean,
        acceptTCChecked: Boolean,
        acceptPPChecked: Boolean
    ): Result<ApiResponse<RegisterProfileResponseDto>, ApiResult> {
        // The single address string is the postcode; zip carries the signup code.
        val params = RegisterProfileRequestDto(
            RegisterProfileRequestDto.Consent(acceptFR, acceptTC, acceptDsMarketing, consentVersion, acceptPP, acceptFRChecked, acceptTCChecked, acceptPPChecked),
            RegisterProfileRequestDto.Contact(RegisterProfileRequestDto.Address(null, null, null, null, null, address), email, mobile),
            RegisterProfileRequestDto.Identifiers(zip),
            RegisterProfileRequestDto.Personal(dob, firstName, gender, lastName, null),
            RegisterProfileRequestDto.Security(password),
        )
        // Failures are decoded with ProfileErrorResponseDTO, except a 401 or an empty error body,
        // which requestInternal handles first.
        return performRequest("subscriber/auth/register", HttpMethod.POST, params, ProfileErrorResponseDTO::class.java, activeUrls.baseUrl, null)
    }

    /**
     * Sent without a token. A 401 here still enters performRequest's refresh path, which then acts
     * on whatever tokens are stored.
     */
    suspend fun resetPassword(email: String?): Result<ApiResponse<ResetPasswordResponseDto>, ApiResult> = performRequest(
        "subscriber/auth/forgot-password", HttpMethod.POST, ForgotPasswordRequestDto(email),
        BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, null,
    )

    /**
     * Returns Cancelled without any network call when no access token is stored. Every method
     * below that reads accessToken first follows the same rule.
     */
    suspend fun getProfile(): Result<ApiResponse<ProfileResponseDto>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        return performRequest("subscriber/profile", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, token)
    }

    /**
     * Despite its parameter names, the request sends only contact and personal data. subscriberId
     * only selects the path, and a null id is written into the path as the text "null".
     */
    suspend fun updateProfile(
        subscriberId: String?,
        email: String?,
        postcode: String?,
        phoneNumber: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        birthDate: LocalDate?
    ): Result<ApiResponse<ProfileUpdateResponseDto>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        val payload = ProfileUpdateRequestDto(
            ProfileUpdateRequestDto.ContactDto(ProfileUpdateRequestDto.AddressDto(null, null, null, null, null, postcode), email, phoneNumber),
            ProfileUpdateRequestDto.PersonalDto(birthDate, firstName, gender, lastName),
        )
        // PUT always sends the serialized payload, with null fields as explicit JSON nulls.
        return performRequest("subscriber/profile/$subscriberId", HttpMethod.PUT, payload, ProfileErrorResponseDTO::class.java, activeUrls.baseUrl, token)
    }

    /**
     * Uses the same PUT profile path as updateProfile, but the body holds only the security block
     * with the new password.
     */
    suspend fun changePassword(
        profileId: String?,
        request: String?,
    ): Result<ApiResponse<ProfileResponseDto>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        // The string parameter named request is the new password. It is wrapped in the same
        // Security type that registration uses.
        val bodyDto = ChangePasswordRequestDto(RegisterProfileRequestDto.Security(request))
        return performRequest("subscriber/profile/$profileId", HttpMethod.PUT, bodyDto, ProfileErrorResponseDTO::class.java, activeUrls.baseUrl, token)
    }

    /**
     * All six flags are always sent. There is no partial update of single settings.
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
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        val params = PushNotificationRequestDto(newsletterPush, newsletterMail, mainMsgInbox, contractsMsgInbox, formsMsgInbox, debtMsgInbox)
        return performRequest("subscriber/profile/$userId/notifications", HttpMethod.PUT, params, BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, token)
    }

    /**
     * A GET on a path ending in /delete, so the request has no body.
     */
    suspend fun deleteProfile(profileId: String?): Result<ApiResponse<ProfileDeleteResponseDto>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        return performRequest("subscriber/profile/$profileId/delete", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, token)
    }

    /**
     * The List return type makes requestInternal build a parameterized List adapter for the
     * element type.
     */
    suspend fun getPaymentCards(): Result<ApiResponse<List<ApiResult2<PaymentCardDto>>>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        return performRequest("subscriber/payment-cards", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, token)
    }

    /**
     * The response is decoded as a plain JSON Boolean.
     */
    suspend fun paymentCardsDelete(cardId: String): Result<ApiResponse<Boolean>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        return performRequest("subscriber/payment-cards/$cardId/delete", HttpMethod.DELETE, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, token)
    }

    /** Registers a card at the card vault; error bodies are read as text, then by status (409/500, 422) into one message. */
    suspend fun paymentCardsRegister(
        pan: String, cvv: String, expiry: String,
        firstName: String, lastName: String,
        friendlyName: String, postalCode: String?,
    ): Result<ApiResponse<PaymentCardsRegisterResponseDto>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        val parameters = PaymentCardsRegisterRequestDto(pan, cvv, firstName, lastName, expiry, friendlyName, postalCode)
        // Passing String as errorClass makes buildError keep every non-empty error body as raw
        // text. The match on status below can then choose which DTO to parse it with.
        val result = performRequest<PaymentCardsRegisterResponseDto, PaymentCardsRegisterRequestDto>(
            "payment_card/register", HttpMethod.POST, parameters, String::class.java, activeUrls.pciBaseUrl, token)
        // Successes, network errors, 401s handled by performRequest and empty-body HttpErrors are
        // returned unchanged. performRequest has already reported the error before it is reshaped
        // here.
        val err = (result as? Result.Failure)?.error as? ApiResult.ErrorResponse<*> ?: return result
        // errorResponse is a String only because errorClass was String. If parsing had failed, the
        // error would be a ResponseDecodeError and would already have returned above.
        val errorBody = err.errorResponse as? String ?: return result
        return try {
            when (err.statusCode) {
                // Both statuses share one error shape. A missing message yields an empty string,
                // not a failure.
                409, 500 -> {
                    val payload = moshi.adapter(PaymentCardsRegisterErrorResponseDto::class.java).fromJson(errorBody)
                    Result.failure(ApiResult.ErrorResponse(err.statusCode, payload?.data?.message ?: "", err.rawResponse))
                }
                422 -> {
                    val firstError = moshi.adapter(PaymentCardsRegisterValidationErrorResponseDto::class.java).fromJson(errorBody)?.data?.firstOrNull()
                    // Only the first validation error is kept. Example: field "cvv" with message
                    // "invalid" gives "cvv: invalid"; an empty list gives ": ".
                    Result.failure(ApiResult.ErrorResponse(err.statusCode, "${firstError?.field ?: ""}: ${firstError?.message ?: ""}", err.rawResponse))
                }
                else -> result
            }
        } catch (e: Exception) {
            Result.failure(ApiResult.ResponseDecodeError(e))
        }
    }

    /**
     * Sent to the PCI base. A null parameters value results in an empty POST body.
     */
    suspend fun paymentCards3DSRegistrationRequest(parameters: PaymentCards3DSRegistrationRequestDto?)
        : Result<ApiResponse<PaymentCards3DSRegistrationResponseDto>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        // One key per call, reused by the retry after a token refresh.
        val requestOptions = mapOf("Idempotency-Key" to UUID.randomUUID().toString())
        return performRequest("checkout/authorise/registration", HttpMethod.POST, parameters, BackendGenericErrorResponseDto::class.java,
            activeUrls.pciBaseUrl, token, requestOptions)
    }

    /**
     * Same List handling as getPaymentCards, with TransactionDto elements.
     */
    suspend fun getTransactions(): Result<ApiResponse<List<ApiResult2<TransactionDto>>>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        return performRequest("subscriber/transactions", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, token)
    }

    /**
     * Same List handling as getPaymentCards, with WalletDto elements.
     */
    suspend fun getWallets(): Result<ApiResponse<List<ApiResult2<WalletDto>>>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        return performRequest("subscriber/wallets", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseUrl, token)
    }

    /**
     * The caller supplies idempotencyKey, so repeating a withdrawal with the same key lets the
     * server treat it as one operation. The same key is also reused by performRequest's retry
     * after a token refresh.
     */
    suspend fun walletWithdraw(
        walletId: String,
        accountNumber: String?,
        accountRegistrationNumber: String?,
        amount: Int,
        idempotencyKey: String
    ): Result<ApiResponse<WalletWithdrawResponseDto>, ApiResult> {
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        val parameters = WalletWithdrawRequestDto(accountNumber, amount, accountRegistrationNumber)
        // Non-401 error bodies are decoded as WalletWithdrawErrorResponseDto.
        return performRequest("subscriber/wallet/withdraw/$walletId", HttpMethod.POST, parameters, WalletWithdrawErrorResponseDto::class.java,
            activeUrls.baseUrl, token, mapOf("Idempotency-Key" to idempotencyKey))
    }

    /**
     * Sent as multipart form data to the v2 base, not as JSON. The response is decoded as a plain
     * Int.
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
        val token = accessToken ?: return Result.failure(ApiResult.Cancelled)
        // price and purchaseDate use Kotlin's default toString. Example: 49.5 becomes "49.5" and a
        // LocalDate becomes ISO "2024-…-…" form. An unknown mimeType leaves the file part without
        // a media type.
        val paramsMultipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
            .addFormDataPart("user_external_id", userId)
            .addFormDataPart("comment", comment)
            .addFormDataPart("location_uuid", locationId)
            .addFormDataPart("price", price.toString())
            .addFormDataPart("purchase_date", purchaseDate.toString())
            .addFormDataPart("payment_card_external_id", cardId)
            .build()
        // parameters is null, so buildRequest takes the multipart body for the POST.
        return performRequest("subscriber/cashback-claim", HttpMethod.POST, NullHolder.value, BackendGenericErrorResponseDto::class.java,
            activeUrls.baseV2Url, token, body = paramsMultipart)
    }

    /**
     * Sent without a token to the v2 base. locationId is inserted into the path without encoding.
     */
    suspend fun getLocation(
        locationId: String,
    ): Result<ApiResponse<LocationDataResponseDto>, ApiResult> = performRequest(
        "locations/$locationId", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseV2Url, null,
    )

    /**
     * Fetches a single page of at most 100 categories in Danish. Categories beyond the first 100
     * are not requested.
     */
    suspend fun getLocationCategories(): Result<ApiResponse<LocationCategoryResponseDto>, ApiResult> {
        return performRequest(
            "locations/categories?page[number]=1&page[size]=100&language=da",
            HttpMethod.GET,
            NullHolder.value,
            BackendGenericErrorResponseDto::class.java,
            activeUrls.baseV2Url,
            null,
        )
    }

    /** One page (100) of locations of one sales channel, nearest first when a centre is given. */
    suspend fun getLocations(page: Int, latLng: LatLng?, channel: SalesChannel?): Result<ApiResponse<LocationsResponseDto>, ApiResult> {
        // A centre adds latitude, longitude and ascending distance sort. Example: (55.6, 12.5)
        // gives "&geo[lat]=55.6&geo[lon]=12.5&sort[distance]=asc".
        val centerString = if (null != latLng) "&geo[lat]=${latLng.latitude}&geo[lon]=${latLng.longitude}&sort[distance]=asc" else ""
        val typeString = if (null != channel) "filter[type]=${channel.value}" else ""
        // Parts are joined in a fixed order. Example: page 2, channel value v and no centre give
        // "locations?filter[type]=v&page[number]=2&page[size]=100".
        val path = "locations?$typeString$centerString&page[number]=$page&page[size]=100"
        return performRequest(path, HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseV2Url, null)
    }

    /** The search: categories, position, text, channel and sort order as query filters. */
    suspend fun getLocations(
        page: Int,
        categories: List<String>?,
        userLatLng: LatLng?,
        search: String?,
        filterType: String?,
        sortOrder: SearchFilter.SortOrder,
    ): Result<ApiResponse<LocationsResponseDto>, ApiResult> {
        // Page size is fixed at 100, and every optional filter below is appended with its own "&".
        var query = "page[number]=$page&page[size]=100"
        if (categories != null) {
            // The mapper's outputs are concatenated with no separator, so each output is appended
            // exactly as returned. An empty list adds nothing.
            query += categories.joinToString("") { key -> CategoryFilterMapper(key) }
        }
        if (userLatLng != null) {
            query += "&geo[lat]=${userLatLng.latitude}&geo[lon]=${userLatLng.longitude}"
        }
        if (search != null) {
            // URLEncoder uses form encoding, so "a b" becomes "a+b" and "&" becomes "%26". This
            // stops the search text from adding its own query parameters.
            query += "&filter[s]=${URLEncoder.encode(search, "UTF-8")}"
        }
        if (filterType != null) {
            // filterType is inserted without encoding.
            query += "&filter[type]=$filterType"
        }
        // RECOMMENDED, CASHBACK and CLOSE_BY each add one sort parameter. Any other order sends no
        // sort parameter, leaving the server's default order.
        when (sortOrder) {
            SearchFilter.SortOrder.RECOMMENDED -> query += "&sort[revenue]=asc"
            SearchFilter.SortOrder.CASHBACK -> query += "&sort[cashback]=desc"
            SearchFilter.SortOrder.CLOSE_BY -> query += "&sort[distance]=asc"
            else -> {}
        }
        return performRequest("locations?$query", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseV2Url, null)
    }

    /**
     * Each tag becomes a separate filter[category] entry. Example: ["a b", "c"] gives
     * "&filter[category]=a+b&filter[category]=c". An empty list sends placement, publisher and
     * language only.
     */
    suspend fun getSponsoredCampaigns(tags: List<String>): Result<ApiResponse<CampaignSectionsResponseDto>, ApiResult> {
        val query = "filter[placement]=web_search&filter[publisher]=cba_dk" +
            tags.joinToString("") { "&filter[category]=" + URLEncoder.encode(it, "UTF-8") } + "&language=da"
        return performRequest("sections?$query", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseV2Url, null)
    }

    /**
     * Unauthenticated v2 read that uses publisherFilter as its only query.
     */
    suspend fun getCampaignSections(): Result<ApiResponse<CampaignSectionsResponseDto>, ApiResult> = performRequest(
        "sections?$publisherFilter", HttpMethod.GET, NullHolder.value, BackendGenericErrorResponseDto::class.java, activeUrls.baseV2Url, null,
    )

    /**
     * Builds and runs the refresh call directly rather than through buildRequest and
     * performRequest. It sends the current access token as bearer together with the refresh token
     * in the body.
     */
    private suspend fun requestRefresh(oldRefreshToken: String): Result<ApiResponse<LoginResponseDto>, ApiResult> {
        // With no stored access token, no refresh is attempted. performRequest then returns the
        // original 401, and authSilentRefresh returns this Cancelled.
        val currentToken = accessToken ?: return Result.failure(
            ApiResult.Cancelled
        )

        val method = HttpMethod.POST
        val dto = AuthRefreshRequestDto("cba_dk", oldRefreshToken)
        val baseUrl = activeUrls.baseUrl
        // Same default headers as buildRequest, but there is no extra-headers map.
        val builder = Request.Builder()
            .url(baseUrl + "subscriber/auth/refresh")
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", subscriberId)
            .header("Publisher", "cba_dk")
            .header("User-Agent", userAgent)
        builder.header("Authorization", "Bearer $currentToken")

        val json = moshi.adapter(AuthRefreshRequestDto::class.java)
            .serializeNulls()
            .toJson(dto)
        builder.header("Content-Type", "application/json")

        // method is fixed to POST above, so only the POST branch runs and the JSON body is
        // attached.
        when (method) {
            HttpMethod.DELETE -> builder.delete()
            HttpMethod.GET -> builder.get()
            HttpMethod.POST -> builder.post(json.toRequestBody("application/json".toMediaType()))
            HttpMethod.PUT -> builder.put(json.toRequestBody("application/json".toMediaType()))
        }

        val request = builder.build()
        val errorType = BackendGenericErrorResponseDto::class.java

        // Mirrors requestInternal's handling of status and body, but parses LoginResponseDto
        // directly with no List branch.
        return withContext<Result<ApiResponse<LoginResponseDto>, ApiResult>>(Dispatchers.IO) {
            val response = try {
                FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }

            if (!response.isSuccessful) {
                val statusCode = response.code
                val errorBody = try {
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.warn("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
                // Unauthorized responses carry the raw body as the error
                if (statusCode == 401) {
                    return@withContext Result.failure(buildError(String::class.java, errorBody, statusCode))
                }
                // A non-401 failure with an empty body cannot be parsed as JSON, so it is returned
                // as HttpError.
                if (errorBody.isEmpty()) {
                    return@withContext Result.failure(ApiResult.HttpError(response.code, errorBody))
                }
                return@withContext Result.failure(buildError(errorType, errorBody, statusCode))
            }

            val body = try {
                response.body?.string() ?: return@withContext Result.failure(ApiResult.Idle)
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }

            // A JSON null body is treated like a missing body and returns Idle.
            try {
                val parsed = moshi.adapter(LoginResponseDto::class.java).fromJson(body)
                    ?: return@withContext Result.failure(ApiResult.Idle)
                Result.success(ApiResponse(parsed, body))
            } catch (e: Exception) {
                Logger.error(e, "Exception occurred during deserialization of response")
                Result.failure(ApiResult.ResponseDecodeError(e))
            }
        }
    }

    /**
     * Turns one failure into an analytics event. Decode errors go through recordError with the
     * exception. Idle, ErrorResponse, HttpError and FieldError go through logError with a body
     * text and status. All other ApiResult kinds are dropped.
     */
    private fun reportError(endpoint: String, error: ApiResult, originalEndpoint: String? = null) {

        val bodyText: String
        val statusCode: Int

        // Build params dictionary
        val params = mutableMapOf<String, String>()
        if (originalEndpoint != null) {
            params["originalEndpoint"] = originalEndpoint
        }
        params["endpoint"] = endpoint
        params["X-Device-ID"] = subscriberId
        // subscriberKey is added as this entry's value on every report.
        params["auth-last-refresh-time"] = subscriberKey

        // Build error message based on ApiResult type
        when (error) {
            // Idle has no HTTP status, so the placeholder status 1 is logged.
            ApiResult.Idle -> {
                bodyText = "No response body"
                statusCode = 1
            }
            is ApiResult.ResponseDecodeError -> {
                // The exception itself is recorded rather than a body text, and logError is
                // skipped.
                this.analyticsService.recordError(error.cause, params)
                return
            }
            is ApiResult.ErrorResponse<*> -> {
                // rawResponse is the unparsed error body, even when errorResponse holds a parsed
                // DTO.
                bodyText = error.rawResponse
                statusCode = error.statusCode
            }
            is ApiResult.HttpError -> {
                bodyText = error.body ?: "<EMPTY>"
                statusCode = error.statusCode
            }
            is ApiResult.FieldError -> {
                bodyText = "${error.message ?: "<NO MESSAGE>"}, missing field: ${error.field}"
                statusCode = 1
            }
            else -> {
                // Every kind not matched above is not reported, including NetworkError and
                // Cancelled.
                return
            }
        }

        // Report error to analytics
        this.analyticsService.logError(ErrorDomain.BACKEND, bodyText,endpoint,statusCode,params)
    }

    /**
     * Turns a non-2xx body into an ApiResult. A body that decodes to JSON null becomes HttpError,
     * and a body that fails to parse becomes ResponseDecodeError.
     */
    private fun <T> buildError(responseType: Class<T>, errorBody: String, statusCode: Int): ApiResult {
        return try {
            // True for String and also for any supertype such as Any or CharSequence. In those
            // cases the raw body is kept as text and no parsing is attempted.
            if (responseType.isAssignableFrom(String::class.java)) {
                // If the response type is String, we can directly use the error body as the error message
                return ApiResult.ErrorResponse(statusCode, errorBody, errorBody)
            }

            // Holds both the parsed DTO and the raw body. reportError logs the raw body.
            val errorResponse = moshi.adapter(responseType).fromJson(errorBody) ?: return ApiResult.HttpError(statusCode, errorBody)
            ApiResult.ErrorResponse(statusCode, errorResponse, errorBody)
        } catch (e: Exception) {
            Logger.error(e, "Exception occurred during deserialization of error response")
            ApiResult.ResponseDecodeError(e)
        }
    }


    /**
     * Refreshes on demand outside the 401 path. On success it stores both new tokens but does not
     * post to loginResult, so the caller learns the outcome only from the returned result.
     */
    suspend fun authSilentRefresh(): Result<ApiResponse<LoginResponseDto>, ApiResult> {
        val authRefreshToken = refreshToken

        if (authRefreshToken == null) {
            Logger.error("authRefreshToken is null")
            return Result.Failure(ApiResult.Cancelled)
        }

        // A Cancelled from requestRefresh, when no access token is stored, is reported and then
        // returned like any other failure. reportError drops Cancelled without logging.
        return when (val result = requestRefresh(authRefreshToken)) {
            is Result.Success -> {
                // The access token is replaced before the refresh token. Both come from the same
                // parsed response.
                accessToken = result.value.data.accessToken
                refreshToken = result.value.data.refreshToken
                result
            }

            is Result.Failure -> {
                val error = result.error
                // 401..403 is the same denial range that performRequest checks with "401 until
                // 404". Here it only decides the log level.
                if (error is ApiResult.ErrorResponse<*> && error.statusCode in 401..403) {
                    Logger.error("Authentication refresh denied: $error")
                } else {
                    Logger.warn("Authentication refresh failed: $error")
                }
                // Reported without an originalEndpoint, because no user request triggered this
                // refresh.
                reportError("subscriber/auth/refresh", error)

                result
            }
        }
    }

}
