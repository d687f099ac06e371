/*
 * Fetches one page of sales locations from the backend and retries once with new tokens when the
 * first call fails with status 401. getLocations builds the query path and sends it through
 * RequestLocations on the IO dispatcher. On a 401 it trades the stored refresh token for new
 * tokens, stores them, posts the login result, and rebuilds the request with a bearer header.
 * RequestLocations turns network exceptions, non-2xx statuses and unreadable JSON into ApiResult
 * failures, and buildRequest adds the shared headers. The access and refresh tokens are mutable
 * state kept on the service.
 */
package app.backend

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import app.discount.sheet.SalesChannel
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService

class BackendService(
    private val settings: AnalyticsTracker,
    val baseUrls: BaseUrls,
    val fallbackBaseUrls: BaseUrls,
    private var urls: BaseUrls,
    private val deviceId: String,
    private val dispatcher: Lazy<@JvmSuppressWildcards CoroutineDispatcher>,
    private var loginResult: MutableLiveData<Result<LoginResponseDto, String>>? = null,
    private var userId: String? = null,
    private var sessionId: String? = null,
    private val moshi: Moshi
): BaseService() {
    /**
     * Holds the three base URL strings that the service can choose between.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String
    )

    /**
     * Tokens for the current session, replaced after a successful refresh.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null


    suspend fun getLocations(page: Int, center: LatLng?, type: SalesChannel?): Result<ApiResponse<LocationsResponseDto>, ApiResult> {
        // For a center of (55.6, 12.5) this gives
        // "&geo[lat]=55.6&geo[lon]=12.5&sort[distance]=asc", which sorts results by distance; a
        // null center adds nothing.
        val centerString = if (null != center) "&geo[lat]=${center.latitude}&geo[lon]=${center.longitude}&sort[distance]=asc" else ""
        val typeString = if (null != type) "filter[type]=${type.value}" else ""
        val customBaseUrl: String? = urls.baseV2Url
        val baseUrl = customBaseUrl ?: getUrls().baseUrl

        // With no type, no center and page 2, this gives
        // "locations?&page[number]=2&page[size]=100"; the page size is fixed at 100.
        val path = "locations?$typeString$centerString&page[number]=$page&page[size]=100"

        val method = HttpMethod.GET
        val params = EmptyParams.NONE

        var request = buildRequest(
            url = baseUrl + path,
            method = method,
            params = params
        )
        val errorClass = BackendGenericErrorResponseDto::class.java

        // The OkHttp call blocks, so it runs on the IO dispatcher rather than the caller's thread.
        val call = withContext(Dispatchers.IO) {
            RequestLocations(this@BackendService, request, errorClass)
        }

        // This is set only on the successful refresh branch; every other branch returns first, so
        // it is always assigned before the retry.
        val refreshedAccessToken: String?
        if (call is Result.Failure) {
            val error = call.error
            // Only a 401 error response starts a refresh; other failures go to sendErrorDefault
            // and are returned unchanged.
            if (error is ApiResult.ErrorResponse && error.statusCode == 401) {
                val refreshToken = getRefreshToken()
                if (refreshToken == null) {
                    Logger.error("Auth refresh token is null, cannot perform token refresh")
                    return call
                } else {
                    val refreshResult = refreshAccessToken(refreshToken)
                    if (refreshResult is Result.Success) {
                        val loginDto = refreshResult.value.value
                        setAccessToken(loginDto.accessToken)
                        setRefreshToken(loginDto.refreshToken)
                        // postValue lets observers get the new login even though this runs off the
                        // main thread.
                        getLoginResult().postValue(Result.Success(loginDto))
                        refreshedAccessToken = loginDto.accessToken
                    } else {
                        val refreshError = (refreshResult as Result.Failure).error
                        // A refresh rejected with 401 to 403 posts a failure to the login result;
                        // other refresh errors are only logged as a warning. Both cases are
                        // reported against the refresh endpoint.
                        if (refreshError is ApiResult.ErrorResponse && refreshError.statusCode in 401..403) {
                            Logger.error("Authentication refresh denied: $refreshError")
                            getLoginResult().postValue(Result.Failure(refreshError.toString()))

                            reportFailure(
                                "subscriber/auth/refresh",
                                refreshError,
                                path,
                            )
                        } else {
                            Logger.warn("Authentication refresh failed: $refreshError")

                            reportFailure(
                                "subscriber/auth/refresh",
                                refreshError,
                                path,
                            )
                        }
                        // The caller gets the original 401 failure, not the refresh error.
                        return call
                    }
                }
            } else {
                sendErrorDefault(path, error)
                return call
            }
        } else {
            return call
        }

        // If we reach here, we have successfully updated our auth tokens
        // Send original request again
        val refreshedUrl = customBaseUrl ?: getUrls().baseUrl
        // The retry carries the refreshed token. Its result is returned as is, so a request is
        // retried at most once.
        request = buildRequest(
            url = refreshedUrl + path,
            method = method,
            params = params,
            authToken = refreshedAccessToken
        )

        return withContext(Dispatchers.IO) {
            RequestLocations(this@BackendService, request, errorClass)
        }
    }

    // Executes the request and maps the HTTP outcome to a result
    @OptIn(ExperimentalStdlibApi::class)
    private fun RequestLocations(
        service: BackendService,
        request: Request,
        errorClass: Class<*>
    ): Result<ApiResponse<LocationsResponseDto>, ApiResult> {
        val response = try {
            // Runs the call synchronously; an IOException here becomes a NetworkError.
            FirebasePerfOkHttpClient.execute(service.getHttpClient().newCall(request))
        } catch (e: IOException) {
            return Result.Failure(ApiResult.NetworkError(e))
        }

        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody = try {
                // A missing error body is treated as an empty string.
                response.body?.string() ?: ""
            } catch (e: IOException) {
                return Result.Failure(ApiResult.NetworkError(e))
            }
            Logger.error("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorBody)
            // A 401 body is parsed as a String rather than as errorClass.
            if (statusCode == 401) {
                return Result.Failure(service.errorFromResponse(String::class.java, errorBody, statusCode))
            }
            // An empty error body cannot be parsed, so the failure carries only the status code.
            if (errorBody.isEmpty()) {
                return Result.Failure(ApiResult.HttpError(response.code, errorBody))
            }
            return Result.Failure(service.errorFromResponse(errorClass, errorBody, statusCode))
        }

        val body = try {
            // A successful response with no body counts as EmptyResponse.
            response.body?.string() ?: return Result.Failure(ApiResult.EmptyResponse)
        } catch (e: IOException) {
            return Result.Failure(ApiResult.NetworkError(e))
        }

        try {
            val adapter: JsonAdapter<LocationsResponseDto> =
                if ((LocationsResponseDto::class.java as Class<*>) == List::class.java) {
                    val elementType = typeOf<LocationsResponseDto>().arguments.first().type?.javaType
                    service.moshi.adapter(Types.newParameterizedType(List::class.java, elementType))
                } else {
                    service.moshi.adapter(LocationsResponseDto::class.java)
                }
            // A JSON null literal parses to null and is also reported as EmptyResponse.
            val value = adapter.fromJson(body) ?: return Result.Failure(ApiResult.EmptyResponse)
            // The raw body is kept next to the parsed value.
            return Result.Success(ApiResponse(value, body))
        } catch (e: Exception) {
            Logger.exception(e, "Exception occurred during deserialization of response")
            return Result.Failure(ApiResult.ParseError(e))
        }
    }

    private fun buildRequest(
        url: String,
        method: HttpMethod,
        params: EmptyParams?,
        authToken: String? = null
    ): Request {
        // Every request sends JSON headers, the device ID, a fixed publisher value and the user
        // agent.
        val builder = Request
            .Builder()
            .url(url)
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", getDeviceId())
            .addHeader("Publisher", "cba_dk")
            .addHeader("User-Agent", getUserAgent())

        // The Authorization header is added only when a token is given.
        if (authToken != null) {
            builder.addHeader("Authorization", "Bearer $authToken")
        }

        // EmptyParams.NONE is null, so getLocations always produces an empty body here.
        val body: String = if (params == null) {
            ""
        } else {
            val adapter = moshi.adapter<EmptyParams>(EmptyParams::class.java).serializeNulls()
            val json = adapter.toJson(params)
            builder.addHeader("Content-Type", "application/json")
            json
        }

        // GET and DELETE send no body; POST and PUT send the body as JSON.
        when (method) {
            HttpMethod.DELETE -> builder.delete()
            HttpMethod.GET -> builder.get()
            HttpMethod.POST -> builder.post(body.toRequestBody("application/json".toMediaType()))
            HttpMethod.PUT -> builder.put(body.toRequestBody("application/json".toMediaType()))
        }

        return builder.build()
    }

    private enum class HttpMethod {
        DELETE, GET, POST, PUT
    }

    // Parameter type for requests that send no parameters; NONE is always null
    private object EmptyParams {
        val NONE: EmptyParams? = null
    }
}
