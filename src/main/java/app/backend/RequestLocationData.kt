/*
 * Performs one traced OkHttp call and converts the outcome into a Result of
 * ApiResponse<LocationDataResponseDto> or an ApiResult failure. Network exceptions become
 * NetworkError. Unsuccessful statuses are logged and turned into HttpError or an error from
 * backendService.errorFromResponse. A successful body is decoded with Moshi, with null results
 * mapped to Idle and decode exceptions to ResponseDecodeError.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.LocationDataResponseDto
import java.io.IOException
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import okhttp3.Request
import result.Result

@Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
internal suspend fun requestLocationData(
    backendService: BackendService,
    request: Request,
    responseClass: Class<*>,
): Result<ApiResponse<LocationDataResponseDto>, ApiResult> {
    val response = try {
        FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    // isSuccessful covers codes 200 through 299, so for example a 500 enters this branch.
    if (!response.isSuccessful) {
        val statusCode = response.code
        val errorText = try {
            response.body?.string() ?: ""
        } catch (e: IOException) {
            return Result.failure(ApiResult.NetworkError(e))
        }

        Logger.w("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorText)

        // Status 401 goes to errorFromResponse with String::class.java as the class, whatever
        // responseClass was passed.
        if (statusCode == 401) {
            return Result.failure(backendService.errorFromResponse(String::class.java, errorText, statusCode))
        }

        return if (errorText.isEmpty()) {
            Result.failure(ApiResult.HttpError(response.code, errorText))
        } else {
            // Only non-empty error text reaches errorFromResponse with the caller's responseClass,
            // for example a 400 with a JSON body.
            Result.failure(backendService.errorFromResponse(responseClass, errorText, statusCode))
        }
    }

    val text = try {
        response.body?.string() ?: return Result.failure(ApiResult.Idle)
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    try {
        val adapter = if (LocationDataResponseDto::class.java == List::class.java) {
            val type = typeOf<LocationDataResponseDto>().arguments.first().type?.javaType
            val parameterizedListType = Types.newParameterizedType(List::class.java, type)
            backendService.moshi.adapter<LocationDataResponseDto>(parameterizedListType)
        } else {
            backendService.moshi.adapter(LocationDataResponseDto::class.java)
        }
        // If fromJson returns null, as it does for the text "null", the result is Idle rather than
        // a success.
        val responseBody = adapter.fromJson(text) ?: return Result.failure(ApiResult.Idle)
        return Result.success(ApiResponse(responseBody, text))
    } catch (e: Exception) {
        Logger.e(e, "Exception occurred during deserialization of response")
        return Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
