/*
 * Sends an authenticated profile update to the backend and retries once after refreshing tokens
 * when the server answers 401. BackendService keeps the session state, meaning tokens, subscriber
 * values and device id, in mutable fields that the setters change. updateProfile reads the access
 * token from those fields, builds a PUT request with a JSON body and runs it on the IO dispatcher.
 * It then maps the HTTP outcome to Result success or ApiResult failure. On an unauthorized failure
 * it exchanges the refresh token, stores the new tokens, posts the outcome to the login result and
 * repeats the request.
 */
package app.backend

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import base.BaseService
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileErrorResponseDTO
import dk.ixlaren.trygoverskud.services.backend.models.ProfileUpdateRequestDto
import java.io.IOException
import java.net.HttpURLConnection
import java.time.LocalDate
import java.util.UUID
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import result.Result
import unnamed.ProfileUpdateResponseDto

/**
 * Hands all constructor dependencies to BaseService, and also keeps settings as a field so the
 * device id can be read from it during construction.
 */
class BackendService(
    private val settings: Settings,
    analyticsTracker: AnalyticsTracker,
    appDispatchers: AppDispatchers,
    configService: ConfigService,
    utcOffset: UtcOffset
) : BaseService(settings, analyticsTracker, appDispatchers, configService, utcOffset) {

    /**
     * Groups the three base URLs that are chosen together. Requests in this class join baseUrl and
     * a relative path with no separator added between them.
     */
    class BaseUrls(val baseUrl: String, val baseV2Url: String, val pciBaseUrl: String)

    private object EmptyHolder {
        private val instance: EmptyHolder? = null

        fun get(): EmptyHolder? = instance
    }

    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT
    }

    /**
     * Built from the DEV_ config keys. activeUrls starts out pointing at this instance, while
     * fallbackUrls holds the values from the keys without that prefix.
     */
    private val urls: BaseUrls = BaseUrls(
        baseUrl = configService.raw("DEV_BASE_URL"),
        baseV2Url = configService.raw("DEV_BASE_V2_URL"),
        pciBaseUrl = configService.raw("DEV_PCI_BASE_URL")
    )

    /**
     * lateinit, so reading it before setSubscriberId has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    /**
     * Assigned only through setSubscriberKey, and the same lateinit rule applies before that call.
     */
    private lateinit var sessionId: String

    private var refreshToken: String? = null

    private val fallbackUrls: BaseUrls = BaseUrls(
        baseUrl = configService.raw("BASE_URL"),
        baseV2Url = configService.raw("BASE_V2_URL"),
        pciBaseUrl = configService.raw("PCI_BASE_URL")
    )

    private var activeUrls: BaseUrls = urls

    /**
     * Computed once at construction from the "deviceId" setting. A random UUID string is produced
     * by the lambda passed to getOrSet.
     */
    private val deviceId: String = settings.getOrSet("deviceId") { UUID.randomUUID().toString() }

    /**
     * The LocalDate adapter is registered so that birthDate in the profile payload can be
     * serialized. KotlinJsonAdapterFactory handles the Kotlin DTO classes.
     */
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory())
        .add(LocalDate::class.java, LocalDateAdapter())
        .build()

    private var accessToken: String? = null


    /**
     * Refresh outcomes posted inside updateProfile go through getLoginResult(): success carries
     * the new login DTO and denial carries the error's text.
     */
    private var loginResult = MutableLiveData<Result<LoginResponseDto, String>>()
    fun setRefreshToken(value: String?) {
        this.refreshToken = value
    }

    fun setAccessToken(value: String?) {
        this.accessToken = value
    }

    fun setSubscriberId(value: String) {
        this.userId = value
    }

    fun setSubscriberKey(value: String) {
        this.sessionId = value
    }

    /**
     * Sends the profile update. On a 401 the tokens are refreshed once and the
     * request is repeated with the new access token.
     */
    @OptIn(ExperimentalStdlibApi::class)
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
        // With no stored access token the call fails with Cancelled before any network work. The
        // local copy taken here also fixes the token for the first attempt.
        val accessToken = this.accessToken ?: return Result.failure(ApiResult.Cancelled)
        var didTryRefresh = false
        var currentAccessToken: String? = accessToken
        val path = "subscriber/profile/$subscriberId"
        val method = HttpMethod.PUT
        // Built once, outside the loop, so the retry after a refresh sends exactly the same body.
        // Only postcode is filled in the address; the other five fields are null.
        val payload = ProfileUpdateRequestDto(
            contact = ProfileUpdateRequestDto.ContactDto(
                address = ProfileUpdateRequestDto.AddressDto(
                    null,
                    null,
                    null,
                    null,
                    null,
                    postcode
                ),
                email = email,
                phone = phoneNumber
            ),
            personal = ProfileUpdateRequestDto.PersonalDto(
                birthDate = birthDate,
                firstName = firstName,
                gender = gender,
                lastName = lastName
            )
        )

        // Runs at most twice. The first pass is the original request; the second happens only
        // after a successful refresh, and didTryRefresh then makes any further failure return.
        while (true) {
            val requestBuilder = Request.Builder().url(("${getUrls(this).baseUrl}$path"))
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("X-Device-ID", getDeviceId())
                .addHeader("Publisher", "cba_dk")
                .addHeader("User-Agent", getUserAgent(this))

            // currentAccessToken is the stored token on the first pass and the refreshed token on
            // the second.
            if (currentAccessToken != null) {
                requestBuilder.addHeader("Authorization", "Bearer $currentAccessToken")
            }
            // serializeNulls makes every null property appear as an explicit JSON null, for
            // example the five null address fields, instead of being left out.
            val jsonPayload = getMoshi(this).adapter(ProfileUpdateRequestDto::class.java).serializeNulls()
                .toJson(payload)
            requestBuilder.addHeader("Content-Type", "application/json")

            // Only PUT and POST attach the JSON payload as a request body.
            when(method) {
                HttpMethod.PUT -> {
                    requestBuilder.put(
                        RequestBody.create(
                            "application/json".toMediaType(),
                            jsonPayload
                        )
                    )
                }
                HttpMethod.GET -> requestBuilder.get()
                HttpMethod.POST -> requestBuilder.post(
                    RequestBody.create(
                        "application/json".toMediaType(),
                        jsonPayload
                    )
                )
                HttpMethod.DELETE -> requestBuilder.delete()
            }

            val request = requestBuilder.build()

            // The blocking OkHttp execute runs on Dispatchers.IO. Each return@withContext ends
            // only this block and hands its value to result; it does not return from
            // updateProfile.
            val result: Result<ApiResponse<ProfileUpdateResponseDto>, ApiResult> = withContext(Dispatchers.IO) {
                val response = try {
                    FirebasePerfOkHttpClient.execute(
                        getHttpClient(this@BackendService)
                            .newCall(request = request)
                    )
                } catch (ioError: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(throwable = ioError))
                }

                if (!response.isSuccessful) {
                    val code = response.code
                    val errorBody = try {
                        response.body?.string() ?: ""
                    } catch (ioError: IOException) {
                        return@withContext Result.failure(ApiResult.NetworkError(throwable = ioError))
                    }
                    mg.a_2.b("Request %s failed, status code: %s, error: %s", request.url, code, errorBody)
                    // A 401 is turned into a failure before the empty-body check, so even an empty
                    // 401 reaches errorFromResponse. The retry branch below matches only an
                    // HttpError with status 401.
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        return@withContext Result.failure(
                            errorFromResponse(String::class.java, errorBody, code)
                        )
                    }
                    // A non-401 failure with no body text becomes EmptyHttpError. Otherwise the
                    // body is parsed as ProfileErrorResponseDTO.
                    if (errorBody.isEmpty()) {
                        return@withContext Result.failure(ApiResult.EmptyHttpError(response.code, errorBody))
                    }
                    return@withContext Result.failure(
                        errorFromResponse(ProfileErrorResponseDTO::class.java, errorBody, code)
                    )
                }

                val body = try {
                    // A missing response body counts as an Idle failure rather than a decode
                    // error.
                    response.body?.string() ?: return@withContext Result.failure(ApiResult.Idle)
                } catch (ioError: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(throwable = ioError))
                }

                try {
                    // List responses need a parameterized adapter.
                    val adapter: JsonAdapter<ProfileUpdateResponseDto> =
                        if ((ProfileUpdateResponseDto::class.java as Class<*>) == List::class.java) {
                            getMoshi(this@BackendService).adapter(
                                Types.newParameterizedType(
                                    List::class.java,
                                    typeOf<ProfileUpdateResponseDto>().arguments.first().type?.javaType
                                )
                            )
                        } else {
                            getMoshi(this@BackendService).adapter(ProfileUpdateResponseDto::class.java)
                        }
                    // If fromJson returns null, for instance for a JSON body that is just null,
                    // the result is also Idle.
                    Result.success(
                        ApiResponse(
                            value = adapter.fromJson(body)
                                ?: return@withContext Result.failure(ApiResult.Idle),
                            rawJson = body
                        )
                    )
                } catch (decodeError: Exception) {
                    mg.a_2.d(decodeError, "Exception occurred during deserialization of response")
                    Result.failure(ApiResult.ResponseDecodeError(decodeError))
                }
            }

            when (result) {
                is Result.Success -> return result
                is Result.Failure -> {
                    // After a refresh has already been tried, a second failure is returned as it
                    // is. reportFailure is not called for it.
                    if (didTryRefresh) {
                        return result
                    }
                    val error = result.error
                    // Every failure other than an HttpError with status 401 is reported against
                    // the profile path and returned without retry.
                    if (error !is ApiResult.HttpError || error.statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                        reportFailure(path, error)
                        return result
                    }

                    // With no refresh token the original 401 failure is returned and nothing is
                    // reported.
                    val refreshToken = getRefreshToken()
                        ?: run {
                            mg.a_2.b("Auth refresh token is null, cannot perform token refresh")
                            return result
                        }

                    // Set before the refresh call, so the loop can never attempt a second refresh
                    // even if this one succeeds.
                    didTryRefresh = true
                    when (val refreshResult = refreshAccessToken(refreshToken)) {
                        is Result.Failure -> {
                            val refreshError = refreshResult.error
                            // The range 401..403 covers 401, 402 and 403. Only these codes post a
                            // login failure, whose text is the error's toString. Other refresh
                            // failures are just reported.
                            if (refreshError is ApiResult.HttpError && refreshError.statusCode in 401..403) {
                                mg.a_2.b("Authentication refresh denied: $refreshError")
                                getLoginResult().postValue(Result.failure(refreshError.toString()))
                                // Both refresh branches report against the refresh path, pass the
                                // profile path as well, and return the original profile failure
                                // rather than the refresh error.
                                reportFailure("subscriber/auth/refresh", refreshResult.error, path)
                                return result
                            }
                            mg.a_2.a("Authentication refresh failed: $refreshError")
                            reportFailure("subscriber/auth/refresh", refreshResult.error, path)
                            return result
                        }

                        is Result.Success -> {
                            // The new access token goes both into the local variable used by the
                            // next pass and into the field, so later calls use it too. The refresh
                            // token is replaced as well.
                            val refreshedValue = refreshResult.value.value
                            currentAccessToken = refreshedValue.accessToken
                            setAccessToken(refreshedValue.accessToken)
                            setRefreshToken(refreshedValue.refreshToken)
                            // postValue can be called from this coroutine's thread; LiveData
                            // delivers the value to observers on the main thread.
                            getLoginResult().postValue(Result.success(refreshedValue))
                        }
                    }
                }
            }

        }
    }

    
}
