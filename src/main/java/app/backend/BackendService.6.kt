/*
 * Fetches one page of locations from the v2 backend, building the query string from optional
 * category, position, search and type filters plus a sort order. The request goes through
 * sendWithResponseInternal. A success is returned at once, and a failure other than HTTP 401 is
 * reported through sendErrorDefault and then returned. On a 401, the stored refresh token is
 * exchanged through refreshAccessToken. If that works, accessToken, refreshToken and loginResult
 * are updated and the same request is sent once more with the new token.
 */
package app.backend

import com.google.android.gms.maps.model.LatLng
import dk.ixlaren.trygoverskud.models.model.SearchFilter
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto
import java.net.URLEncoder
import logging.Logger
import result.Result
import viewmodel.BaseService

internal class BackendService : BaseService() {

    /**
     * Groups the three base URLs; getLocations reads only baseV2Url, via activeUrls.
     */
    class BaseUrls(
        val baseUrl: String,
        val baseV2Url: String,
        val pciBaseUrl: String,
    )

    private object EmptyParams {
        val none: EmptyParams? = null
    }

    private enum class HttpMethod {
        DELETE,
        GET,
        POST,
        PUT,
    }

    suspend fun getLocations(
        page: Int,
        categories: List<String>?,
        userLatLng: LatLng?,
        search: String?,
        filterType: String?,
        sortOrder: SearchFilter.SortOrder,
    ): Result<ApiResponse<LocationsResponseDto>, ApiResult> {
        // The page size is fixed at 100. For example, page 2 with search "café bar" and no other
        // filters gives "page[number]=2&page[size]=100&filter[s]=caf%C3%A9+bar".
        var query = "page[number]=$page&page[size]=100"
        if (categories != null) {
            // Each mapped category is appended with no separator between them, and an empty list
            // adds nothing.
            query += categories.joinToString("") { key -> CategoryFilterMapper(key) }
        }
        if (userLatLng != null) {
            query += "&geo[lat]=${userLatLng.latitude}&geo[lon]=${userLatLng.longitude}"
        }
        if (search != null) {
            // Form encoding turns spaces into "+" and non-ASCII characters into UTF-8 percent
            // escapes.
            query += "&filter[s]=${URLEncoder.encode(search, "UTF-8")}"
        }
        if (filterType != null) {
            query += "&filter[type]=$filterType"
        }

        // Sort orders not listed here add no sort parameter at all.
        when (sortOrder) {
            SearchFilter.SortOrder.RECOMMENDED -> {
                query += "&sort[revenue]=asc"
            }

            SearchFilter.SortOrder.CASHBACK -> {
                query += "&sort[cashback]=desc"
            }

            SearchFilter.SortOrder.CLOSE_BY -> {
                query += "&sort[distance]=asc"
            }

            else -> {
            }
        }

        val path = "locations?$query"
        val result = sendWithResponseInternal(
            method = HttpMethod.GET,
            path = path,
            errorClass = BackendGenericErrorResponseDto::class.java,
            baseUrlOverride = activeUrls.baseV2Url,
            responseType = LocationsResponseDto::class.java,
            body = null,
            bodyType = EmptyParams::class.java,
            queryParams = null,
        )
        // A success leaves the method here, so only failures reach the refresh logic below.
        val error = when (result) {
            is Result.Success -> return result
            is Result.Failure -> result.error
        }
        // Only an unauthorized response triggers a token refresh and retry
        if (!(error is ApiResult.ErrorResponse && error.statusCode == 401)) {
            sendErrorDefault(path, error)
            return result
        }
        // The local copy lets the null check smart-cast the mutable property, which is why the
        // property itself is later written as this.refreshToken.
        val refreshToken = refreshToken
        if (refreshToken == null) {
            Logger.w("Auth refresh token is null, cannot perform token refresh")
            return result
        }
        return when (val refreshTokenResult = refreshAccessToken(refreshToken)) {
            is Result.Failure -> {
                val tokenRefreshError = refreshTokenResult.error
                // A 401 to 403 answer counts as a denial and is published to loginResult as a
                // failure, while other errors are only logged. In both cases the original 401
                // result is returned.
                if (tokenRefreshError is ApiResult.ErrorResponse && tokenRefreshError.statusCode in 401..403) {
                    Logger.w("Authentication refresh denied: $tokenRefreshError")
                    loginResult.value = Result.Failure(tokenRefreshError.toString())
                } else {
                    Logger.e("Authentication refresh failed: $tokenRefreshError")
                }
                sendErrorDefault("subscriber/auth/refresh", tokenRefreshError, baseUrlOverride = path)
                result
            }

            is Result.Success -> {
                val response = refreshTokenResult.value.data
                // The new tokens are stored before the retry, so later calls also use them.
                accessToken = response.accessToken
                this.refreshToken = response.refreshToken
                loginResult.value = Result.Success(response)
                // This is a single retry that passes the new token explicitly. Its result is
                // returned as-is, with no further refresh and no error reporting.
                sendWithResponseInternal(
                    method = HttpMethod.GET,
                    path = path,
                    errorClass = BackendGenericErrorResponseDto::class.java,
                    baseUrlOverride = activeUrls.baseV2Url,
                    responseType = LocationsResponseDto::class.java,
                    body = null,
                    bodyType = EmptyParams::class.java,
                    queryParams = null,
                    overrideToken = response.accessToken,
                )
            }
        }
    }
}
