/*
 * Runs a request synchronously via FirebasePerfOkHttpClient and returns a Result containing a
 * decoded LocationsResponseDto or an ApiResult failure. Control moves through three stages:
 * execute, classify by status, then read and decode the body. Each stage can return early with a
 * failure. Only a 2xx reply with a decodable, non-null body produces success.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto
import java.io.IOException
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import okhttp3.Request
import result.Result

@Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
internal suspend fun requestLocations(
    backendService: BackendService,
    request: Request,
    responseClass: Class<*>,
): Result<ApiResponse<LocationsResponseDto>, ApiResult> {
    val response = try {
        FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
    } catch (e: IOException) {
        // Connection, timeout or cancellation failures surface as IOException and map to
        // NetworkError.
        return Result.failure(ApiResult.NetworkError(e))
    }

    if (!response.isSuccessful) {
        val statusCode = response.code
        val errorText = try {
            response.body?.string() ?: ""
        } catch (e: IOException) {
            // Reading the error body can also fail mid-stream, and that is reported as
            // NetworkError rather than as an HTTP error.
            return Result.failure(ApiResult.NetworkError(e))
        }

        Logger.w("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorText)

        if (statusCode == 401) {
            return Result.failure(backendService.errorFromResponse(String::class.java, errorText, statusCode))
        }

        return if (errorText.isEmpty()) {
            Result.failure(ApiResult.HttpError(response.code, errorText))
        } else {
            Result.failure(backendService.errorFromResponse(responseClass, errorText, statusCode))
        }
    }

    val text = try {
        // A null body returns Idle from inside the try through the elvis operator.
        response.body?.string() ?: return Result.failure(ApiResult.Idle)
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    try {
        val adapter = if (LocationsResponseDto::class.java == List::class.java) {
            val type = typeOf<LocationsResponseDto>().arguments.first().type?.javaType
            val parameterizedListType = Types.newParameterizedType(List::class.java, type)
            backendService.moshi.adapter<LocationsResponseDto>(parameterizedListType)
        } else {
            backendService.moshi.adapter(LocationsResponseDto::class.java)
        }
        val responseBody = adapter.fromJson(text) ?: return Result.failure(ApiResult.Idle)
        // The raw text is kept next to the decoded value, for example ApiResponse(dto, text).
        return Result.success(ApiResponse(responseBody, text))
    } catch (e: Exception) {
        Logger.e(e, "Exception occurred during deserialization of response")
        return Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
