/*
 * Sends the profile-registration and forgot-password calls to the backend and turns each HTTP
 * outcome into a Result that holds either an ApiResponse or an ApiResult error. Each call builds a
 * request DTO, serializes it with Moshi, attaches a common set of headers to an OkHttp request and
 * runs it on Dispatchers.IO through the Firebase Performance wrapper. It then sorts the outcome
 * into network errors, HTTP errors and decode errors. Only resetPassword adds a second stage: on a
 * 401 error response it refreshes the tokens, stores them, publishes the login response and sends
 * the request again with a bearer token through runRequest.
 */
package app.backend

import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ForgotPasswordRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileErrorResponseDTO
import dk.ixlaren.trygoverskud.services.backend.models.RegisterProfileRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.RegisterProfileResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ResetPasswordResponseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import result.Result
import viewmodel.BaseService
import java.io.IOException
import java.lang.reflect.Type
import java.time.LocalDate
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * A single instance, so every call reads its URLs, device id, user agent, HTTP client and Moshi
 * instance through shared accessors such as getUrls() and getHttpClient() rather than holding its
 * own.
 */
object BackendService : BaseService() {

    /**
     * Groups the three base URLs. The calls here read only a baseUrl and append a path that has no
     * leading slash, so that base must end with a slash to give a valid URL.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String
    )

    private object EmptyParams {
        val NONE: EmptyParams? = null
    }

    /**
     * The opt-in is needed because typeOf and javaType, used to build the list adapter below, are
     * experimental standard-library API.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun registerProfile(
        acceptDsMarketing: Boolean,
        dob: LocalDate?,
        email: String,
        acceptFR: Boolean,
        firstName: String,
        gender: String,
        lastName: String,
        password: String,
        mobile: String,
        address: String,
        acceptTC: Boolean,
        zip: String,
        consentVersion: String,
        acceptPP: Boolean,
        acceptFRChecked: Boolean,
        acceptTCChecked: Boolean,
        acceptPPChecked: Boolean
    ): Result<ApiResponse<RegisterProfileResponseDto>, ApiResult> {
        // Fixed to POST, so of the when branches below only the POST one ever runs; the others
        // keep the when exhaustive.
        val method = HttpMethod.POST
        val path = "subscriber/auth/register"
        // The Consent arguments are positional, so their order must match Consent's parameters;
        // swapping two of the Boolean flags would still compile and send the wrong consent. The
        // single address string goes into streetLine2 while streetLine1 stays null, and middleName
        // is always null.
        val params: Any? = RegisterProfileRequestDto(
            consent = RegisterProfileRequestDto.Consent(
                acceptFR,
                acceptTC,
                acceptDsMarketing,
                consentVersion,
                acceptPP,
                acceptFRChecked,
                acceptTCChecked,
                acceptPPChecked
            ),
            contact = RegisterProfileRequestDto.Contact(
                address = RegisterProfileRequestDto.Address(
                    city = null,
                    country = null,
                    postcode = null,
                    region = null,
                    streetLine1 = null,
                    streetLine2 = address
                ),
                email = email,
                mobile = mobile
            ),
            identifiers = RegisterProfileRequestDto.Identifiers(
                zip = zip
            ),
            personal = RegisterProfileRequestDto.Personal(
                dob = dob,
                firstName = firstName,
                gender = gender,
                lastName = lastName,
                middleName = null
            ),
            security = RegisterProfileRequestDto.Security(
                password = password
            )
        )
        val baseUrl = getUrls().baseUrl
        val builderRegisterProfile = Request.Builder()
            .url("${baseUrl}${path}")
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", getDeviceId())
            .header("Publisher", "cba_dk")
            .header("User-Agent", getUserAgent())
        // serializeNulls makes the null fields, such as the empty address parts and middleName,
        // appear as explicit JSON nulls instead of being left out. The cast cannot fail because
        // params was just assigned this DTO.
        val jsonRegisterProfileRequest = getMoshi().adapter(
            RegisterProfileRequestDto::class.java
        ).serializeNulls().toJson(params as RegisterProfileRequestDto)
        // OkHttp's header() replaces any earlier value with the same name, so setting Content-Type
        // again still leaves a single header. The request body also carries the same media type.
        builderRegisterProfile.header("Content-Type", "application/json")
        when (method) {
            HttpMethod.DELETE -> builderRegisterProfile.delete()
            HttpMethod.GET -> builderRegisterProfile.get()
            HttpMethod.POST -> builderRegisterProfile.post(
                RequestBody.create(
                    MediaType.get(
                        "application/json"
                    ),
                    jsonRegisterProfileRequest
                )
            )

            HttpMethod.PUT -> builderRegisterProfile.put(
                RequestBody.create(
                    MediaType.get(
                        "application/json"
                    ),
                    jsonRegisterProfileRequest
                )
            )
        }
        val request = builderRegisterProfile.build()
        // The call is synchronous and blocking, so it runs on the IO dispatcher. Each early
        // return@withContext becomes the value of result, never a return from the outer function.
        val result = withContext(Dispatchers.IO) {
            val response = try {
                // An IOException here (no connection, timeout) becomes NetworkError, and nothing
                // else in this block runs.
                FirebasePerfOkHttpClient.execute(getHttpClient().newCall(request))
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            if (!response.isSuccessful) {
                val statusCode = response.code
                val body: String = try {
                    // A missing error body is treated as an empty string. The body can be read
                    // only once, and a failure while reading it is also reported as NetworkError.
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.error("Request %s failed, status code: %s, error: %s", request.url, statusCode, body)
                // A 401 body is passed to errorFromResponse with String as its type, whatever JSON
                // the server sent. Other statuses use the profile-specific error DTO.
                if (statusCode == 401) {
                    return@withContext Result.failure(
                        errorFromResponse(String::class.java, body, statusCode)
                    )
                } else {
                    // With an empty body there is nothing to parse, so the raw status goes into
                    // HttpError. This branch has no return, but its value still becomes the
                    // block's result because the whole if-chain is the lambda's last expression.
                    if (body.isEmpty())  Result.failure(ApiResult.HttpError(response.code, body))
                    else {
                        return@withContext Result.failure(
                                    errorFromResponse(ProfileErrorResponseDTO::class.java, body, statusCode))
                        }
                }
            } else {
                // request success
                val body: String? = try {
                    response.body?.string()
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                // A successful response without a body is reported as the Idle failure, not as
                // success.
                if (body == null) {
                    return@withContext Result.failure(
                        ApiResult.Idle
                    )
                } else {
                    try {
                        // The list branch applies only if the response type is List itself. In
                        // that case the element type is taken from the type's first argument and a
                        // parameterized List adapter is built. Otherwise a plain class adapter is
                        // used.
                        val adapter = if (RegisterProfileResponseDto::class.java == kotlin.collections.List::class.java) {
                            val elementType: Type? = typeOf<RegisterProfileResponseDto>()
                                .arguments.firstOrNull()?.type
                                ?.javaType
                            getMoshi().adapter(
                                Types.newParameterizedType(
                                    kotlin.collections.List::class.java,
                                    elementType
                                )
                            )
                        } else {
                            getMoshi().adapter(RegisterProfileResponseDto::class.java)
                        }
                        // fromJson returns null when the body is the JSON literal null. That case
                        // is also mapped to Idle.
                        val json = adapter.fromJson(body)
                            ?: return@withContext Result.failure(
                                ApiResult.Idle
                            )
                        // The parsed DTO is kept together with the raw body text, so callers can
                        // still read fields the DTO does not model.
                        Result.success(ApiResponse(json, body))
                    } catch (error: Exception) {
                        Logger.exception(error, "Exception occurred during deserialization of response")
                        Result.failure(
                            ApiResult.ResponseDecodeError(error)
                        )
                    }
                }
            }
        }
        return result
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun resetPassword(email: String?): Result<ApiResponse<ResetPasswordResponseDto>, ApiResult> {
        val method = HttpMethod.POST
        // email may be null. Because of serializeNulls, a null email is sent as an explicit JSON
        // null.
        val params: Any? = ForgotPasswordRequestDto(email = email)
        val path = "subscriber/auth/forgot-password"
        val baseUrl = getUrls().baseUrl
        val builderResetPassword = Request.Builder().url("$baseUrl$path")
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("X-Device-ID", getDeviceId())
            .header("Publisher", "cba_dk")
            .header("User-Agent", getUserAgent())
        val jsonForgotPasswordRequestDto = getMoshi().adapter(
            ForgotPasswordRequestDto::class.java
        ).serializeNulls().toJson(params as ForgotPasswordRequestDto)
        builderResetPassword.header("Content-Type", "application/json")
        when (method) {
            HttpMethod.DELETE -> builderResetPassword.delete()
            HttpMethod.GET -> builderResetPassword.get()
            HttpMethod.POST -> builderResetPassword.post(
                RequestBody.create(
                    MediaType.get("application/json"),
                    jsonForgotPasswordRequestDto
                )
            )

            HttpMethod.PUT -> builderResetPassword.put(
                RequestBody.create(
                    MediaType.get(
                        "application/json"
                    ),
                    jsonForgotPasswordRequestDto
                )
            )
        }
        val request = builderResetPassword.build()
        val result = withContext(Dispatchers.IO) {
            val response = try {
                FirebasePerfOkHttpClient.execute(getHttpClient().newCall(request))
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            if (!response.isSuccessful) {
                val statusCode = response.code
                val body: String = try {
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.error("Request %s failed, status code: %s, error: %s", request.url, statusCode, body)
                // As in registerProfile, a 401 is decoded with String as its type. The check below
                // relies on this failure being an ApiResult.ErrorResponse that carries the status
                // code.
                if (statusCode == 401) {
                    return@withContext Result.failure(
                        errorFromResponse(String::class.java, body, statusCode)
                    )
                } else {
                    if (body.isEmpty())  Result.failure(ApiResult.HttpError(response.code, body))
                    else {
                        // Error bodies for non-401 statuses are decoded with the generic backend
                        // error DTO instead of the profile-specific one.
                        return@withContext Result.failure(
                                    errorFromResponse(BackendGenericErrorResponseDto::class.java, body, statusCode))
                    }
                }
            } else {
                // request success
                val body: String? = try {
                    response.body?.string()
                } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                if (body == null) {
                    return@withContext Result.failure(
                        ApiResult.Idle
                    )
                } else {
                    try {
                        val adapter = if (ResetPasswordResponseDto::class.java == kotlin.collections.List::class.java) {
                            val elementType: Type? = typeOf<ResetPasswordResponseDto>()
                                .arguments.firstOrNull()?.type
                                ?.javaType
                            getMoshi().adapter(
                                Types.newParameterizedType(
                                    kotlin.collections.List::class.java,
                                    elementType
                                )
                            )
                        } else {
                            getMoshi().adapter(ResetPasswordResponseDto::class.java)
                        }
                        val json = adapter.fromJson(body)
                            ?: return@withContext Result.failure(
                                ApiResult.Idle
                            )
                        Result.success(ApiResponse(json, body))
                    } catch (error: Exception) {
                        Logger.exception(error, "Exception occurred during deserialization of response")
                        Result.failure(
                            ApiResult.ResponseDecodeError(error)
                        )
                    }
                }
            }
        }

        // Success passes through unchanged. Only a failure that is an ErrorResponse with status
        // 401 leads to a token refresh and one retry; every other failure is reported and returned
        // as it is.
        return when (result) {
            is Result.Success -> {
                // If successful, return the result as is
                result
            }

            is Result.Failure -> {
                // Handle the failure case and check if it's a 401 error
                val failure = result.error

                // Check for 401 error
                if (failure is ApiResult.ErrorResponse && failure.statusCode == 401) {
                    // Retrieve the refresh token
                    val refreshToken = getRefreshToken()
                    // With no refresh token, the call only logs. Control then falls through to
                    // return the original 401 failure, and reportFailure is not called.
                    if (refreshToken == null) {
                        Logger.error("Auth refresh token is null, cannot perform token refresh")
                    } else {
                        // Try to refresh the token and retry the request
                        when (val refreshResult = refreshAccessToken(refreshToken)) {
                            is Result.Success -> {
                                // If refresh is successful, store the new tokens
                                val loginResponse = refreshResult.value.body
                                // The new tokens are stored before the retry is built, so later
                                // requests, and the refreshed login state, use them.
                                setAccessToken(loginResponse.accessToken)
                                setRefreshToken(loginResponse.refreshToken)
                                // Publishes the refreshed login response, so anything observing
                                // the login result sees the session was renewed.
                                getLoginResult().value = Result.success(loginResponse)

                                // Retry the original request with the new access token
                                val accessToken = loginResponse.accessToken
                                // The retry rebuilds the request from scratch with the same path,
                                // headers and body as the first attempt, plus an Authorization
                                // header.
                                val baseUrl = getUrls().baseUrl

                                val builderResetPassword = Request.Builder()
                                    .url("${baseUrl}${path}")
                                    .header("Accept", "application/json")
                                    .header("Content-Type", "application/json")
                                    .header("X-Device-ID", getDeviceId())
                                    .header("Publisher", "cba_dk")
                                    .header("User-Agent", getUserAgent())

                                // The bearer header is added only when the refresh returned a
                                // non-null access token; otherwise the retry is sent without one.
                                accessToken?.let {
                                    builderResetPassword.header(
                                        "Authorization",
                                        "Bearer $it"
                                    )
                                }

                                // The same params DTO is serialized again with serializeNulls, so
                                // the retried body matches the first one.
                                val jsonForgotPasswordRequestDto = getMoshi().adapter(
                                    ForgotPasswordRequestDto::class.java
                                ).serializeNulls().toJson(params as ForgotPasswordRequestDto)

                                builderResetPassword.header("Content-Type", "application/json")

                                when (method) {
                                    HttpMethod.DELETE -> builderResetPassword.delete()
                                    HttpMethod.GET -> builderResetPassword.get()
                                    HttpMethod.POST -> builderResetPassword.post(
                                        RequestBody.create(
                                            MediaType.get("application/json"),
                                            jsonForgotPasswordRequestDto
                                        )
                                    )

                                    HttpMethod.PUT -> builderResetPassword.put(
                                        RequestBody.create(
                                            MediaType.get("application/json"),
                                            jsonForgotPasswordRequestDto
                                        )
                                    )
                                }
                                val newRequest = builderResetPassword.build()
                                // The retry's outcome is returned straight from resetPassword,
                                // replacing the original 401 failure. Its error bodies are decoded
                                // with the generic backend error DTO.
                                return runRequest(newRequest, BackendGenericErrorResponseDto::class.java)
                            }

                            is Result.Failure -> {
                                // When the refresh itself fails, the original 401 failure is still
                                // what the method returns below. This branch only logs, reports
                                // and, for denials, updates the login state.
                                when (val error = refreshResult.error) {
                                    is ApiResult.ErrorResponse -> {
                                        val statusCode = error.statusCode
                                        // A 401, 402 or 403 from the refresh endpoint counts as a
                                        // denial: the error text is published as a failed login
                                        // result. Any other status, such as 500, is only logged as
                                        // a warning.
                                        if (statusCode in 401..403) {
                                            Logger.error("Authentication refresh denied: $error")
                                            getLoginResult().value =
                                                Result.failure(error.toString())
                                        } else {
                                            Logger.warn("Authentication refresh failed: $error")
                                        }
                                    }

                                    else -> {
                                        Logger.warn("Authentication refresh failed: $error")
                                    }
                                }
                                // The failure is reported under the refresh endpoint's path, with
                                // the original request path passed alongside.
                                reportFailure("subscriber/auth/refresh", refreshResult.error, path)
                            }
                        }
                    }
                } else {
                    // Handle other failure cases
                    reportFailure(path, failure)
                }
                // Reached in every case except a successful refresh, which has already returned
                // from the method.
                result
            }
        }

    }


    /**
     * Private and limited to these four values, so each when over the method has a branch for
     * every one without needing an else.
     */
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT
    }
}
