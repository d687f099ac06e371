/*
 * Executes a request and maps the reply to a Result holding a LocationCategoryResponseDto or an
 * ApiResult failure. The steps run in a fixed order: execute, check the status, read the body
 * once, then decode. Transport and body-read failures become NetworkError. Non-2xx replies become
 * an error derived from the body text and status. A successful body is decoded with
 * backendService.moshi and wrapped in ApiResponse alongside the raw text.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryResponseDto
import java.io.IOException
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import okhttp3.Request
import result.Result

@Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
internal suspend fun requestLocationCategory(
    backendService: BackendService,
    request: Request,
    responseClass: Class<*>,
): Result<ApiResponse<LocationCategoryResponseDto>, ApiResult> {
    // execute blocks until the reply arrives, so an IOException here means no response was
    // obtained.
    val response = try {
        FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    if (!response.isSuccessful) {
        val statusCode = response.code
        val errorText = try {
            // A failing reply with no body is treated as empty error text.
            response.body?.string() ?: ""
        } catch (e: IOException) {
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
        // The body is read only on this 2xx path, because the failure branch has already returned,
        // so it is consumed just once. A missing body gives Idle.
        response.body?.string() ?: return Result.failure(ApiResult.Idle)
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    try {
        // The adapter comes from the shared backendService.moshi instance. Any exception during
        // lookup or parsing, for example malformed JSON, is logged and returned as
        // ResponseDecodeError.
        val adapter: JsonAdapter<LocationCategoryResponseDto> =
            if (LocationCategoryResponseDto::class.java == List::class.java) {
                val type = typeOf<LocationCategoryResponseDto>().arguments.first().type?.javaType
                val parameterizedListType = Types.newParameterizedType(List::class.java, type)
                backendService.moshi.adapter<LocationCategoryResponseDto>(parameterizedListType)
            } else {
                backendService.moshi.adapter(LocationCategoryResponseDto::class.java)
            }
        val responseBody = adapter.fromJson(text) ?: return Result.failure(ApiResult.Idle)
        return Result.success(ApiResponse(responseBody, text))
    } catch (e: Exception) {
        Logger.e(e, "Exception occurred during deserialization of response")
        return Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
