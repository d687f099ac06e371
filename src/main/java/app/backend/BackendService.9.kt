/*
 * Fetches sponsored campaign sections from the backend over OkHttp and turns each outcome into a
 * Result of either the parsed body or an ApiResult error. getSponsoredCampaigns builds the query
 * and request, then hands it to requestInternal, which runs the call on the u0_2.b() context,
 * reads the body and parses it with the shared Moshi instance. When the first attempt fails with a
 * 401 error response, the method calls refreshAccessToken, stores the new access and refresh
 * tokens, publishes the login result and repeats the request once with a bearer token. Other
 * failures go to reportFailure before being returned.
 */
package app.backend

import analytics.AnalyticsTracker
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionsResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LoginResponseDto
import java.io.IOException
import kf.u0_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import viewmodel.BaseService

class BackendService(
    private val settings: AnalyticsTracker,
) : BaseService() {
    private val urls: BaseUrls
    private val fallbackUrls: BaseUrls
    /**
     * Mutable, unlike urls and fallbackUrls; the campaign request takes its host from the
     * baseV2Url of whichever set this holds at call time.
     */
    private var activeUrls: BaseUrls
    private val deviceId: String
    private var accessToken: String? = null
    private var refreshToken: String? = null
    /**
     * Nullable LiveData holding the latest login outcome: a LoginResponseDto on success or an
     * error string on failure.
     */
    private var loginResult: MutableLiveData<Result<LoginResponseDto, String>>? = MutableLiveData()
    private var userId: String? = null
    private var sessionId: String? = null
    private val moshi: Moshi

    private val dispatcher = lazy { u0_2.b() }

    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    // Parameters for requests without a JSON body; always null.
    private object EmptyParams {
        val empty: EmptyParams? = null
    }

    /**
     * Chooses the OkHttp builder call in the request code below; GET and DELETE send no body,
     * while POST and PUT send the serialized JSON string.
     */
    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT,
    }

    // Executes the request off the main thread and maps the response body to T, or the failure to an ApiResult.
    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified T : Any> requestInternal(
        request: Request,
        responseClass: Class<*>,
    ): Result<ApiResponse<T>, ApiResult> = withContext(u0_2.b()) {
        // A transport IOException ends the call here as NetworkError, before any status code is
        // examined.
        val response = try {
            FirebasePerfOkHttpClient.execute(getHttpClient().newCall(request))
        } catch (e: IOException) {
            return@withContext Result.failure(ApiResult.NetworkError(e))
        }
        if (!response.isSuccessful) {
            val statusCode = response.code
            val errorBody = try {
                // A missing error body becomes an empty string, which leads to the HttpError
                // branch below unless the status is 401.
                response.body?.string() ?: ""
            } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            Logger.warn("Request %s failed, status code: %s, error: %s", request.h(), statusCode, errorBody)
            if (statusCode == 401) {
                // A 401 is parsed against String rather than responseClass and is returned even
                // when the body is empty, so the caller's refresh check can see it.
                return@withContext Result.failure(errorFromResponse(String::class.java, errorBody, statusCode))
            }
            if (errorBody.isEmpty()) {
                return@withContext Result.failure(ApiResult.HttpError(response.code, errorBody))
            }
            // Non-empty error bodies are parsed against the caller's error class,
            // BackendGenericErrorResponseDto for the campaign request.
            return@withContext Result.failure(errorFromResponse(responseClass, errorBody, statusCode))
        }
        val body = try {
            // A success with no body, and one whose JSON parses to null below, both yield
            // EmptyResponse.
            response.body?.string() ?: return@withContext Result.failure(ApiResult.EmptyResponse)
        } catch (e: IOException) {
            return@withContext Result.failure(ApiResult.NetworkError(e))
        }
        try {
            // Class tokens erase generics, so for T = List<Foo> the element type is read from the
            // reified type and an adapter for List<Foo> is built; any other T uses its class
            // directly.
            val adapter: JsonAdapter<T> = if (T::class.java == List::class.java) {
                moshi.adapter(
                    Types.newParameterizedType(List::class.java, typeOf<T>().arguments.first().type?.javaType),
                )
            } else {
                moshi.adapter(T::class.java)
            }
            val data = adapter.fromJson(body) ?: return@withContext Result.failure(ApiResult.EmptyResponse)
            Result.success(ApiResponse(data, body))
        } catch (e: Exception) {
            // Any parsing exception is logged and returned as DeserializationError instead of
            // propagating to the caller.
            Logger.exception(e, "Exception occurred during deserialization of response")
            Result.failure(ApiResult.DeserializationError(e))
        }
    }

    suspend fun getSponsoredCampaigns(tags: List<String>): Result<ApiResponse<CampaignSectionsResponseDto>, ApiResult> {
        // Example: tags ["travel", "food"] give
        // filter[placement]=web_search&filter[publisher]=cba_dk&filter[category]=travel&filter[category]=food&language=da
        // with the brackets percent-encoded; each tag adds its own category parameter, and an
        // empty list adds none.
        val query = buildString {
            val builder = Uri.Builder()

            builder.appendQueryParameter("filter[placement]", "web_search")
                .appendQueryParameter("filter[publisher]", "cba_dk")

            for (tag in tags) {
                builder.appendQueryParameter("filter[category]", tag)
            }
            builder.appendQueryParameter("language", "da")
            append(builder.build().encodedQuery)
        }
        val method = HttpMethod.GET
        val path = "sections?$query"
        // EmptyParams.empty is always null, so the body block below yields an empty string with no
        // extra Content-Type, and the GET request carries no body.
        val requestBody = EmptyParams.empty
        val responseClass = BackendGenericErrorResponseDto::class.java

        val baseUrl = activeUrls.baseV2Url ?: getUrls().baseUrl
        // The first attempt carries no Authorization header; a bearer token is only added on the
        // retry after a refresh.
        val request = Request.Builder()
            .url("$baseUrl$path")
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", getDeviceId())
            .addHeader("Publisher", "cba_dk")
            .addHeader("User-Agent", getUserAgent())
            .also {
                val (jsonBody, contentType) = if (requestBody != null) {
                    val adapter = moshi.adapter(EmptyParams::class.java).serializeNulls()
                    adapter.toJson(EmptyParams.empty) to "application/json"
                } else {
                    "" to null
                }
                if (contentType != null) {
                    it.addHeader("Content-Type", contentType)
                }
                // With method fixed to GET above, only the first branch is taken here; the others
                // would send the empty JSON string as body.
                when (method) {
                    HttpMethod.GET -> it.get()
                    HttpMethod.DELETE -> it.delete()
                    HttpMethod.POST -> it.post(
                        jsonBody.toRequestBody(contentType = "application/json".toMediaTypeOrNull()),
                    )
                    HttpMethod.PUT -> it.put(
                        jsonBody.toRequestBody(contentType = "application/json".toMediaTypeOrNull()),
                    )
                }
            }
            .build()

        val result = requestInternal<CampaignSectionsResponseDto>(
            request = request,
            responseClass = responseClass,
        )

        return when (result) {
            is Result.Failure -> when {
                // 401: refresh the access token and repeat the request
                result.value !is ApiResult.ErrorResponse || result.value.statusCode != 401 -> {
                    reportFailure(path, result.value)
                    result
                }
                // Without a refresh token nothing can be renewed, so the original 401 is returned
                // without being reported.
                getRefreshToken() == null -> {
                    Logger.warn("Auth refresh token is null, cannot perform token refresh")
                    result
                }
                else -> {
                    when (val authRefreshResponse = refreshAccessToken(getRefreshToken()!!)) {
                        is Result.Success -> {
                            // Tokens are stored before the retry so later calls can use them, and
                            // the refreshed data is also published as a successful login.
                            setAccessToken(authRefreshResponse.value.data.accessToken)
                            setRefreshToken(authRefreshResponse.value.data.refreshToken)
                            getLoginResult().m(Result.success(authRefreshResponse.value.data))

                            val bearerToken = authRefreshResponse.value.data.accessToken
                            val url = "$baseUrl$path"
                            val requestWithBearerToken = Request.Builder()
                                .url(url)
                                .addHeader("Accept", "application/json")
                                .addHeader("Content-Type", "application/json")
                                .addHeader("X-Device-ID", getDeviceId())
                                .addHeader("Publisher", "cba_dk")
                                .addHeader("User-Agent", getUserAgent())
                                .also {
                                    // A null access token in the refresh response leaves the
                                    // retried request without an Authorization header.
                                    if (bearerToken != null) {
                                        it.addHeader("Authorization", "Bearer $bearerToken")
                                    }

                                    val (jsonBody, contentTypex) = if (requestBody != null) {
                                        val adapter = moshi.adapter(EmptyParams::class.java).serializeNulls()
                                        adapter.toJson(EmptyParams.empty) to "application/json"
                                    } else {
                                        "" to null
                                    }
                                    if (contentTypex != null) {
                                        it.addHeader("Content-Type", contentTypex)
                                    }
                                    when (method) {
                                        HttpMethod.GET -> it.get()
                                        HttpMethod.DELETE -> it.delete()
                                        HttpMethod.POST -> it.post(
                                            jsonBody.toRequestBody(contentType = "application/json".toMediaTypeOrNull()),
                                        )
                                        HttpMethod.PUT -> it.put(
                                            jsonBody.toRequestBody(contentType = "application/json".toMediaTypeOrNull()),
                                        )
                                    }
                                }
                                .build()

                            // The retry happens once: its result, success or failure, is returned
                            // directly with no further refresh and no reportFailure call.
                            requestInternal<CampaignSectionsResponseDto>(
                                request = requestWithBearerToken,
                                responseClass = responseClass,
                            )
                        }

                        is Result.Failure -> {
                            val refreshError = authRefreshResponse.value
                            when {
                                // Example: a refresh answered with 403 counts as a rejection and
                                // publishes a failed login, while a 500 or a network error is only
                                // logged.
                                refreshError is ApiResult.ErrorResponse && refreshError.statusCode in 401..403 -> {
                                    // The refresh token was rejected: publish the failed login
                                    Logger.warn("Authentication refresh denied: $refreshError")
                                    getLoginResult().m(Result.failure(refreshError.toString()))
                                }
                                else -> {
                                    Logger.error("Authentication refresh failed: $refreshError")
                                }
                            }
                            // Refresh failures are reported under the refresh endpoint, with the
                            // original campaign path passed along for context.
                            reportFailure(
                                endpoint = "subscriber/auth/refresh",
                                error = refreshError,
                                path = path,
                            )
                            // Whatever went wrong in the refresh, the caller receives the original
                            // 401 failure, not the refresh error.
                            result
                        }
                    }
                }
            }
            is Result.Success -> result
        }
    }
}
