/*
 * Sends JSON HTTP requests to the backend through OkHttp and turns each outcome into a Result
 * holding either a parsed ApiResponse or an ApiResult error. The generic performRequest builds the
 * headers and body, runs the call on the IO dispatcher, and sorts failures into network, HTTP,
 * error-response and decode cases. The 3DS card registration call wraps it with at most one retry:
 * on a 401 error response it refreshes the tokens, stores the new pair, publishes the login result
 * through loginResult, and repeats the same request. Tokens and activeUrls are mutable state
 * shared across calls on the instance.
 */
package app.backend

import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCards3DSRegistrationRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCards3DSRegistrationResponseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.UUID
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import settings.ISettings
import viewmodel.BaseService

/**
 * activeUrls is internal and mutable, so a request uses whatever base URLs it holds at the moment
 * the request method starts.
 */
class BackendService(
  private val settings: ISettings,
  private val urls: BaseUrls,
  private val fallbackUrls: BaseUrls,
  internal var activeUrls: BaseUrls,
  private val deviceId: String,
  private val moshi: Moshi,
  private val httpClient: OkHttpClient,
): BaseService() {
  data class BaseUrls(
    val baseUrl: String,
    val baseV2Url: String,
    val pciBaseUrl: String,
  )

  private enum class HttpMethod { DELETE, GET, POST, PUT }

  /**
   * When this is null, the registration call returns Cancelled without touching the network.
   */
  private var accessToken: String? = null
  private var refreshToken: String? = null
  /**
   * Posted with Success after a token refresh, or with Failure carrying the error text when the
   * refresh is denied; postValue allows this from a background thread.
   */
  internal var loginResult: MutableLiveData<Result<LoginResponseDto, String>> = MutableLiveData()
  private var userId: String? = null
  private var sessionId: String? = null

  @OptIn(ExperimentalStdlibApi::class)
  private suspend inline fun <reified T : Any, reified U : Any> performRequest(
    method: HttpMethod,
    urlPrefix: String,
    urlPath: String,
    params: U? = null,
    requestOptions: Map<String, String> = mapOf(),
    token: String? = null,
  ): Result<ApiResponse<T>, ApiResult> {
    // execute blocks, so the whole call runs on the IO dispatcher; each return@withContext ends
    // the request with that Failure.
    return withContext(Dispatchers.IO) {
      val url = urlPrefix + urlPath
      val request = Request.Builder().apply {
        url(url)
        addHeader("Accept", "application/json")
        addHeader("Content-Type", "application/json")
        addHeader("X-Device-ID", getDeviceId())

        addHeader("Publisher", "cba_dk")

        addHeader("User-Agent", userAgent)

        // Caller headers are appended after the defaults; addHeader keeps earlier values instead
        // of replacing them.
        for ((k, v) in requestOptions) {
          addHeader(k, v)
        }
        if (token != null) {
          addHeader("Authorization", "Bearer $token")
        }
        // With no params the body is an empty string, which POST and PUT still send as an empty
        // application/json body while GET and DELETE ignore it; serializeNulls writes null
        // properties as explicit JSON nulls.
        val body = if (params != null) {
          val json = moshi.adapter(U::class.java).serializeNulls().toJson(params)
          addHeader("Content-Type", "application/json")
          json
        } else ""
        when (method) {
          HttpMethod.DELETE -> delete()
          HttpMethod.GET -> get()
          HttpMethod.POST -> post(body.toRequestBody("application/json".toMediaType()))
          HttpMethod.PUT -> put(body.toRequestBody("application/json".toMediaType()))
        }
      }.build()

      val call = httpClient.newCall(request)
      val response = try {
        FirebasePerfOkHttpClient.execute(call)
      } catch (e: IOException) {
        return@withContext Result.Failure(ApiResult.NetworkError(e))
      }

      // For a non-2xx reply the body is read once for logging, then routed: 401 goes through
      // errorFromResponse, an empty body becomes a plain HttpError, and anything else is parsed as
      // the generic error DTO.
      if (!response.isSuccessful) {
        val statusCode = response.code
        val string = try {
          response.body?.string() ?: ""
        } catch (e: IOException) {
          return@withContext Result.Failure(ApiResult.NetworkError(e))
        }
        Logger.error("Request %s failed, status code: %s, error: %s", request.url, statusCode, string)
        if (statusCode == 401) {
          @Suppress("UNCHECKED_CAST")
          return@withContext Result.Failure(errorFromResponse(String::class.java as Class<T>, string, statusCode))
        } else if (string.isEmpty()) {
          return@withContext Result.Failure(ApiResult.HttpError(statusCode, string))
        } else {
          return@withContext Result.Failure(errorFromResponse(BackendGenericErrorResponseDto::class.java, string, statusCode))
        }
      }

      val string = try {
        response.body?.string()
      } catch (e: IOException) {
        return@withContext Result.Failure(ApiResult.NetworkError(e))
      }
      // A missing body yields Idle, as does a body that parses to null below.
      if (string == null) {
        return@withContext Result.Failure(ApiResult.Idle)
      }

      try {
        // List responses need their element type to pick the right Moshi adapter
        val adapter = if (T::class.java == List::class.java) {
          // For example, when T is List<Foo>, the first type argument Foo builds the type
          // List<Foo>, so each element is decoded as Foo.
          moshi.adapter<T>(Types.newParameterizedType(List::class.java, typeOf<T>().arguments.first().type?.javaType))
        } else {
          moshi.adapter(T::class.java)
        }
        val result = adapter.fromJson(string)
          ?: return@withContext Result.Failure(ApiResult.Idle)
        // raw keeps the unparsed body text next to the decoded value.
        Result.Success(ApiResponse(value = result, raw = string))
      } catch (e: Exception) {
        Logger.exception(e, "Exception occurred during deserialization of response")
        Result.Failure(ApiResult.ResponseDecodeError(e))
      }
    }
  }

  suspend fun paymentCards3DSRegistrationRequest(parameters: PaymentCards3DSRegistrationRequestDto?)
    : Result<ApiResponse<PaymentCards3DSRegistrationResponseDto>, ApiResult> {
    val token = accessToken ?: return Result.Failure(ApiResult.Cancelled)
    val urls = activeUrls
    val urlPrefix = urls.pciBaseUrl ?: urls.baseUrl
    val method = HttpMethod.POST
    val urlPath = "checkout/authorise/registration"
    // The key is created once per call and captured by attemptRequest, so the retry after a
    // refresh sends the same key.
    val requestOptions = mapOf(
      "Idempotency-Key" to UUID.randomUUID().toString(),
    )

    // Only the token and URL prefix vary between attempts; method, path, body and headers stay
    // fixed.
    suspend fun attemptRequest(token: String?, urlPrefix: String) =
      performRequest<PaymentCards3DSRegistrationResponseDto, PaymentCards3DSRegistrationRequestDto>(
        method,
        urlPrefix,
        urlPath,
        parameters,
        requestOptions,
        token,
      )

    val result = attemptRequest(token, urlPrefix)

    if (result is Result.Success) {
      return result
    }

    val error = (result as Result.Failure).error

    // Only an ErrorResponse with status 401 leads to a refresh; every other failure is reported
    // and returned unchanged.
    if (error !is ApiResult.ErrorResponse || error.statusCode != 401) {
      sendErrorDefault(urlPath, error)
      return result
    }

    // Without a refresh token the original 401 failure is returned.
    val authRefreshToken = getRefreshToken()

    if (authRefreshToken == null) {
      Logger.error("Auth refresh token is null, cannot perform token refresh")
      return result
    }

    val refreshResult = refreshAccessToken(authRefreshToken)

    if (refreshResult is Result.Failure) {
      val refreshErrorResult = refreshResult.error

      // A refresh rejected with 401, 402 or 403 also signals loginResult; in both branches the
      // caller gets the original request's failure, not the refresh error.
      return if (refreshErrorResult is ApiResult.ErrorResponse && refreshErrorResult.statusCode in listOf(401, 402, 403)) {
        Logger.error("Authentication refresh denied: $refreshErrorResult")
        loginResult.postValue(Result.Failure(refreshErrorResult.toString()))
        reportFailure("subscriber/auth/refresh", refreshErrorResult, urlPath)

        result
      } else {
        Logger.warn("Authentication refresh failed: $refreshErrorResult")
        reportFailure("subscriber/auth/refresh", refreshErrorResult, urlPath)

        result
      }
    }

    // This local shadows the property, hence the explicit this.loginResult below.
    val loginResult = (refreshResult as Result.Success).value
    val loginResultValue = loginResult.value

    // Tokens are stored before the retry so later calls on this instance use the new pair.
    setAccessToken(loginResultValue.accessToken)
    setRefreshToken(loginResultValue.refreshToken)

    this.loginResult.postValue(Result.Success(loginResultValue))

    // The retry result is returned as-is; a second 401 triggers no further refresh and skips
    // sendErrorDefault.
    return attemptRequest(loginResultValue.accessToken, urlPrefix)
  }


}
